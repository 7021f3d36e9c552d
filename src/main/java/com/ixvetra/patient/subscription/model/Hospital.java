/*
 * Holds one hospital entry of the subscription reply, mapped by Gson from the annotated JSON keys.
 * Every value except the active flag is kept as a string, including pin code and coordinates.
 */
package com.ixvetra.patient.subscription.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Hospital implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("locality")
    @Expose
    private String locality;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("pin_code")
    @Expose
    private String pinCode;
    @SerializedName("primary_contact")
    @Expose
    private String primaryContact;
    @SerializedName("secondary_contact")
    @Expose
    private String secondaryContact;
    @SerializedName("sos_contact_number")
    @Expose
    private String sosContactNumber;
    @SerializedName("sos_contact_person")
    @Expose
    private String sosContactPerson;
    @SerializedName("logo_url")
    @Expose
    private String logoUrl;
    @SerializedName("image1_url")
    @Expose
    private String image1Url;
    @SerializedName("image2_url")
    @Expose
    private String image2Url;
    /**
     * Latitude and longitude stay strings, so any numeric use must parse them first.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;
    /**
     * A missing is_active key leaves this false.
     */
    @SerializedName("is_active")
    @Expose
    private boolean active;

    /**
     * Only address, id, logo URL and name can be read; the other fields are filled from the JSON
     * but have no getter.
     */
    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }
}
