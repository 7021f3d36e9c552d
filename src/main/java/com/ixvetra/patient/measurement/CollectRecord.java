/*
 * Holds one stored capture record: identifiers, date and time, the collect descriptors also seen
 * in CollectDataResponse, a graph plot string and sync and online flags. Gson fills the fields
 * from JSON, or code fills them through the setters, and the getters read them back.
 */
package com.ixvetra.patient.measurement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectRecord implements Serializable {

    /**
     * Local record id, written under "id" and kept separate from the sync id.
     */
    @SerializedName("id")
    @Expose
    private String recordId;

    @SerializedName("syncId")
    @Expose
    private String syncId;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("time")
    @Expose
    private String time;

    /**
     * Same keys as CollectDataResponse.CollectData, but typed as Integer with the start time as a
     * String; all are boxed and stay null until set or parsed.
     */
    @SerializedName("collectType")
    @Expose
    public Integer collectType;

    @SerializedName("collectSN")
    @Expose
    public Integer collectSn;

    @SerializedName("collectTotalLen")
    @Expose
    public Integer totalLength;

    @SerializedName("collectSendTime")
    @Expose
    public Integer sendTime;

    @SerializedName("collectStartTime")
    @Expose
    public String startTime;

    @SerializedName("collectBlockNum")
    @Expose
    public Integer blockNum;

    /**
     * Only this class carries "collectGraphPlot"; its string content is not interpreted here.
     */
    @SerializedName("collectGraphPlot")
    @Expose
    public String graphPlot;

    /**
     * Primitive, so when the key is missing these read as 0 and false rather than null.
     */
    @SerializedName("sync")
    @Expose
    private int syncState;

    @SerializedName("isOnLine")
    @Expose
    private boolean onlineFlag;

    public Integer getBlockNum() {
        return blockNum;
    }

    public String getGraphPlot() {
        return graphPlot;
    }

    public Integer getCollectSn() {
        return collectSn;
    }

    public Integer getSendTime() {
        return sendTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getTotalLength() {
        return totalLength;
    }

    public Integer getCollectType() {
        return collectType;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSyncId() {
        return syncId;
    }

    /**
     * Setters take boxed values and accept null, which simply clears the field.
     */
    public void setBlockNum(Integer blockNum) {
        this.blockNum = blockNum;
    }

    public void setGraphPlot(String graphPlot) {
        this.graphPlot = graphPlot;
    }

    public void setCollectSn(Integer collectSn) {
        this.collectSn = collectSn;
    }

    public void setSendTime(Integer sendTime) {
        this.sendTime = sendTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalLength(Integer totalLength) {
        this.totalLength = totalLength;
    }

    public void setCollectType(Integer collectType) {
        this.collectType = collectType;
    }

    /**
     * Date and time are stored exactly as given; no format is checked.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
