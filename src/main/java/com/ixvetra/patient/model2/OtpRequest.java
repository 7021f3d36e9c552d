/*
 * Wraps one one-time password so Gson can write it as a JSON object under the key otp.
 */
package com.ixvetra.patient.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtpRequest implements Serializable
{
    @SerializedName("otp")
    @Expose
    private String otp;

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
