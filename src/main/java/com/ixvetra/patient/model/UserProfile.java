package com.ixvetra.patient.model;

import android.graphics.Picture;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a user profile; only email and name have getters.
 */
public class UserProfile implements Serializable {

    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Picture is an Android graphics class, so the field is transient and is left out of Gson and Java serialization.
     */
    @Expose
    @SerializedName("picture")
    private transient Picture picture;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
