/*
 * Gson target for an activity reply: a "code" number and a "data" array of sport intervals, each
 * with steps, distance, calories and start and end times.
 */
package com.ixvetra.patient.measurement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SportDataResponse implements Serializable {
    @SerializedName("code")
    @Expose
    private Integer statusCode;

    public ArrayList<SportDataItem> getItems() {
        return items;
    }

    @SerializedName("data")
    @Expose
    private ArrayList<SportDataItem> items;

    public class SportDataItem implements Serializable {
        /**
         * Boxed Long, so a missing "sportEndTime" reads as null, while the primitive startTime
         * below reads as 0 in the same case.
         */
        @SerializedName("sportEndTime")
        @Expose
        private Long endTime;

        @SerializedName("sportStep")
        @Expose
        private Integer step;

        @SerializedName("sportDistance")
        @Expose
        private Integer distance;

        @SerializedName("sportStartTime")
        @Expose
        private long startTime;

        /**
         * Public, unlike the other item fields, and boxed, so it can be read directly and may be
         * null.
         */
        @SerializedName("sportCalorie")
        @Expose
        public Integer calorie;

        public Integer getCalorie() {
            return calorie;
        }

        public Integer getDistance() {
            return distance;
        }

        public Long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public Integer getStep() {
            return step;
        }
    }
}
