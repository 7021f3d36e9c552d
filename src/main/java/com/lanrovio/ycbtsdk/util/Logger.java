/*
 * Logs each message with Log.e under tag yc-ble, and also through LogWriter when
 * BleCommands.loggingEnabled is true.
 */
package com.lanrovio.ycbtsdk.util;

import android.util.Log;

import com.lanrovio.ycbtsdk.BleCommands;

public class Logger {
    public static void logMessage(String msg) {
        if (BleCommands.loggingEnabled) {
            LogWriter.write(msg);
        }
        Log.e("yc-ble", msg);
    }
}
