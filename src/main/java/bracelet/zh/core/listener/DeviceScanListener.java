package bracelet.zh.core.listener;

import bracelet.data.ScannedDevice;

/**
 * Told of each band that a DeviceScanner finds.
 */
public interface DeviceScanListener {
    void onDeviceFound(ScannedDevice device);
}
