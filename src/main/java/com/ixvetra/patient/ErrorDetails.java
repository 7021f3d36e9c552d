/*
 * Gson model of an error response body that maps the JSON keys "error", "error_description" and
 * "errors" onto fields; only the first two have getters.
 */
package com.ixvetra.patient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorDetails {
    @SerializedName("error")
    @Expose
    private String error;

    @Expose
    @SerializedName("error_description")
    private String errorDescription;

    @Expose
    @SerializedName("errors")
    private String errors;

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

}
