package com.lanrovio.ycbtsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the address of the last band that became ready, so the next start can reconnect to it.
 */
public class AddressCache {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("ycbt_sdk", Context.MODE_PRIVATE);
    }

    public static String getLastAddress() {
        return prefs == null ? "" : prefs.getString("last_address", "");
    }

    public static void setLastAddress(String address) {
        prefs.edit().putString("last_address", address == null ? "" : address).apply();
    }
}
