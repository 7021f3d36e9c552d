/*
 * Builds the upload form of vital readings: a list under "VITAL" of items holding ids, HRV, CVRRV,
 * OO, step, blood pressure, split temperature, respiratory rate and start time values. All of
 * these are set through setters and written with snake_case keys. Both classes override toString
 * so a whole record can be printed; the outer one delegates to the list, which prints each item in
 * turn.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VitalEcgRecord implements Serializable {

    @SerializedName("VITAL")
    @Expose
    private List<Spo2TempItem> vitals;

    /**
     * Relies on the list's own toString, which calls each item's toString. One item gives
     * VitalECG{ecg = '[Spo2TempItem{syncId='s1', hrvValue=null, ...}]'}, and a list that was never
     * set prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "VitalECG{" +
                "ecg = '" + vitals + '\'' +
                '}';
    }

    public void setVitals(List<Spo2TempItem> vitals) {
        this.vitals = vitals;
    }

    /**
     * Carries the same values as VitalSignsResponse.VitalSignsItem apart from heartValue, plus the
     * two ids, with keys in snake_case instead of camelCase.
     */
    public static class Spo2TempItem implements Serializable {
        @SerializedName("id")
        @Expose
        private String recordId;
        @SerializedName("sync_id")
        @Expose
        private String syncId;
        @SerializedName("hrv_value")
        @Expose
        private Integer hrvValue;
        @SerializedName("cvrrv_value")
        @Expose
        private Integer cvrrvValue;
        @SerializedName("oo_value")
        @Expose
        private Integer ooValue;
        @SerializedName("step_value")
        @Expose
        private Integer stepValue;
        @SerializedName("dbp_value")
        @Expose
        private Integer dbpValue;
        @SerializedName("sbp_value")
        @Expose
        private Integer sbpValue;
        @SerializedName("temp_int_value")
        @Expose
        private Integer tempIntValue;
        @SerializedName("temp_float_value")
        @Expose
        private Integer tempFloatValue;
        /**
         * A string here, while VitalSignsItem holds the start time as a long, so the value must be
         * converted before setStartTime is called.
         */
        @SerializedName("start_time")
        @Expose
        private String startTime;

        public void setCvrrvValue(Integer cvrrvValue) {
            this.cvrrvValue = cvrrvValue;
        }

        public void setDbpValue(Integer dbpValue) {
            this.dbpValue = dbpValue;
        }

        public void setHrvValue(Integer hrvValue) {
            this.hrvValue = hrvValue;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setOoValue(Integer ooValue) {
            this.ooValue = ooValue;
        }

        /**
         * Writes a field declared further down; Java allows this because field order within a
         * class does not matter to methods.
         */
        public void setRespiratoryRateValue(Integer respiratoryRateValue) {
            this.respiratoryRateValue = respiratoryRateValue;
        }

        public void setSbpValue(Integer sbpValue) {
            this.sbpValue = sbpValue;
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

        /**
         * Declared after the setters, yet serialized like the other fields, under
         * "respiratory_rate_value".
         */
        @SerializedName("respiratory_rate_value")
        @Expose
        private Integer respiratoryRateValue;

        /**
         * Lists every field except recordId. Strings and boxed numbers are joined as they are, so
         * unset values print as null, and only syncId is wrapped in quotes.
         */
        @Override
        public String toString() {
            return "Spo2TempItem{" +
                    "syncId='" + syncId + '\'' +
                    ", hrvValue=" + hrvValue +
                    ", cvrrvValue=" + cvrrvValue +
                    ", ooValue=" + ooValue +
                    ", stepValue=" + stepValue +
                    ", dbpValue=" + dbpValue +
                    ", sbpValue=" + sbpValue +
                    ", tempIntValue=" + tempIntValue +
                    ", tempFloatValue=" + tempFloatValue +
                    ", startTime=" + startTime +
                    ", respiratoryRateValue=" + respiratoryRateValue +
                    '}';
        }
    }
}
