package com.lanrovio.ycbtsdk.gatt;

import com.lanrovio.ycbtsdk.bean.ScanDevice;

/**
 * What GattManager reports: link states (ConnState), frames the band notifies, finished writes,
 * and scan hits (result 0 = a band found).
 */
public interface GattListener {
    void onStateChanged(int newState);

    void onReceive(int cmd, byte[] data);

    void onWriteCallback(int cmd, byte[] data);

    void onConnectResult(int result, ScanDevice device);
}
