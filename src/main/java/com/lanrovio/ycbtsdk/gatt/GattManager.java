package com.lanrovio.ycbtsdk.gatt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.lanrovio.ycbtsdk.bean.ScanDevice;
import com.lanrovio.ycbtsdk.constants.BleConstants;
import com.lanrovio.ycbtsdk.constants.ConnState;
import com.lanrovio.ycbtsdk.util.Logger;

import java.util.UUID;

/**
 * The band's Bluetooth LE link: scans for names starting with BleConstants.namePrefix, connects by
 * address, turns on notifications of the band's notify characteristic, writes frames to its write
 * characteristic and reports everything to one GattListener.
 */
@SuppressLint("MissingPermission")
public class GattManager {
    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final GattManager instance = new GattManager();

    private Context context;
    private BluetoothAdapter adapter;
    private GattListener listener;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private String address = "";
    private boolean scanning;

    private final android.bluetooth.le.ScanCallback scanCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String name = result.getDevice().getName();
            if (name == null || !name.startsWith(BleConstants.namePrefix) || listener == null) {
                return;
            }
            ScanDevice device = new ScanDevice();
            device.setName(name);
            device.setAddress(result.getDevice().getAddress());
            device.setRssi(result.getRssi());
            listener.onConnectResult(0, device);
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            if (listener != null) {
                listener.onConnectResult(errorCode, null);
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) {
                g.close();
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                closeGatt();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE_UUID);
            if (service == null) {
                Logger.logMessage("no band service on " + address);
                closeGatt();
                return;
            }
            writeCharacteristic = service.getCharacteristic(WRITE_UUID);
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
            g.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(DESCRIPTOR_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (listener != null) {
                listener.onStateChanged(ConnState.STATE_CONNECTED);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (listener != null) {
                listener.onWriteCallback(status, characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (listener != null) {
                listener.onReceive(0, characteristic.getValue());
            }
        }
    };

    public static GattManager get() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager == null ? null : manager.getAdapter();
    }

    public void setListener(GattListener listener) {
        this.listener = listener;
    }

    public String getAddress() {
        return address;
    }

    public void startScan() {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            scanCallback.onScanFailed(android.bluetooth.le.ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        scanning = true;
        scanner.startScan(scanCallback);
    }

    private void stopScan() {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanning && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
    }

    public void connect(String mac) {
        stopScan();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            Logger.logMessage("connect: no adapter or bad address " + mac);
            return;
        }
        if (gatt != null) {
            closeGatt();
        }
        address = mac;
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        gatt = device.connectGatt(context, false, gattCallback);
    }

    /**
     * Stops a running scan; the link stays (closeGatt drops it).
     */
    public void disconnect() {
        stopScan();
    }

    public void closeGatt() {
        BluetoothGatt old = gatt;
        gatt = null;
        writeCharacteristic = null;
        if (old != null) {
            old.disconnect();
            old.close();
        }
        if (listener != null) {
            listener.onStateChanged(ConnState.STATE_LINK_LOST);
        }
    }

    public void write(byte[] frame) {
        if (gatt == null || writeCharacteristic == null) {
            // Nothing can answer: report the link as down so the queue drops what waits for it
            Logger.logMessage("write without a link " + frame.length);
            if (listener != null) {
                listener.onStateChanged(ConnState.STATE_LINK_LOST);
            }
            return;
        }
        writeCharacteristic.setValue(frame);
        gatt.writeCharacteristic(writeCharacteristic);
    }
}
