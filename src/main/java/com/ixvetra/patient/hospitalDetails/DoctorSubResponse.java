/*
 * Gson model for the reply to a doctor subscription change: a success string plus a nested record
 * holding the doctor, user, is_sub flag and timestamps, all kept as strings exactly as the JSON
 * carries them.
 */
package com.ixvetra.patient.hospitalDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoctorSubResponse implements Serializable {

    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("doctor_sub")
    private DoctorSubResponse.DoctorSub doctorSub;

    public class DoctorSub implements Serializable {

        @Expose
        @SerializedName("doctor")
        private String doctor;
        @Expose
        @SerializedName("user")
        private String user;
        @Expose
        @SerializedName("is_sub")
        private String isSub;
        @Expose
        @SerializedName("created_on")
        private String createdOn;
        @Expose
        @SerializedName("updated_on")
        private String updatedOn;
    }
}
