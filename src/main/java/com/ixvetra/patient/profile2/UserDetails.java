/*
 * Wraps a reply that pairs a success string with a PatientInfo under the key patient. toString
 * nests the patient's own toString, and prints null if no patient was read.
 */
package com.ixvetra.patient.profile2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDetails implements Serializable
{
    @SerializedName("success")
    private String success;

    @SerializedName("patient")
    private PatientInfo patient;

    public PatientInfo getPatient()
    {
        return patient;
    }

    @Override
    public String toString() {
        return
                "UserDetails{" +
                        "success = '" + success + '\'' +
                        ",patient = '" + patient + '\'' +
                        "}";
    }
}
