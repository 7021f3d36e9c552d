/*
 * Gson target for a vital-signs reply: a "code" number and a "data" array. Each element bundles
 * one reading's heart, HRV, CVRR, OO, step, blood pressure, split temperature and respiratory
 * values with a start time. The fields are public and can also be read through getters that return
 * them unchanged.
 */
package com.ixvetra.patient.measurement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VitalSignsResponse implements Serializable {
    @SerializedName("code")
    @Expose
    private Integer statusCode;

    public ArrayList<VitalSignsItem> getItems() {
        return items;
    }

    @SerializedName("data")
    @Expose
    private ArrayList<VitalSignsItem> items;

    /**
     * Static nested, so items can be built or kept without an enclosing response.
     */
    public static class VitalSignsItem implements Serializable {

        @SerializedName("heartValue")
        @Expose
        public Integer heartValue;

        @SerializedName("hrvValue")
        @Expose
        public Integer hrvValue;

        @SerializedName("cvrrValue")
        @Expose
        public Integer cvrrValue;

        /**
         * JSON keys are matched case-sensitively, so "OOValue", "DBPValue" and "SBPValue" must
         * keep their capitals; an "ooValue" key would leave the field null.
         */
        @SerializedName("OOValue")
        @Expose
        public Integer ooValue;

        @SerializedName("stepValue")
        @Expose
        public Integer stepValue;

        @SerializedName("DBPValue")
        @Expose
        public Integer dbpValue;

        /**
         * Temperature comes as two separate Integer parts, and this class keeps them apart.
         */
        @SerializedName("tempIntValue")
        @Expose
        public Integer tempIntValue;

        @SerializedName("tempFloatValue")
        @Expose
        public Integer tempFloatValue;

        /**
         * The only primitive in the item: a missing value means 0, while every other value reads
         * as null.
         */
        @SerializedName("startTime")
        @Expose
        public long startTime;

        @SerializedName("SBPValue")
        @Expose
        public Integer sbpValue;

        @SerializedName("respiratoryRateValue")
        @Expose
        public Integer respiratoryRateValue;

        /**
         * The getter name uses cvrrv, while the field and JSON key use cvrr; VitalEcgRecord's
         * setCvrrvValue uses the same spelling as this getter.
         */
        public Integer getCvrrvValue() {
            return cvrrValue;
        }

        public Integer getHeartValue() {
            return heartValue;
        }

        public Integer getHrvValue() {
            return hrvValue;
        }

        public Integer getRespiratoryRateValue() {
            return respiratoryRateValue;
        }

        public long getStartTime() {
            return startTime;
        }

        public Integer getStepValue() {
            return stepValue;
        }

        public Integer getTempFloatValue() {
            return tempFloatValue;
        }

        public Integer getTempIntValue() {
            return tempIntValue;
        }

        public Integer getDbpValue() {
            return dbpValue;
        }

        public Integer getOoValue() {
            return ooValue;
        }

        public Integer getSbpValue() {
            return sbpValue;
        }
    }
}
