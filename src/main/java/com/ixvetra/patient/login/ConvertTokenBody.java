/*
 * Holds five strings for Gson to turn into a JSON request body. It has only setters, so callers
 * fill the fields and pass the object to a serializer.
 */
package com.ixvetra.patient.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConvertTokenBody {

    @Expose
    @SerializedName("backend")
    private String backend;
    @Expose
    @SerializedName("grant_type")
    private String grantType;
    @Expose
    @SerializedName("client_id")
    private String clientId;
    @Expose
    @SerializedName("client_secret")
    private String clientSecret;
    @Expose
    @SerializedName("token")
    private String token;

    public void setBackend(String backend) {
        this.backend = backend;
    }

    public void setClientId(String client_id) {
        this.clientId = client_id;
    }

    public void setClientSecret(String client_secret) {
        this.clientSecret = client_secret;
    }

    public void setGrantType(String grant_type) {
        this.grantType = grant_type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
