/*
 * Callback for startScanBle, given a code and one ScanDevice.
 */
package com.lanrovio.ycbtsdk.callback;

import com.lanrovio.ycbtsdk.bean.ScanDevice;

public interface ScanCallback {

    public void onScanResult(int code, ScanDevice scanDevice);

}
