/*
 * Gson model of one hospital record. Each field is bound to its JSON key through @SerializedName
 * and marked with @Expose. It implements ClusterItem so the maps clustering library can place it
 * on a map. getPosition turns the string latitude and longitude into a LatLng each time it is
 * called. The snippet and title are null, and the other getters expose the values that
 * HospitalListAdapter shows.
 */
package com.ixvetra.patient.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

public class Hospital implements ClusterItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("user")
    @Expose
    private String user;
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
     * Kept as text exactly as it arrives in JSON; it only becomes a number when getPosition parses
     * it.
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
    @SerializedName("is_active")
    @Expose
    private boolean active;

    /**
     * Shown by HospitalListAdapter rounded to two decimals.
     */
    @SerializedName("distance")
    @Expose
    private double distance;

    @SerializedName("about")
    @Expose
    private String about;

    /**
     * Copies field values from h. The strings are shared references, not duplicated, which is
     * harmless because String is immutable.
     */
    protected Hospital(Hospital h) {
        id = h.id;
        type = h.type;
        name = h.name;
        user = h.user;
        address = h.address;
        locality = h.locality;
        district = h.district;
        state = h.state;
        pinCode = h.pinCode;
        primaryContact = h.primaryContact;
        secondaryContact = h.secondaryContact;
        sosContactNumber = h.sosContactNumber;
        sosContactPerson = h.sosContactPerson;
        logoUrl = h.logoUrl;
        image1Url = h.image1Url;
        image2Url = h.image2Url;
        latitude = h.latitude;
        longitude = h.longitude;
        createdOn = h.createdOn;
        updatedOn = h.updatedOn;
        active = h.active;
        distance = h.distance;
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Double.parseDouble throws NumberFormatException for non-numeric text and
     * NullPointerException for null. For example, latitude "12.97" and longitude "77.59" give
     * LatLng(12.97, 77.59).
     */
    @Override
    public com.google.android.gms.maps.model.LatLng getPosition() {
        return new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
    }

    /**
     * Returns null, so the cluster item supplies no snippet text.
     */
    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
