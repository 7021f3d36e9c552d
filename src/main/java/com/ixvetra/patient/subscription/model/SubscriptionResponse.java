/*
 * The top-level reply of the subscription call; the fragment reads only the two lists, and a list
 * whose key is absent stays null rather than empty.
 */
package com.ixvetra.patient.subscription.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubscriptionResponse implements Serializable {
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("hospitals")
    @Expose
    private List<Hospital> hospitals = null;
    @SerializedName("doctors")
    @Expose
    private List<Doctor> doctors = null;

    public List<Doctor> getDoctors() {
        return doctors;
    }

    public List<Hospital> getHospitals() {
        return hospitals;
    }
}
