/*
 * Request body for toggling a doctor subscription: its setters fill doctor_id and is_sub, which
 * the adapter sets to the doctor's id and the string "True" or "False".
 */
package com.ixvetra.patient.hospitalDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoctorSubscriptionRequest implements Serializable {

    @Expose
    @SerializedName("doctor_id")
    private String doctorId;
    @Expose
    @SerializedName("is_sub")
    private String isSub;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }
}
