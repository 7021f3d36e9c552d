/*
 * Wraps the EcgItem readings found under the JSON key ecg. The getter returns the stored list
 * itself, so changes made to that list show in this object.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VitalEcgResponse implements Serializable
{
    @SerializedName("ecg")
    private List<EcgItem> ecg;

    public List<EcgItem> getEcg() {
        return ecg;
    }

    public void setEcg(List<EcgItem> ecg) {
        this.ecg = ecg;
    }

    @Override
    public String toString() {
        return
                "VitalECG{" +
                        "ecg = '" + ecg + '\'' +
                        "}";
    }
}
