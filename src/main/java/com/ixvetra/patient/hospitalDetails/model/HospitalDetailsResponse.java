/*
 * Top-level Gson reply for hospital details: a success string, the Hospital and its doctors, read
 * through two getters.
 */
package com.ixvetra.patient.hospitalDetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HospitalDetailsResponse {

    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("hospital")
    private Hospital hospital;
    /**
     * Stays null, not empty, when the reply has no doctors key.
     */
    @Expose
    @SerializedName("doctors")
    private List<Doctor> doctors = null;

    public List<Doctor> getDoctors() {
        return doctors;
    }

    public Hospital getHospital() {
        return hospital;
    }
}
