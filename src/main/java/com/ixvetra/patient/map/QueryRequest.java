package com.ixvetra.patient.map;

import java.io.Serializable;

public class QueryRequest implements Serializable {

    @com.google.gson.r.a
    @com.google.gson.r.c("name")
    private String name;
    @com.google.gson.r.a
    @com.google.gson.r.c("email")
    private String email;
    @com.google.gson.r.a
    @com.google.gson.r.c("phone")
    private String phone;
    @com.google.gson.r.a
    @com.google.gson.r.c("comments")
    private String comments;
    @com.google.gson.r.a
    @com.google.gson.r.c("area")
    private String area;

    @com.google.gson.r.a
    @com.google.gson.r.c("city")
    private String city;

    /**
     * A boxed Boolean, so it can be null when never set and is then left out of the JSON by Gson's
     * default settings.
     */
    @com.google.gson.r.a
    @com.google.gson.r.c("is_doctor")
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
