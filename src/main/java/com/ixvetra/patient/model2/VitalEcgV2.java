/*
 * Wraps a list of entries under the JSON key ECGv2 for Gson. Each entry describes one collected
 * block: its collect_ values and a list of integer plot points. Entries expose public fields as
 * well as setters, so their values can be changed either way. Neither class has getters.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VitalEcgV2 implements Serializable
{

    @SerializedName("ECGv2")
    @Expose
    private List<EcgV2Item> ecgV2 = null;

    public static class EcgV2Item implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("sync_id")
        @Expose
        private String syncId;
        /**
         * These Integer fields hold values up to 2147483647; a larger JSON number, or one with a
         * fraction, makes Gson fail the parse, and a missing key leaves null.
         */
        @SerializedName("collect_type")
        @Expose
        public Integer collectType;
        @SerializedName("collect_sn")
        @Expose
        public Integer collectSn;
        @SerializedName("collect_total_len")
        @Expose
        public Integer collectTotalLen;
        @SerializedName("collect_send_time")
        @Expose
        public Integer collectSendTime;
        /**
         * Unlike collect_send_time, this time is kept as a string, so Gson takes it as text
         * without any number parsing.
         */
        @SerializedName("collect_start_time")
        @Expose
        public String collectStartTime;
        @SerializedName("collect_block_num")
        @Expose
        public Integer collectBlockNum;
        /**
         * Each element must be a whole JSON number. The field is null when the key was absent,
         * while an empty JSON array gives an empty list.
         */
        @SerializedName("collect_graph_plot")
        @Expose
        public List<Integer> collectGraphPlot = null;

        public void setCollectBlockNum(Integer collectBlockNum) {
            this.collectBlockNum = collectBlockNum;
        }

        public void setCollectGraphPlot(List<Integer> collectGraphPlot) {
            this.collectGraphPlot = collectGraphPlot;
        }

        public void setCollectSn(Integer collectSn) {
            this.collectSn = collectSn;
        }

        public void setCollectSendTime(Integer collectSendTime) {
            this.collectSendTime = collectSendTime;
        }

        public void setCollectStartTime(String collectStartTime) {
            this.collectStartTime = collectStartTime;
        }

        public void setCollectTotalLen(Integer collectTotalLen) {
            this.collectTotalLen = collectTotalLen;
        }

        public void setCollectType(Integer collectType) {
            this.collectType = collectType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSyncId(String syncId) {
            this.syncId = syncId;
        }

        /**
         * The plot list is printed in full, so a block with many points yields a very long string.
         */
        @Override
        public String toString() {
            return "ECGv2Item{" +
                    "id='" + id + '\''+
                    ", syncId='" + syncId + '\''+
                    ", collectType=" + collectType +
                    ", collectSN=" + collectSn +
                    ", collectTotalLen=" + collectTotalLen +
                    ", collectSendTime=" + collectSendTime +
                    ", collectStartTime='" + collectStartTime + '\'' +
                    ", collectBlockNum=" + collectBlockNum +
                    ", collectGraphPlot='" + collectGraphPlot + '\'' +
                    '}';
        }
    }

    public void setEcgV2(List<EcgV2Item> ecgV2) {
        this.ecgV2 = ecgV2;
    }

    @Override
    public String toString() {
        return
                "VitalECGv2{" +
                        "ecg = '" + ecgV2 + '\'' +
                        "}";
    }
}
