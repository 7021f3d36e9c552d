/*
 * Holds the JSON body of registerMobileDevice: Gson writes the platform and token fields under
 * those same names, filled in only through the two setters.
 */
package com.ixvetra.patient.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileDeviceBody implements Serializable {

    @Expose
    @SerializedName("platform")
    private String platform;

    @Expose
    @SerializedName("token")
    private String token;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
