/*
 * Wraps a list of sleep records under the JSON key SLEEP for Gson. Each SleepItem carries ids,
 * deep and light sleep counts and totals, start and end times as strings, and a loosely typed
 * sleep_data array. Items have setters and a toString but no getters.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VitalSleep implements Serializable
{
    @SerializedName("SLEEP")
    @Expose
    private List<SleepItem> sleep = null;

    public static class SleepItem implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("sync_id")
        @Expose
        private String syncId;
        /**
         * These are Integer wrappers, so a missing count or total reads as null; unboxing such a
         * value into an int throws NullPointerException.
         */
        @SerializedName("deep_sleep_count")
        @Expose
        private Integer deepSleepCount;
        @SerializedName("light_sleep_count")
        @Expose
        private Integer lightSleepCount;
        /**
         * Declared with Object elements, so Gson picks each element's type from the JSON: numbers
         * become Double, strings String, objects maps and arrays lists. For example, [3, 5] reads
         * back as [3.0, 5.0].
         */
        @SerializedName("sleep_data")
        @Expose
        private ArrayList<Object> sleepData;
        @SerializedName("start_time")
        @Expose
        private String startTime;
        @SerializedName("end_time")
        @Expose
        private String endTime;
        @SerializedName("deep_sleep_total")
        @Expose
        private Integer deepSleepTotal;
        @SerializedName("light_sleep_total")
        @Expose
        private Integer lightSleepTotal;

        public void setDeepSleepCount(Integer deepSleepCount) {
            this.deepSleepCount = deepSleepCount;
        }

        public void setDeepSleepTotal(Integer deepSleepTotal) {
            this.deepSleepTotal = deepSleepTotal;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLightSleepCount(Integer lightSleepCount) {
            this.lightSleepCount = lightSleepCount;
        }

        public void setLightSleepTotal(Integer lightSleepTotal) {
            this.lightSleepTotal = lightSleepTotal;
        }

        public void setSleepData(ArrayList<Object> sleepData) {
            this.sleepData = sleepData;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSyncId(String syncId) {
            this.syncId = syncId;
        }

        /**
         * Unlike the ids, the times are printed without quotes, and sleepData prints through
         * ArrayList.toString with the Double forms described above.
         */
        @Override
        public String toString() {
            return "SleepItem{" +
                    "id='" + id + '\'' +
                    ", syncId='" + syncId + '\'' +
                    ", deep_sleep_count=" + deepSleepCount +
                    ", light_sleep_count=" + lightSleepCount +
                    ", sleepData=" + sleepData +
                    ", start_time=" + startTime +
                    ", end_time=" + endTime +
                    ", deep_sleep_total=" + deepSleepTotal +
                    ", light_sleep_total=" + lightSleepTotal +
                    '}';
        }
    }

    public void setSleep(List<SleepItem> sleep) {
        this.sleep = sleep;
    }

    /**
     * Prints the list under the label SLEEP, or null when no list was set.
     */
    @Override
    public String toString() {
        return "VitalSleep{" +
                "SLEEP=" + sleep +
                '}';
    }
}
