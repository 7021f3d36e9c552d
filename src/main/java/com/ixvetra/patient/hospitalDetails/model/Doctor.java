/*
 * Gson model of one doctor in the hospital details reply; the adapter reads only its name,
 * address, picture URL, id and subscription flag through the five getters.
 */
package com.ixvetra.patient.hospitalDetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Doctor implements Serializable {

    @Expose
    @SerializedName("user")
    private String user;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Fields typed Object accept whatever JSON value arrives (string, number, object or null)
     * without a fixed shape.
     */
    @Expose
    @SerializedName("primary_contact")
    private Object primaryContact;
    @Expose
    @SerializedName("secondary_contact")
    private Object secondaryContact;
    @Expose
    @SerializedName("timing")
    private String timing;
    @Expose
    @SerializedName("website_link")
    private Object websiteLink;
    @Expose
    @SerializedName("facebook_page_url")
    private Object facebookPageUrl;
    @Expose
    @SerializedName("twitter_page_url")
    private Object twitterPageUrl;
    @Expose
    @SerializedName("youtube_page_url")
    private Object youtubePageUrl;
    @Expose
    @SerializedName("mrid")
    private Object mrid;
    /**
     * Primitive boolean and int fields stay false or 0 when their key is absent from the JSON.
     */
    @Expose
    @SerializedName("is_mrid_verfied")
    private boolean isMridVerified;
    @Expose
    @SerializedName("experience")
    private int experience;
    @Expose
    @SerializedName("primary_qualification")
    private Object primaryQualification;
    @Expose
    @SerializedName("secondary_qualification")
    private Object secondaryQualification;
    @Expose
    @SerializedName("role")
    private Object role;
    @Expose
    @SerializedName("fee")
    private Object fee;
    @Expose
    @SerializedName("about")
    private Object about;
    @Expose
    @SerializedName("profile_picture_url")
    private String profilePictureUrl;
    @Expose
    @SerializedName("created_on")
    private String createdOn;
    @Expose
    @SerializedName("updated_on")
    private String updatedOn;
    @Expose
    @SerializedName("is_active")
    private boolean isActive;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Decides which of the subscribed and unsubscribed icons a row shows; a reply without is_sub
     * reads as unsubscribed.
     */
    @Expose
    @SerializedName("is_sub")
    private boolean isSub;

    public String getAddress() {
        return address;
    }

    /**
     * Sent as doctor_id when the subscription is toggled and as shared_with_user_id when vitals
     * are shared.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Handed to Glide as the row's photo source.
     */
    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public boolean isSub() {
        return isSub;
    }
}
