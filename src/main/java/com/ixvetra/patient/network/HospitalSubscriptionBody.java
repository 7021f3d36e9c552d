package com.ixvetra.patient.network;

import com.google.gson.r.a;
import com.google.gson.r.c_2;

import java.io.Serializable;

/**
 * Request body for subscribeHospital. isSub is sent as a string, not a boolean.
 */
public class HospitalSubscriptionBody implements Serializable {

    @a
    @c_2("hospital_id")
    private String hospitalId;
    @a
    @c_2("is_sub")
    private String isSub;

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }
}
