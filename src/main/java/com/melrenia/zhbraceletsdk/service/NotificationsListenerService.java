package com.melrenia.zhbraceletsdk.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import bracelet.application.BraceletApp;

/**
 * Forwards the phone's notifications to the band as text frames (type 2), when message alerts are on.
 * Needs the user to grant notification access.
 */
public class NotificationsListenerService extends NotificationListenerService {
    static final int TYPE_MESSAGE = 2;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        ZhBraceletService service = BraceletApp.getBleService();
        if (service == null || sbn.getPackageName().equals(getPackageName())
                || !new DeviceSettings(this).isSmsAlert()) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            return;
        }
        service.sendCallNotice(TextUtils.isEmpty(title) ? text.toString()
                : TextUtils.isEmpty(text) ? title.toString() : title + ": " + text, TYPE_MESSAGE);
    }
}
