/*
 * Receives one heart rate and sleep summary from JSON through Gson, binding snake_case keys to
 * fields, and offers only getters, so its values come from deserialization. Minimum, maximum,
 * average and recent figures are all held as strings.
 */
package com.ixvetra.patient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PpgRecord implements Serializable {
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
     * Every measurement field is a String, so a caller comparing them must parse first; compared
     * as text, "100" sorts before "99".
     */
    @Expose
    @SerializedName("ppg_hr_recent")
    private String ppgHrRecent;
    @Expose
    @SerializedName("ppg_hr_max")
    private String ppgHrMax;
    @Expose
    @SerializedName("ppg_hr_min")
    private String ppgHrMin;
    @Expose
    @SerializedName("ppg_hr_avg")
    private String ppgHrAvg;
    @Expose
    @SerializedName("sleep_max")
    private String sleepMax;
    @Expose
    @SerializedName("sleep_min")
    private String sleepMin;
    @Expose
    @SerializedName("sleep_avg")
    private String sleepAvg;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    @Expose
    @SerializedName("created_on")
    private String createdOn;
    @Expose
    @SerializedName("updated_on")
    private String updatedOn;

    public String getPpgHrAvg() {
        return this.ppgHrAvg;
    }

    public String getPpgHrMax() {
        return this.ppgHrMax;
    }

    public String getPpgHrMin() {
        return this.ppgHrMin;
    }

    public String getPpgHrRecent() {
        return this.ppgHrRecent;
    }


    public String getSleepAvg() {
        return this.sleepAvg;
    }

    public String getSleepMax() {
        return this.sleepMax;
    }

    public String getSleepMin() {
        return this.sleepMin;
    }

    /**
     * Returned as the raw text from the payload, with no parsing into a date or epoch value.
     */
    public String getTimestamp() {
        return this.timestamp;
    }


}
