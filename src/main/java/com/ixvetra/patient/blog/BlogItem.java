/*
 * Gson model for one blog, news or campaign entry. Each field is filled from the JSON key named in
 * its SerializedName. Every value is kept as a raw string, including dates and price, except the
 * active flag. Any formatting is left to the screen that shows the item. The activities parse with
 * a plain new Gson(), so the Expose marks do not filter anything there.
 */
package com.ixvetra.patient.blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlogItem implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("author")
    @Expose
    private String author;
    @SerializedName("owned_by")
    @Expose
    private String ownedBy;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;
    @SerializedName("is_active")
    @Expose
    private Boolean isActive;
    @SerializedName("id")
    @Expose
    private String itemId;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("venue")
    @Expose
    private String venue;
    @SerializedName("timing")
    @Expose
    private String timing;
    @SerializedName("owned_by_logo_url")
    @Expose
    private String ownedByLogoUrl;
    /**
     * Gson builds this class through its no-argument constructor, so this initial value stays when
     * the JSON has no web_url key. It is replaced when the key is present.
     */
    @SerializedName("web_url")
    @Expose
    private String webUrl = "http://www.health-portal.example/cms/";

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getAuthor() {
        return author;
    }

    public String getOwnedBy() {
        return ownedBy;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getPrice() {
        return price;
    }

    public String getVenue() {
        return venue;
    }

    public String getTiming() {
        return timing;
    }

    public String getOwnedByLogoUrl() {
        return ownedByLogoUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
