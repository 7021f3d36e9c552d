package com.lanrovio.ycbtsdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends the SDK's log lines to ycbt.log in the app's files directory; lines before init are
 * dropped.
 */
public class LogWriter {
    private static File logFile;

    public static void init(Context context) {
        logFile = new File(context.getFilesDir(), "ycbt.log");
    }

    public static synchronized void write(String msg) {
        if (logFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(System.currentTimeMillis() + " " + msg + "\n");
        } catch (IOException e) {
            logFile = null;
        }
    }
}
