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
     * Picture is an Android graphics class, so Gson maps the JSON "picture" value onto that type.
     */
    @Expose
    @SerializedName("picture")
    private Picture picture;

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
