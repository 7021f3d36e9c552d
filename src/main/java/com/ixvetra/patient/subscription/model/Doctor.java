/*
 * Holds one doctor entry of the subscription reply, filled by Gson from the JSON keys named in the
 * annotations. Fields whose JSON shape can vary are typed Object, so Gson stores whatever arrives
 * there, such as a string, number, map or null.
 */
package com.ixvetra.patient.subscription.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Doctor implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("primary_contact")
    @Expose
    private Object primaryContact;
    @SerializedName("secondary_contact")
    @Expose
    private Object secondaryContact;
    @SerializedName("timing")
    @Expose
    private String timing;
    @SerializedName("website_link")
    @Expose
    private Object websiteLink;
    @SerializedName("facebook_page_url")
    @Expose
    private Object facebookPageUrl;
    @SerializedName("twitter_page_url")
    @Expose
    private Object twitterPageUrl;
    @SerializedName("youtube_page_url")
    @Expose
    private Object youtubePageUrl;
    @SerializedName("mrid")
    @Expose
    private Object mrid;
    /**
     * Primitive fields keep false or 0 when their key is missing from the JSON.
     */
    @SerializedName("is_mrid_verfied")
    @Expose
    private boolean mridVerified;
    @SerializedName("experience")
    @Expose
    private int experience;
    @SerializedName("primary_qualification")
    @Expose
    private Object primaryQualification;
    @SerializedName("secondary_qualification")
    @Expose
    private Object secondaryQualification;
    @SerializedName("role")
    @Expose
    private Object role;
    @SerializedName("fee")
    @Expose
    private Object fee;
    @SerializedName("about")
    @Expose
    private Object about;
    @SerializedName("profile_picture_url")
    @Expose
    private String profilePictureUrl;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;
    @SerializedName("is_active")
    @Expose
    private boolean active;

    /**
     * Only the id, name, picture URL and role can be read; the other fields are filled but have no
     * getter.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public Object getRole() {
        return role;
    }
}
