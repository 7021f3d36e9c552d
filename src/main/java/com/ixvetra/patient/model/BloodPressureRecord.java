/*
 * Holds one blood pressure reading that Gson maps to and from JSON, with each field bound to the
 * key named in its SerializedName annotation, and that can also pass through Java serialization.
 * Its methods are plain accessors with no checks, so a value set through a setter comes back
 * unchanged from the matching getter.
 */
package com.ixvetra.patient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BloodPressureRecord implements Serializable {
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
    @Expose
    @SerializedName("bloodStartTime")
    private String bloodStartTime;
    /**
     * Boxed Integer rather than int, so a reading absent from the JSON stays null, and a caller
     * that unboxes it into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("bloodSBP")
    private Integer bloodSBP;
    @Expose
    @SerializedName("bloodDBP")
    private Integer bloodDBP;
    /**
     * Primitive fields here default to 0 and false when the JSON omits them, unlike the boxed
     * readings above.
     */
    @Expose
    @SerializedName("sync")
    private int sync;
    @Expose
    @SerializedName("isOnLine")
    private boolean isOnLine;

    public Integer getBloodDBP() {
        return this.bloodDBP;
    }

    public Integer getBloodSBP() {
        return this.bloodSBP;
    }

    public String getBloodStartTime() {
        return this.bloodStartTime;
    }

    public String getDate() {
        return this.date;
    }

    public String getId() {
        return this.id;
    }

    public String getSyncId() {
        return this.syncId;
    }

    public String getTime() {
        return this.time;
    }

    public void setBloodDBP(Integer bloodDBP) {
        this.bloodDBP = bloodDBP;
    }

    public void setBloodSBP(Integer bloodSBP) {
        this.bloodSBP = bloodSBP;
    }

    public void setBloodStartTime(String bloodStartTime) {
        this.bloodStartTime = bloodStartTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
