/*
 * Represents one exercise session exchanged with JSON through Gson, keyed by the camelCase names
 * in its SerializedName annotations. Start and end times are Long values and calorie, distance and
 * step figures are boxed Integers, so each can be null when the payload omits it. The measurement
 * fields are public and also have accessors, so code can change them either way.
 */
package com.ixvetra.patient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SportRecord implements Serializable {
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
     * Long holds values beyond the int range, which Gson would reject with an error when reading
     * them into an Integer field; the class itself fixes no unit or epoch.
     */
    @Expose
    @SerializedName("sportEndTime")
    public Long sportEndTime;
    @Expose
    @SerializedName("sportStartTime")
    public Long sportStartTime;
    @Expose
    @SerializedName("sportCalorie")
    public Integer sportCalorie;
    @Expose
    @SerializedName("sportDistance")
    public Integer sportDistance;
    @Expose
    @SerializedName("sportStep")
    public Integer sportStep;
    @Expose
    @SerializedName("sync")
    private int sync;
    @Expose
    @SerializedName("isOnLine")
    private boolean isOnLine;

    public String getId() {
        return this.id;
    }

    public Integer getSportCalorie() {
        return this.sportCalorie;
    }

    public Integer getSportDistance() {
        return this.sportDistance;
    }

    /**
     * Computing a duration from the two times needs both to be non-null, because subtracting them
     * unboxes each and throws NullPointerException on null.
     */
    public Long getSportEndTime() {
        return this.sportEndTime;
    }

    public Long getSportStartTime() {
        return this.sportStartTime;
    }

    public Integer getSportStep() {
        return this.sportStep;
    }

    public String getSyncId() {
        return this.syncId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSportCalorie(Integer sportCalorie) {
        this.sportCalorie = sportCalorie;
    }

    public void setSportDistance(Integer sportDistance) {
        this.sportDistance = sportDistance;
    }

    public void setSportEndTime(Long sportEndTime) {
        this.sportEndTime = sportEndTime;
    }

    public void setSportStartTime(Long sportStartTime) {
        this.sportStartTime = sportStartTime;
    }

    public void setSportStep(Integer sportStep) {
        this.sportStep = sportStep;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
