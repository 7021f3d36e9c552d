/*
 * Gson wrapper for a response with a success string and a newsletter object. The newsletter is
 * parsed as BlogData, which gives its blog, news and campaign lists. Only the newsletter has a
 * getter.
 */
package com.ixvetra.patient.blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsletterResponse implements Serializable {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("newsletter")
    @Expose
    private BlogData newsletter;

    public BlogData getNewsletter() {
        return newsletter;
    }
}
