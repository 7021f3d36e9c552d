/*
 * Holds one multi-measure vital signs sample that Gson maps to and from JSON under keys such as
 * DBPValue and oOValue. Each reading is a boxed Integer that is public and also wrapped by
 * accessors, so it can be read or changed directly or through methods, and it is null whenever the
 * payload leaves it out. Date, time and start time travel as plain strings, and this class does
 * not parse them.
 */
package com.ixvetra.patient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VitalSignsRecord implements Serializable {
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
     * The JSON key keeps the upper-case spelling, so renaming the field is safe only while the
     * SerializedName value stays DBPValue.
     */
    @Expose
    @SerializedName("DBPValue")
    public Integer DBPValue;
    @Expose
    @SerializedName("SBPValue")
    public Integer SBPValue;
    @Expose
    @SerializedName("cvrrValue")
    public Integer cvrrValue;
    @Expose
    @SerializedName("heartValue")
    public Integer heartValue;
    @Expose
    @SerializedName("hrvValue")
    public Integer hrvValue;
    /**
     * Key and field use the name oOValue as it stands, while the accessors are getOOValue and
     * setOOValue, which bean-style tools read as a property named OOValue.
     */
    @Expose
    @SerializedName("oOValue")
    public Integer oOValue;
    @Expose
    @SerializedName("respiratoryRateValue")
    public Integer respiratoryRateValue;
    @Expose
    @SerializedName("startTime")
    public String startTime;
    @Expose
    @SerializedName("stepValue")
    public Integer stepValue;
    /**
     * Temperature arrives as two separate Integer fields, tempIntValue and tempFloatValue. This
     * class never combines them, so callers decide how to use the pair and must handle either one
     * being null.
     */
    @Expose
    @SerializedName("tempFloatValue")
    public Integer tempFloatValue;
    @Expose
    @SerializedName("tempIntValue")
    public Integer tempIntValue;
    /**
     * Unlike the readings, this primitive field defaults to 0 and cannot be null after Gson reads
     * a payload without it.
     */
    @Expose
    @SerializedName("sync")
    private int sync;
    @Expose
    @SerializedName("isOnLine")
    private boolean isOnLine;

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getDBPValue() {
        return this.DBPValue;
    }

    public Integer getOOValue() {
        return this.oOValue;
    }

    public Integer getSBPValue() {
        return this.SBPValue;
    }

    public Integer getCvrrValue() {
        return this.cvrrValue;
    }

    public void setDBPValue(Integer DBPValue) {
        this.DBPValue = DBPValue;
    }

    public String getDate() {
        return this.date;
    }

    public void setHeartValue(Integer heartValue) {
        this.heartValue = heartValue;
    }

    public Integer getHrvValue() {
        return this.hrvValue;
    }

    public String getId() {
        return this.id;
    }

    public void setOOValue(Integer oOValue) {
        this.oOValue = oOValue;
    }

    public Integer getRespiratoryRateValue() {
        return this.respiratoryRateValue;
    }

    public void setSBPValue(Integer SBPValue) {
        this.SBPValue = SBPValue;
    }

    public void setCvrrValue(Integer cvrrValue) {
        this.cvrrValue = cvrrValue;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public Integer getStepValue() {
        return this.stepValue;
    }

    public String getSyncId() {
        return this.syncId;
    }

    public Integer getTempFloatValue() {
        return this.tempFloatValue;
    }

    public Integer getTempIntValue() {
        return this.tempIntValue;
    }

    public String getTime() {
        return this.time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHrvValue(Integer hrvValue) {
        this.hrvValue = hrvValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRespiratoryRateValue(Integer respiratoryRateValue) {
        this.respiratoryRateValue = respiratoryRateValue;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStepValue(Integer stepValue) {
        this.stepValue = stepValue;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setTempFloatValue(Integer tempFloatValue) {
        this.tempFloatValue = tempFloatValue;
    }

    public void setTempIntValue(Integer tempIntValue) {
        this.tempIntValue = tempIntValue;
    }
}
