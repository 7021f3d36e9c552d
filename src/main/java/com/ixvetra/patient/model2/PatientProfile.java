/*
 * Carries a patient's profile for Gson, each field mapped to the JSON key in its @SerializedName
 * and all values kept as strings. Only the watch serial number has a setter; the rest stay null
 * unless Gson fills them from JSON.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PatientProfile implements Serializable {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("edd")
    @Expose
    private String expectedDeliveryDate;
    /**
     * The short JSON key add maps to admissionDate, just as edd and lpd map to the longer date
     * field names.
     */
    @SerializedName("add")
    @Expose
    private String admissionDate;
    @SerializedName("lpd")
    @Expose
    private String lastPeriodDate;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("dob")
    @Expose
    private String dateOfBirth;
    @SerializedName("watch_serial_number")
    @Expose
    private String watchSerialNumber;
    @SerializedName("baby_nickname")
    @Expose
    private String babyNickname;
    @SerializedName("dad_name")
    @Expose
    private String dadName;
    @SerializedName("dad_email")
    @Expose
    private String dadEmail;
    @SerializedName("dad_mobile")
    @Expose
    private String dadMobile;
    @SerializedName("profile_picture_url")
    @Expose
    private String profilePictureUrl;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    /**
     * Gson omits null fields by default, so a profile where only this setter was called writes
     * just the watch_serial_number key.
     */
    public void setWatchSerialNumber(String watchSerialNumber) {
        this.watchSerialNumber = watchSerialNumber;
    }
}
