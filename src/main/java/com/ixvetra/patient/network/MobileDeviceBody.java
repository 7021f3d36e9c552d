package com.ixvetra.patient.network;

import com.google.gson.r.a;
import com.google.gson.r.c_2;

import java.io.Serializable;

public class MobileDeviceBody implements Serializable {

    @a
    @c_2("platform")
    private String platform;

    @a
    @c_2("token")
    private String token;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
