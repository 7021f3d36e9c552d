/*
 * Holds one PPG summary row, the recent, max, min and average heart rate values plus the sleep
 * min, average and max values, as Gson maps them from the JSON keys in its @SerializedName
 * annotations. Every value is kept as a string, so a JSON number such as 72 is read as the text
 * "72" and no arithmetic happens here. The class has setters and toString but no getters, so its
 * contents are read back only through toString.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PpgItem implements Serializable
{

    @SerializedName("ppg_hr_recent")
    private String ppgHrRecent;

    @SerializedName("ppg_hr_max")
    private String ppgHrMax;

    @SerializedName("ppg_hr_min")
    private String ppgHrMin;

    @SerializedName("ppg_hr_avg")
    private String ppgHrAvg;

    @SerializedName("sleep_min")
    private String sleepMin;

    @SerializedName("sleep_avg")
    private String sleepAvg;

    @SerializedName("sync_id")
    private String syncId;

    @SerializedName("sleep_max")
    private String sleepMax;

    @SerializedName("timestamp")
    private String timestamp;

    public void setPpgHrAvg(String ppgHrAvg) {
        this.ppgHrAvg = ppgHrAvg;
    }

    public void setPpgHrMax(String ppgHrMax) {
        this.ppgHrMax = ppgHrMax;
    }

    public void setPpgHrMin(String ppgHrMin) {
        this.ppgHrMin = ppgHrMin;
    }

    public void setPpgHrRecent(String ppgHrRecent) {
        this.ppgHrRecent = ppgHrRecent;
    }

    public void setSleepAvg(String sleepAvg) {
        this.sleepAvg = sleepAvg;
    }

    public void setSleepMax(String sleepMax) {
        this.sleepMax = sleepMax;
    }

    public void setSleepMin(String sleepMin) {
        this.sleepMin = sleepMin;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Labels reuse the JSON key names and null fields print as null, so a row with only ppg_hr_avg
     * set prints ppg_hr_avg = '72' with null for the others.
     */
    @Override
    public String toString() {
        return
                "PpgItem{" +
                        "ppg_hr_recent = '" + ppgHrRecent + '\'' +
                        ",ppg_hr_max = '" + ppgHrMax + '\'' +
                        ",ppg_hr_min = '" + ppgHrMin + '\'' +
                        ",ppg_hr_avg = '" + ppgHrAvg + '\'' +
                        ",sleep_min = '" + sleepMin + '\'' +
                        ",sleep_avg = '" + sleepAvg + '\'' +
                        ",sync_id = '" + syncId + '\'' +
                        ",sleep_max = '" + sleepMax + '\'' +
                        ",timestamp = '" + timestamp + '\'' +
                        "}";
    }
}
