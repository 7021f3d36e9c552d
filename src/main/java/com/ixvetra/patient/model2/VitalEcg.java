/*
 * Wraps a list of blood pressure entries under the JSON key BP for Gson. Each entry carries an id,
 * a sync id, blood_dbp and blood_sbp integers and a start time. The list stays null until it is
 * set or filled from JSON.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VitalEcg implements Serializable
{

    @SerializedName("BP")
    @Expose
    private List<BloodPressureItem> bp = null;

    /**
     * Static, so Gson can create entries without an outer VitalEcg instance.
     */
    public static class BloodPressureItem implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("sync_id")
        @Expose
        private String syncId;
        /**
         * Integer rather than int, so a missing key leaves null; a JSON value such as 120.5 cannot
         * be read into it and Gson fails the whole parse.
         */
        @SerializedName("blood_dbp")
        @Expose
        private Integer bloodDbp;
        @SerializedName("blood_sbp")
        @Expose
        private Integer bloodSbp;
        @SerializedName("blood_start_time")
        @Expose
        private String bloodStartTime;

        public void setBloodDbp(Integer bloodDbp) {
            this.bloodDbp = bloodDbp;
        }

        public void setBloodSbp(Integer bloodSbp) {
            this.bloodSbp = bloodSbp;
        }

        public void setBloodStartTime(String bloodStartTime) {
            this.bloodStartTime = bloodStartTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSyncId(String syncId) {
            this.syncId = syncId;
        }

        /**
         * The outer toString prints each element through this method, by way of the list's own
         * toString.
         */
        @Override
        public String toString() {
            return "BloodPresureItem{" +
                    "id='" + id + '\''+
                    ", syncId='" + syncId + '\''+
                    ", bloodDBP=" + bloodDbp +
                    ", bloodSBP=" + bloodSbp +
                    ", bloodStartTime='" + bloodStartTime + '\'' +
                    '}';
        }
    }

    public void setBp(List<BloodPressureItem> bp) {
        this.bp = bp;
    }

    @Override
    public String toString() {
        return
                "VitalECG{" +
                        "ecg = '" + bp + '\'' +
                        "}";
    }
}
