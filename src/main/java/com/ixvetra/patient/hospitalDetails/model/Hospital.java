/*
 * Gson model of the hospital block in the hospital details reply, carrying name, location,
 * contacts, images, coordinates and flags; only about, address, the first image URL, name and
 * subscription state have getters.
 */
package com.ixvetra.patient.hospitalDetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hospital {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("user")
    private String user;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("locality")
    private String locality;
    @Expose
    @SerializedName("district")
    private String district;
    @Expose
    @SerializedName("state")
    private String state;
    /**
     * The pin code is held as a string, which keeps any leading zeros.
     */
    @Expose
    @SerializedName("pin_code")
    private String pinCode;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("primary_contact")
    private String primaryContact;
    /**
     * The secondary contact and SOS number are typed Object and take any JSON value, while the
     * other contact fields are strings.
     */
    @Expose
    @SerializedName("secondary_contact")
    private Object secondaryContact;
    @Expose
    @SerializedName("sos_contact_number")
    private Object sosContactNumber;
    @Expose
    @SerializedName("sos_contact_person")
    private String sosContactPerson;
    @Expose
    @SerializedName("logo_url")
    private String logoUrl;
    @Expose
    @SerializedName("image1_url")
    private String image1Url;
    @Expose
    @SerializedName("image2_url")
    private String image2Url;
    /**
     * Latitude and longitude arrive as strings, not numbers, and are kept unparsed.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("about")
    private String about;
    @Expose
    @SerializedName("created_on")
    private String createdOn;
    @Expose
    @SerializedName("updated_on")
    private String updatedOn;
    /**
     * Both booleans default to false when their key is missing.
     */
    @Expose
    @SerializedName("is_active")
    private boolean isActive;
    @Expose
    @SerializedName("is_sub")
    private boolean isSub;

    public String getAbout() {
        return about;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Only the first of the two image URLs has a getter.
     */
    public String getImage1Url() {
        return image1Url;
    }

    public String getName() {
        return name;
    }

    public boolean isSub() {
        return isSub;
    }
}
