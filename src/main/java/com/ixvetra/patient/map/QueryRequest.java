/*
 * Request body for the contact query, filled by OfferFragment's submitQuery and serialized by Gson
 * under the listed JSON keys. It has setters only, no getters.
 */
package com.ixvetra.patient.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QueryRequest implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("comments")
    private String comments;
    @Expose
    @SerializedName("area")
    private String area;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Stored as a boxed Boolean; submitQuery always sets it from the dialog's Yes button, so it is
     * sent as is_doctor true or false.
     */
    @Expose
    @SerializedName("is_doctor")
    private Boolean isDoctor;

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsDoctor(Boolean isDoctor) {
        this.isDoctor = isDoctor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
