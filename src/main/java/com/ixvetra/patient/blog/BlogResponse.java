/*
 * Gson wrapper for a response that carries a single BlogItem under the key blog, read through
 * getBlog.
 */
package com.ixvetra.patient.blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlogResponse implements Serializable {
    @SerializedName("blog")
    @Expose
    private BlogItem blog;

    public BlogItem getBlog() {
        return blog;
    }
}
