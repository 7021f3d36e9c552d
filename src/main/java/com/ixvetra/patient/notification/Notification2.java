/*
 * Gson model for one notification record: each field is filled from the JSON key in its
 * SerializedName, and Expose marks it for a Gson that honors that annotation. Six fields have
 * getters; the rest are parsed but not read here. Serializable lets a record be put into a Bundle
 * or an Intent extra.
 */
package com.ixvetra.patient.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notification2 implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer notificationId;

    @SerializedName("notification_type")
    @Expose
    private String notificationType;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("topic")
    @Expose
    private String topic;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("created_on")
    @Expose
    private String createdOn;

    @SerializedName("updated_on")
    @Expose
    private String updatedOn;

    @SerializedName("data_payload_image_url")
    @Expose
    private String dataPayloadImageUrl;

    @SerializedName("data_payload_id")
    @Expose
    private String dataPayloadId;

    @SerializedName("data_payload_alert")
    @Expose
    private String dataPayloadAlert;

    /**
     * Parsed as a Double, so a fractional JSON number keeps its fraction; a missing key leaves
     * null, and unboxing getTimestamp into a double would then throw.
     */
    @SerializedName("timestamp")
    @Expose
    private Double timestamp;

    public String getDataPayloadId() {
        return dataPayloadId;
    }

    public String getDataPayloadImageUrl() {
        return dataPayloadImageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public Double getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }
}
