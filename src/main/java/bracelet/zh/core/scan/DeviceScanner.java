package bracelet.zh.core.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import bracelet.data.ScannedDevice;
import bracelet.zh.core.listener.DeviceScanListener;

import java.util.ArrayList;

/**
 * LE scan for bands: each advertisement is handed to every listener as a ScannedDevice.
 */
public class DeviceScanner {
    private final ArrayList<DeviceScanListener> listeners = new ArrayList<DeviceScanListener>();

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onDeviceFound(new ScannedDevice(device, rssi));
            }
        }
    };

    public void addScanListener(DeviceScanListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeScanListener(DeviceScanListener listener) {
        listeners.remove(listener);
    }

    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.startLeScan(scanCallback);
        }
    }

    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.stopLeScan(scanCallback);
        }
    }
}
