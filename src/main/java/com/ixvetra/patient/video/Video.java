/*
 * Gson model for one video entry: each field is filled from the JSON key named in its
 * @SerializedName, and @Expose keeps it when Gson excludes unannotated fields. Being Serializable,
 * it can be put in an Intent or Bundle.
 */
package com.ixvetra.patient.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Video implements Serializable
{
    @Expose
    @SerializedName("id")
    private String videoId;

    public String getTitle() {
        return title;
    }

    @Expose
    @SerializedName("title")
    private String title;

    public String getDescription() {
        return description;
    }

    @Expose
    @SerializedName("description")
    private String description;

    public String getVideoLink() {
        return videoLink;
    }

    @Expose
    @SerializedName("video_link")
    private String videoLink;

    @Expose
    @SerializedName("created_on")
    private String createdOn;
    @Expose
    @SerializedName("updated_on")
    private String updatedOn;

}
