/*
 * Gson target for a blood-pressure reply: a "code" number plus a "data" array, where each element
 * is one reading with id, date, time, the two pressure values, a start time and sync and online
 * flags. Getters expose the list and, for each item, the two pressures and the start time.
 */
package com.ixvetra.patient.measurement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BloodPressureResponse implements Serializable {
    @SerializedName("code")
    @Expose
    private Integer statusCode;

    public ArrayList<BloodPressureItem> getItems() {
        return items;
    }

    /**
     * Null when the reply has no "data" key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<BloodPressureItem> items;

    public static class BloodPressureItem implements Serializable {
        @SerializedName("id")
        @Expose
        private String recordId;

        @SerializedName("date")
        @Expose
        private String recordDate;

        @SerializedName("time")
        @Expose
        private String recordTime;

        /**
         * Both pressures are kept as the JSON strings they arrive as, so any numeric use must
         * parse them first.
         */
        @SerializedName("bloodDBP")
        @Expose
        private String dbp;

        @SerializedName("bloodSBP")
        @Expose
        private String sbp;

        /**
         * Primitive, so a missing "bloodStartTime" leaves 0 rather than null.
         */
        @SerializedName("bloodStartTime")
        @Expose
        private long startTime;

        @SerializedName("sync")
        @Expose
        private int syncState;

        @SerializedName("isOnLine")
        @Expose
        private boolean onlineFlag;

        public String getDbp() {
            return dbp;
        }

        public String getSbp() {
            return sbp;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
