/*
 * Builds the upload form of sport data: a list of items under the key "SPORT", each carrying an
 * id, sync id, step, distance, calorie and start and end times under snake_case keys. Objects are
 * filled only through setters, so this class serves as Gson output rather than as input read back
 * in code.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SportRecord implements Serializable {

    /**
     * Upper-case key, written exactly as given.
     */
    @SerializedName("SPORT")
    @Expose
    private List<SportRecordItem> sports;


    public void setSports(List<SportRecordItem> sports) {
        this.sports = sports;
    }

    /**
     * Mirrors SportDataResponse.SportDataItem, but holds its times as strings, so a numeric time
     * must be turned into a string before it is set.
     */
    public static class SportRecordItem implements Serializable {
        @SerializedName("id")
        @Expose
        private String recordId;
        @SerializedName("sync_id")
        @Expose
        private String syncId;
        @SerializedName("sport_end_time")
        @Expose
        private String sportEndTime;
        /**
         * Boxed, and Gson leaves null fields out of its output by default, so a step, distance or
         * calorie that was never set is absent from the JSON rather than written as null.
         */
        @SerializedName("sport_step")
        @Expose
        private Integer sportStep;
        @SerializedName("sport_distance")
        @Expose
        private Integer sportDistance;
        @SerializedName("sport_start_time")
        @Expose
        private String sportStartTime;
        @SerializedName("sport_calorie")
        @Expose
        private Integer sportCalorie;

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setSportCalorie(Integer sportCalorie) {
            this.sportCalorie = sportCalorie;
        }

        public void setSportDistance(Integer sportDistance) {
            this.sportDistance = sportDistance;
        }

        public void setSportEndTime(String sportEndTime) {
            this.sportEndTime = sportEndTime;
        }

        public void setSportStartTime(String sportStartTime) {
            this.sportStartTime = sportStartTime;
        }

        public void setSportStep(Integer sportStep) {
            this.sportStep = sportStep;
        }

        public void setSyncId(String syncId) {
            this.syncId = syncId;
        }
    }
}
