/*
 * Holds one ECG reading as Gson maps it from JSON: each field takes the value of the snake_case
 * key named in its @SerializedName, and every value except the online flag is kept as text. For
 * example, a JSON number such as 72 is read as the string "72". The class has setters for all
 * twelve fields but a getter only for the heart index, so the other values are read back through
 * toString. Being Serializable lets a whole reading be passed where Java serialization is
 * required.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EcgItem implements Serializable
{
    @SerializedName("health_load_index")
    private String healthLoadIndex;

    @SerializedName("ecg_dbp")
    private String ecgDbp;

    /**
     * Each plot point is a string; Gson fills the list from a JSON array and leaves it null when
     * the key is absent.
     */
    @SerializedName("ecg_plot")
    private List<String> ecgPlot;

    @SerializedName("ecg_sbp")
    private String ecgSbp;

    @SerializedName("hrv_index")
    private String hrvIndex;

    @SerializedName("fatigue_index")
    private String fatigueIndex;

    @SerializedName("heart_index")
    private String heartIndex;

    @SerializedName("sync_id")
    private String syncId;

    @SerializedName("ecg_hr")
    private String ecgHr;

    @SerializedName("health_body_index")
    private String healthBodyIndex;

    @SerializedName("timestamp")
    private String timestamp;

    /**
     * A primitive, so a missing key leaves false rather than null; the setter is named setOnline,
     * which does not change the JSON mapping because Gson reads and writes the field directly.
     */
    @SerializedName("is_online")
    private boolean isOnline;

    public String getHeartIndex() {
        return heartIndex;
    }

    public void setEcgDbp(String ecgDbp) {
        this.ecgDbp = ecgDbp;
    }

    public void setEcgHr(String ecgHr) {
        this.ecgHr = ecgHr;
    }

    public void setEcgPlot(List<String> ecgPlot) {
        this.ecgPlot = ecgPlot;
    }

    public void setEcgSbp(String ecgSbp) {
        this.ecgSbp = ecgSbp;
    }

    public void setFatigueIndex(String fatigueIndex) {
        this.fatigueIndex = fatigueIndex;
    }

    public void setHealthBodyIndex(String healthBodyIndex) {
        this.healthBodyIndex = healthBodyIndex;
    }

    public void setHealthLoadIndex(String healthLoadIndex) {
        this.healthLoadIndex = healthLoadIndex;
    }

    public void setHeartIndex(String heartIndex) {
        this.heartIndex = heartIndex;
    }

    public void setHrvIndex(String hrvIndex) {
        this.hrvIndex = hrvIndex;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Null fields print as the text null, and the plot list prints through List.toString, so a
     * long plot gives a long string.
     */
    @Override
    public String toString() {
        return
                "EcgItem{" +
                        "health_load_index = '" + healthLoadIndex + '\'' +
                        ",ecg_dbp = '" + ecgDbp + '\'' +
                        ",ecg_plot = '" + ecgPlot + '\'' +
                        ",ecg_sbp = '" + ecgSbp + '\'' +
                        ",hrv_index = '" + hrvIndex + '\'' +
                        ",fatigue_index = '" + fatigueIndex + '\'' +
                        ",heart_index = '" + heartIndex + '\'' +
                        ",sync_id = '" + syncId + '\'' +
                        ",ecg_hr = '" + ecgHr + '\'' +
                        ",health_body_index = '" + healthBodyIndex + '\'' +
                        ",timestamp = '" + timestamp + '\'' +
                        ",is_onLine = '" + isOnline + '\'' +
                        "}";
    }
}
