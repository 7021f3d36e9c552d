/*
 * Wraps a list of glucose entries under the JSON key SUGAR for Gson. Each GlucoseItem holds an id,
 * a sync id, the mgperdl reading, an activity and a start time, all as strings.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VitalSugar implements Serializable
{
    @SerializedName("SUGAR")
    @Expose
    private List<GlucoseItem> sugar = null;

    /**
     * Static nested, so Gson builds entries without an enclosing VitalSugar.
     */
    public static class GlucoseItem implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("sync_id")
        @Expose
        private String syncId;
        /**
         * Kept as a string, so a JSON number such as 95 arrives as "95", and any arithmetic needs
         * the caller to parse it.
         */
        @SerializedName("mgperdl")
        @Expose
        private String mgperdl;
        @SerializedName("activity")
        @Expose
        private String activity;
        @SerializedName("start_time")
        @Expose
        private String startTime;

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMgperdl(String mgperdl) {
            this.mgperdl = mgperdl;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSyncId(String syncId) {
            this.syncId = syncId;
        }

        /**
         * Each value is wrapped in quotes, so a null field prints as 'null'.
         */
        @Override
        public String toString() {
            return "GlucoseItem{" +
                    "id='" + id + '\'' +
                    ", syncId='" + syncId + '\'' +
                    ", mgperdl='" + mgperdl + '\''+
                    ", activity='" + activity + '\''+
                    ", start_time='" + startTime + '\'' +
                    '}';
        }
    }

    public void setSugar(List<GlucoseItem> sugar) {
        this.sugar = sugar;
    }

    @Override
    public String toString() {
        return "VitalSUGAR{" +
                "SUGAR=" + sugar +
                '}';
    }
}
