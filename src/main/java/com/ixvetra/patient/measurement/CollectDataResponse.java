/*
 * Gson target for a collection reply: a "code" number and a "data" array of capture descriptors
 * giving type, serial, total length, send time, start time and block count. Most values are held
 * as strings; only the start time is numeric.
 */
package com.ixvetra.patient.measurement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CollectDataResponse implements Serializable {
    @SerializedName("code")
    @Expose
    private Integer statusCode;

    public ArrayList<CollectData> getItems() {
        return items;
    }

    @SerializedName("data")
    @Expose
    private ArrayList<CollectData> items;

    /**
     * Static, so instances hold no reference to an enclosing response and can be created on their
     * own.
     */
    public static class CollectData implements Serializable {
        /**
         * These keys match CollectRecord's collect fields, but here they are typed as strings and
         * the start time as Long, while CollectRecord uses Integer and String.
         */
        @SerializedName("collectType")
        @Expose
        public String collectType;

        @SerializedName("collectSN")
        @Expose
        public String collectSn;

        @SerializedName("collectTotalLen")
        @Expose
        public String totalLength;

        @SerializedName("collectSendTime")
        @Expose
        public String sendTime;

        /**
         * Boxed Long, so a missing "collectStartTime" reads back as null; unboxing that into a
         * long would throw NullPointerException.
         */
        @SerializedName("collectStartTime")
        @Expose
        public Long startTime;

        @SerializedName("collectBlockNum")
        @Expose
        public String blockNum;

        public String getBlockNum() {
            return blockNum;
        }

        public String getCollectSn() {
            return collectSn;
        }

        public String getSendTime() {
            return sendTime;
        }

        public Long getStartTime() {
            return startTime;
        }

        public String getTotalLength() {
            return totalLength;
        }

        public String getCollectType() {
            return collectType;
        }
    }
}
