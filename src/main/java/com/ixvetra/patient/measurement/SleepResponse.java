/*
 * Gson target for a sleep reply: a "code" number and a "data" array of sleep periods. Each period
 * has start and end times, deep and light counts and totals, and a raw sleepData array; the item
 * getters return these fields unchanged.
 */
package com.ixvetra.patient.measurement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SleepResponse implements Serializable {

    @SerializedName("code")
    @Expose
    private Integer statusCode;

    public ArrayList<SleepItem> getItems() {
        return items;
    }

    @SerializedName("data")
    @Expose
    private ArrayList<SleepItem> items;

    public class SleepItem implements Serializable {

        @SerializedName("deepSleepCount")
        @Expose
        private Integer deepSleepCount;

        @SerializedName("lightSleepCount")
        @Expose
        private Integer lightSleepCount;

        /**
         * Primitive longs, so a missing start or end time reads as 0; nothing checks that the end
         * follows the start.
         */
        @SerializedName("startTime")
        @Expose
        private long startTime;

        @SerializedName("endTime")
        @Expose
        private long endTime;

        @SerializedName("lightSleepTotal")
        @Expose
        public Integer lightSleepTotal;

        @SerializedName("deepSleepTotal")
        @Expose
        public Integer deepSleepTotal;

        /**
         * Typed as Object, so Gson fills it with its default shapes: a JSON number such as 3
         * becomes the Double 3.0, an object becomes a map and a nested array a list. Callers must
         * cast each element.
         */
        @SerializedName("sleepData")
        @Expose
        private ArrayList<Object> sleepData;

        public Integer getDeepSleepCount() {
            return deepSleepCount;
        }

        public Integer getDeepSleepTotal() {
            return deepSleepTotal;
        }

        public long getEndTime() {
            return endTime;
        }

        public Integer getLightSleepCount() {
            return lightSleepCount;
        }

        public Integer getLightSleepTotal() {
            return lightSleepTotal;
        }

        public ArrayList<Object> getSleepData() {
            return sleepData;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
