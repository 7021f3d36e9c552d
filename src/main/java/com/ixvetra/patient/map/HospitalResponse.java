/*
 * Gson wrapper whose "hospital_list" array becomes the hospital list; the list stays null when
 * that key is absent.
 */
package com.ixvetra.patient.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HospitalResponse implements Serializable {

    @SerializedName("hospital_list")
    @Expose
    private List<Hospital> hospitals = null;

    public List<Hospital> getHospitals() {
        return hospitals;
    }
}
