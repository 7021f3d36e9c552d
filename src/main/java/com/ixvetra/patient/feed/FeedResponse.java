/*
 * Gson maps a JSON object with "campaigns", "blogs" and "news" arrays onto three lists of
 * BlogItem, which callers read through getters; an array missing from the payload leaves its list
 * null.
 */
package com.ixvetra.patient.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.ixvetra.patient.blog.BlogItem;

import java.util.List;

public class FeedResponse {

    @SerializedName("campaigns")
    @Expose
    private List<BlogItem> campaigns = null;

    @SerializedName("blogs")
    @Expose
    private List<BlogItem> blogs = null;

    @SerializedName("news")
    @Expose
    private List<BlogItem> news = null;

    /**
     * Returns the parsed list as is, or null if the key was absent, so callers must null-check
     * before iterating.
     */
    public List<BlogItem> getBlogs() {
        return blogs;
    }


    public List<BlogItem> getCampaigns() {
        return campaigns;
    }

    public List<BlogItem> getNews() {
        return news;
    }
}
