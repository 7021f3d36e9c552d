/*
 * Gson wrapper for a JSON object whose notifications array holds Notification2 records;
 * getNotifications returns null when that key is absent.
 */
package com.ixvetra.patient.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationList {

    @SerializedName("notifications")
    @Expose
    private List<Notification2> notifications = null;

    public List<Notification2> getNotifications() {
        return notifications;
    }
}
