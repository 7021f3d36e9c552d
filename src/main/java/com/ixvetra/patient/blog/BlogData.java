/*
 * Gson model for a response body that holds three lists of BlogItem, under the keys blog_list,
 * news_list and campaigns_list. A list stays null when its key is missing from the JSON.
 * ShowNewsActivity and ShowCampaignsActivity parse an intent extra into this class and pick one
 * item from it by position.
 */
package com.ixvetra.patient.blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BlogData implements Serializable {

    @SerializedName("blog_list")
    @Expose
    private List<BlogItem> blogList = null;
    @SerializedName("news_list")
    @Expose
    private List<BlogItem> newsList = null;
    @SerializedName("campaigns_list")
    @Expose
    private List<BlogItem> campaignsList = null;

    public List<BlogItem> getBlogList() {
        return blogList;
    }

    public List<BlogItem> getCampaignsList() {
        return campaignsList;
    }

    public List<BlogItem> getNewsList() {
        return newsList;
    }

    public void setBlogList(List<BlogItem> blogList) {
        this.blogList = blogList;
    }

    public void setCampaignsList(List<BlogItem> campaignsList) {
        this.campaignsList = campaignsList;
    }

    public void setNewsList(List<BlogItem> newsList) {
        this.newsList = newsList;
    }
}
