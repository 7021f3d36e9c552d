/*
 * Wraps a Gson-decoded response listing PpgRecord entries under the capitalized Vitals key;
 * getVitals returns null if the key is missing.
 */
package com.ixvetra.patient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PpgResponse implements Serializable {
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("Vitals")
    private List<PpgRecord> vitals = null;

    public List<PpgRecord> getVitals() {
        return vitals;
    }
}
