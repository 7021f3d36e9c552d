/*
 * Wraps the PpgItem rows found under the JSON key ppg; getPpg returns that same list, or null when
 * the key was absent.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VitalPpg implements Serializable
{
    @SerializedName("ppg")
    private List<PpgItem> ppg;

    public List<PpgItem> getPpg() {
        return ppg;
    }

    public void setPpg(List<PpgItem> ppg) {
        this.ppg = ppg;
    }

    @Override
    public String toString() {
        return
                "VitalPPG{" +
                        "ppg = '" + ppg + '\'' +
                        "}";
    }
}
