package com.melrenia.zhbraceletsdk.service;

import bracelet.app.sdk.listener.DeviceListener;

import java.util.ArrayList;

/**
 * Tells each DeviceListener that the link came up or went down.
 */
class ConnectionNotifier {
    static void notifyConnected(ArrayList<DeviceListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onConnected();
        }
    }

    static void notifyDisconnected(ArrayList<DeviceListener> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onDisconnected();
        }
    }
}
