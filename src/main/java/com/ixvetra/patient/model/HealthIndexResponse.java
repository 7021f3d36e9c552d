/*
 * Wraps a Gson-decoded response whose record list sits under the capitalized Vitals key; getVitals
 * returns null when that key is absent.
 */
package com.ixvetra.patient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HealthIndexResponse implements Serializable {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("Vitals")
    private List<HealthIndexRecord> vitals = null;


    public List<HealthIndexRecord> getVitals() {
        return vitals;
    }
}
