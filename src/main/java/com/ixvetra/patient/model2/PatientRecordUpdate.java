/*
 * Collects editable patient record fields, address, dates, weight and height, for Gson to write as
 * JSON, each under its @SerializedName key and all as strings. Every field has a setter and none
 * has a getter.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PatientRecordUpdate implements Serializable
{

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("edd")
    @Expose
    private String expectedDeliveryDate;
    /**
     * Written under the short key add, not the field name.
     */
    @SerializedName("add")
    @Expose
    private String admissionDate;
    @SerializedName("lpd")
    @Expose
    private String lastPeriodDate;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("dob")
    @Expose
    private String dateOfBirth;


    /**
     * Fields whose setter was never called stay null, and Gson omits nulls by default, so calling
     * only setWeight("60") yields {"weight":"60"}.
     */
    public void setAdmissionDate(String admissionDate) {
        this.admissionDate = admissionDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLastPeriodDate(String lastPeriodDate) {
        this.lastPeriodDate = lastPeriodDate;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
