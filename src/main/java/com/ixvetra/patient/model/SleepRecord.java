/*
 * Carries one sleep session between JSON and the app: Gson reads and writes each annotated field
 * under its camelCase key, and setters let code fill a record before it is serialized. Start and
 * end times are strings, deep and light sleep counts and totals are boxed integers, and the
 * sleepData list has no element shape fixed by this class.
 */
package com.ixvetra.patient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SleepRecord implements Serializable {


    /**
     * Public as well as wrapped by a getter and setter, so code can change it directly without
     * going through setDeepSleepTotal.
     */
    @Expose
    @SerializedName("deepSleepTotal")
    public Integer deepSleepTotal;
    @Expose
    @SerializedName("lightSleepTotal")
    public Integer lightSleepTotal;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("syncId")
    private String syncId;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("time")
    private String time;

    /**
     * Typed with Object elements, so Gson decodes each JSON element to generic forms such as maps
     * for objects, lists for arrays and Double for numbers, and callers must check and cast each
     * entry.
     */
    @Expose
    @SerializedName("sleepData")
    private ArrayList<Object> sleepData;
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    @Expose
    @SerializedName("deepSleepCount")
    private Integer deepSleepCount;
    @Expose
    @SerializedName("lightSleepCount")
    private Integer lightSleepCount;
    @Expose
    @SerializedName("sync")
    private int sync;
    @Expose
    @SerializedName("isOnLine")
    private boolean isOnLine;

    public String getDate() {
        return this.date;
    }

    /**
     * Null when the JSON omits the count, and unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer getDeepSleepCount() {
        return this.deepSleepCount;
    }

    public Integer getDeepSleepTotal() {
        return this.deepSleepTotal;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getId() {
        return this.id;
    }

    public Integer getLightSleepCount() {
        return this.lightSleepCount;
    }

    public Integer getLightSleepTotal() {
        return this.lightSleepTotal;
    }

    /**
     * Hands back the stored list itself, so edits by the caller change this record.
     */
    public ArrayList<Object> getSleepData() {
        return this.sleepData;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getSyncId() {
        return this.syncId;
    }


    public String getTime() {
        return this.time;
    }

    public void setDate(String date) {
        this.date = date;
    }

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


    public void setTime(String time) {
        this.time = time;
    }
}
