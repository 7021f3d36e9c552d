/*
 * Maps one entry of a health index payload from snake_case JSON keys into camelCase fields through
 * Gson's SerializedName bindings, and exposes getters but no setters, so its values come from
 * deserialization. Each index and ECG value arrives and stays as a string, leaving parsing and
 * unit handling to the code that reads it.
 */
package com.ixvetra.patient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HealthIndexRecord implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("sync_id")
    private String syncId;
    /**
     * Text rather than a number, so an empty or non-numeric value passes through unchanged and
     * fails only when a caller parses it.
     */
    @Expose
    @SerializedName("health_body_index")
    private String healthBodyIndex;
    @Expose
    @SerializedName("heart_index")
    private String heartIndex;
    @Expose
    @SerializedName("fatigue_index")
    private String fatigueIndex;
    @Expose
    @SerializedName("hrv_index")
    private String hrvIndex;
    @Expose
    @SerializedName("health_load_index")
    private String healthLoadIndex;
    @Expose
    @SerializedName("ecg_hr")
    private String ecgHr;
    @Expose
    @SerializedName("ecg_sbp")
    private String ecgSbp;
    @Expose
    @SerializedName("ecg_dbp")
    private String ecgDbp;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    @Expose
    @SerializedName("created_on")
    private String createdOn;
    @Expose
    @SerializedName("updated_on")
    private String updatedOn;
    @Expose
    @SerializedName("is_online ")
    private int isOnline;
    /**
     * Null, not empty, when the payload has no ecg_plot key, so callers iterating it must check
     * for null first.
     */
    @Expose
    @SerializedName("ecg_plot")
    private List<String> ecgPlot = null;

    public String getEcgDbp() {
        return ecgDbp;
    }

    public String getEcgHr() {
        return ecgHr;
    }

    /**
     * Returns the field's own list, so changes a caller makes to it show up in this record.
     */
    public List<String> getEcgPlot() {
        return ecgPlot;
    }

    public String getEcgSbp() {
        return ecgSbp;
    }

    public String getFatigueIndex() {
        return fatigueIndex;
    }

    public String getHealthBodyIndex() {
        return healthBodyIndex;
    }

    public String getHealthLoadIndex() {
        return healthLoadIndex;
    }

    public String getHeartIndex() {
        return heartIndex;
    }

    public String getHrvIndex() {
        return hrvIndex;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public String getTimestamp() {
        return timestamp;
    }

}
