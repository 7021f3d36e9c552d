/*
 * Gson mapping for an error body whose "errors" object holds a "username" array of messages;
 * either getter returns null when its key is absent from the JSON.
 */
package com.ixvetra.patient.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorResponse {

    @SerializedName("errors")
    @Expose
    private ValidationErrors errors;

    public ValidationErrors getErrors() {
        return errors;
    }

    public class ValidationErrors {

        @SerializedName("username")
        @Expose
        private List<String> usernames;

        public List<String> getUsernames() {
            return usernames;
        }
    }
}
