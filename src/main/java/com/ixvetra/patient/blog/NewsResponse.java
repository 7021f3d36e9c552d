/*
 * Gson wrapper whose news key holds one BlogItem. ShowNewsActivity parses its news detail call
 * into this class.
 */
package com.ixvetra.patient.blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsResponse implements Serializable {

    @SerializedName("news")
    @Expose
    private BlogItem news;

    public BlogItem getNews() {
        return news;
    }
}
