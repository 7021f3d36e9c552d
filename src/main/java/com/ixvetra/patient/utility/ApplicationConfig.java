/*
 * Gson model of the app-config response that App.fetchApplicationConfig parses; only the login
 * flag and the auto-refresh interval have getters, and every value stays a string.
 */
package com.ixvetra.patient.utility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class ApplicationConfig {

    @SerializedName("client_id")
    @Expose
    private String clientId;
    @SerializedName("client_secret")
    @Expose
    private String clientSecret;
    @SerializedName("login")
    @Expose
    private String loginFlag;
    /**
     * The JSON key contains a hyphen, which no Java field name can hold, so filling autoRefresh
     * depends on this mapping.
     */
    @SerializedName("auto-refresh")
    @Expose
    private String autoRefresh;
    @SerializedName("hr_min_range")
    @Expose
    private String hrMinRange;
    @SerializedName("hr_max_range")
    @Expose
    private String hrMaxRange;
    @SerializedName("sbp_min_range")
    @Expose
    private String sbpMinRange;
    @SerializedName("sbp_max_range")
    @Expose
    private String sbpMaxRange;
    @SerializedName("dbp_min_range")
    @Expose
    private String dbpMinRange;
    @SerializedName("dbp_max_range")
    @Expose
    private String dbpMaxRange;

    public String getAutoRefresh() {
        return autoRefresh;
    }

    public String getLoginFlag() {
        return loginFlag;
    }
}
