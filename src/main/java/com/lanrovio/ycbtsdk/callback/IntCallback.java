/*
 * A single-int callback, taken by the connect and connection-listener calls in BleCommands.
 */
package com.lanrovio.ycbtsdk.callback;

public interface IntCallback {
    void onProgress(int i);
}
