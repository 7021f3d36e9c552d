/*
 * Holds the patient record that Gson reads from JSON. It combines profile fields, account fields
 * such as username, name, mobile and email, current week, trimester and day counters, and string
 * lists under hospital and doctor. Each field takes the value of the key in its @SerializedName,
 * and keys absent from the JSON leave the field null. Getters cover the fields shown to callers.
 * Address, birth and admission dates, location, watch serial number, timestamps, the user key, the
 * active flag and both lists have no getter, and most of them can be seen only through toString.
 */
package com.ixvetra.patient.profile2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PatientInfo implements Serializable
{

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("edd")
    @Expose
    private String expectedDeliveryDate;

    /**
     * Read from the short key add, not from the field name; edd and lpd follow the same short-key
     * pattern.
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

    @SerializedName("profile_picture_url")
    @Expose
    private String profilePictureUrl;

    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("created_on")
    @Expose
    private String createdOn;

    /**
     * The JSON key user maps to userId, and no getter reads it.
     */
    @SerializedName("user")
    @Expose
    private String userId;

    @SerializedName("updated_on")
    @Expose
    private String updatedOn;

    /**
     * A Boolean wrapper, so null means the key was absent, as distinct from false.
     */
    @SerializedName("is_active")
    @Expose
    private Boolean isActive;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * These three counters are Integer, so callers must check for null before unboxing, for
     * example before comparing getCurrentWeek() with an int.
     */
    @SerializedName("current_week")
    @Expose
    private Integer currentWeek;

    @SerializedName("current_trimester")
    @Expose
    private Integer currentTrimester;

    @SerializedName("current_days")
    @Expose
    private Integer currentDays;

    @SerializedName("heart_index")
    @Expose
    private String heartIndex;


    /**
     * The four baby and dad fields are public as well as having getters, so they can be changed
     * directly without any setter.
     */
    @SerializedName("baby_nickname")
    @Expose
    public String babyNickname;

    @SerializedName("dad_name")
    @Expose
    public String dadName;

    @SerializedName("dad_email")
    @Expose
    public String dadEmail;

    @SerializedName("dad_mobile")
    @Expose
    public String dadMobile;

    /**
     * Each list holds strings from a JSON array and stays null when the key is missing.
     */
    @SerializedName("hospital")
    @Expose
    private List<String> hospitals = null;

    @SerializedName("doctor")
    @Expose
    private List<String> doctors = null;

    /**
     * Getters return the stored values as read, with no formatting or default, so a missing key
     * gives null.
     */
    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public String getName()
    {
        return name;
    }

    public String getHeight()
    {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public String getLastPeriodDate() {
        return lastPeriodDate;
    }

    public Integer getCurrentWeek() {
        return currentWeek;
    }

    public Integer getCurrentDays() {
        return currentDays;
    }

    public Integer getCurrentTrimester() {
        return currentTrimester;
    }

    public String getUsername() {
        return username;
    }

    public String getBabyNickname() {
        return babyNickname;
    }

    public String getDadName() {
        return dadName;
    }

    public String getDadEmail() {
        return dadEmail;
    }

    public String getDadMobile() {
        return dadMobile;
    }

    public String getHeartIndex() {
        return heartIndex;
    }

    /**
     * Labels follow the JSON keys; watch_serial_number, email, the three current_ counters and
     * heart_index are not printed.
     */
    @Override
    public String toString() {
        return
                "Patient{" +
                        "add = '" + admissionDate + '\'' +
                        ",updated_on = '" + updatedOn + '\'' +
                        ",lpd = '" + lastPeriodDate + '\'' +
                        ",address = '" + address + '\'' +
                        ",is_active = '" + isActive + '\'' +
                        ",edd = '" + expectedDeliveryDate + '\'' +
                        ",profile_picture_url = '" + profilePictureUrl + '\'' +
                        ",latitude = '" + latitude + '\'' +
                        ",mobile = '" + mobile + '\'' +
                        ",weight = '" + weight + '\'' +
                        ",doctor = '" + doctors + '\'' +
                        ",created_on = '" + createdOn + '\'' +
                        ",dob = '" + dateOfBirth + '\'' +
                        ",baby_nickname = '" + babyNickname + '\'' +
                        ",dad_name = '" + dadName + '\'' +
                        ",dad_email = '" + dadEmail + '\'' +
                        ",dad_mobile = '" + dadMobile + '\'' +
                        ",name = '" + name + '\'' +
                        ",hospital = '" + hospitals + '\'' +
                        ",user = '" + userId + '\'' +
                        ",height = '" + height + '\'' +
                        ",longitude = '" + longitude + '\'' +
                        ",username = '" + username + '\'' +
                        "}";
    }
}
