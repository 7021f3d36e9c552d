/*
 * Holds one health record as read from JSON by Gson: a start and end date plus one list per
 * category, keyed by the upper-case names in the annotations. Only sugar readings map to a typed
 * class. The other lists are List<Object>, so Gson fills them with generic maps, lists, numbers
 * and strings.
 */
package com.ixvetra.patient.fragment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthRecord {

    @SerializedName("start_date")
    @Expose
    public String startDate;
    @SerializedName("end_date")
    @Expose
    public String endDate;
    @SerializedName("VITAL")
    @Expose
    public List<Object> vital = null;
    @SerializedName("SLEEP")
    @Expose
    public List<Object> sleep = null;
    @SerializedName("SPORT")
    @Expose
    public List<Object> sport = null;
    @SerializedName("BP")
    @Expose
    public List<Object> bp = null;
    @SerializedName("SUGAR")
    @Expose
    public List<SugarEntry> sugar = null;

    @SerializedName("ECGv2")
    @Expose
    public List<Object> ecg = null;


    public List<SugarEntry> getSugar() {
        return sugar;
    }

    public static class SugarEntry {
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("sync_id")
        @Expose
        public String syncId;
        @SerializedName("user_id")
        @Expose
        public String userId;
        @SerializedName("start_time")
        @Expose
        public String startTime;
        /**
         * Integer rather than int, so a missing or null "mgperdl" value gives null, and unboxing
         * the result of getMgPerDl would then throw.
         */
        @SerializedName("mgperdl")
        @Expose
        public Integer mgPerDl;
        @SerializedName("activity")
        @Expose
        public String activity;

        public String getActivity() {
            return activity;
        }

        public Integer getMgPerDl() {
            return mgPerDl;
        }
    }
}
