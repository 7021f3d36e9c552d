/*
 * Holds the JSON body of subscribeHospital: Gson writes hospitalId as hospital_id and isSub as
 * is_sub, both as strings, set only through the two setters.
 */
package com.ixvetra.patient.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HospitalSubscriptionBody implements Serializable {

    @Expose
    @SerializedName("hospital_id")
    private String hospitalId;
    @Expose
    @SerializedName("is_sub")
    private String isSub;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }
}
