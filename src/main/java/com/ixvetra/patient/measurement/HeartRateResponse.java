/*
 * Gson target for a heart-rate reply: a "code" number and a "data" array of samples, each a heart
 * value paired with its start time.
 */
package com.ixvetra.patient.measurement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HeartRateResponse implements Serializable {

    @SerializedName("code")
    @Expose
    private Integer statusCode;

    public ArrayList<HeartRateItem> getItems() {
        return items;
    }

    @SerializedName("data")
    @Expose
    private ArrayList<HeartRateItem> items;

    public class HeartRateItem implements Serializable {

        @SerializedName("heartValue")
        @Expose
        private Integer heartValue;

        /**
         * Primitive long that defaults to 0 when absent, while heartValue is boxed and reads as
         * null.
         */
        @SerializedName("heartStartTime")
        @Expose
        private long startTime;

        public long getStartTime() {
            return startTime;
        }

        public Integer getHeartValue() {
            return heartValue;
        }
    }
}
