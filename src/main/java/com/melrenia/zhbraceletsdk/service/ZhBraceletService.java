/*
 * Runs the bracelet Bluetooth connection as a bound service, where onBind returns one LocalBinder
 * whose getService gives clients this instance. Setters such as setInterval, the flag methods and
 * applyUserProfile first store values in the inherited settings, then send a packet built by
 * PacketBuilder through writeCommand. Device and data listeners are kept in lists that skip
 * duplicates. startMeasure clears the pulse, SpO2 and session state before it sends its start
 * packet, and a finished sync triggers rescan.
 */
package com.melrenia.zhbraceletsdk.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import bracelet.data.DailyCount;
import bracelet.data.ScannedDevice;
import bracelet.data.SportSummary;
import bracelet.app.sdk.listener.DeviceListener;
import bracelet.app.sdk.listener.ResponseListener;

/**
 * Bluetooth service for the bracelet: connecting, disconnecting,
 * managing listeners and sending device commands.
 */
@SuppressLint("DefaultLocale")
public class ZhBraceletService extends BraceletService {

    /**
     * One binder is created per service instance, so every bind returns the same object.
     */
    private final LocalBinder binder = new LocalBinder();

    @Override
    public void onSyncFinished() {
        rescan();
    }


    @Override
    public boolean isDeviceReady() {
        return settings.isDeviceReady();
    }

    public class LocalBinder extends Binder {
        public ZhBraceletService getService() {
            return ZhBraceletService.this;
        }
    }

    // ==================== Lifecycle ====================

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    // ==================== Connection ====================


    public void disconnectDevice() {
        // The stored last address is cleared before the disconnect request, so it no longer names
        // this device.
        settings.setLastAddress("");
        // Reading the field into a local means the null check and the disconnect act on the same
        // reference even if the field changes in between.
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt != null) gatt.disconnect();

    }

    // ==================== Callbacks ====================

    public void addCallback(DeviceListener listener) {
        // Registering a listener that is already present, judged by equals, does nothing, so each
        // listener is notified once.
        if (!deviceListeners.contains(listener)) {
            deviceListeners.add(listener);
        }
    }

    public void addDataCallback(ResponseListener listener) {
        if (!dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }


    public void removeDataCallback(ResponseListener listener) {
        // Removes one matching entry; a listener that is not registered leaves the list unchanged.
        if (dataListeners.contains(listener)) {
            dataListeners.remove(listener);
        }
    }

    // ==================== Commands ====================

    /** Start measurement and reset the detection state. */
    public void startMeasure() {
        offlineMode = true;
        // Both static sample counters and the detector and session state are reset before the
        // start packet is written, so samples from the new run begin from zero.
        PulseDetector.sampleCount = 0;
        SpO2Probe.sampleCount = 0;
        PulseDetector.resetState();
        sessionState.reset();

        writeCommand(PacketBuilder.buildStartMeasure());
    }

    /** Stop measurement. */
    public void stopMeasure() {
        // Unlike startMeasure, this resets no detector state; it only clears the mode flag and
        // then sends the stop packet.
        offlineMode = false;

            writeCommand(PacketBuilder.buildStopMeasure());

    }


    /** Request device status. */
    public void requestStatus() {
        writeCommand(PacketBuilder.buildStatusRequest());
    }

    /**
     * Set measurement interval.
     *
     * @param ms interval, clamped to 1000..100000
     */
    public void setInterval(int ms) {
        // For example, 500 becomes 1000 and 250000 becomes 100000; the clamped value is both
        // stored and sent.
        if (ms < 1000) ms = 1000;
        if (ms > 100000) ms = 100000;
        settings.setInterval(ms);
        writeCommand(PacketBuilder.buildInterval(ms));
    }

    /** Enable/disable device flag B. */
    public void setFlagB(boolean enabled) {
        settings.setFlagB(enabled);
        // The boolean goes to the device as 1 or 0.
        if (enabled) {
            writeCommand(PacketBuilder.buildFlagB(1));
        } else {
            writeCommand(PacketBuilder.buildFlagB(0));
        }
    }

    /** Enable/disable device flag C. */
    public void setFlagC(boolean enabled) {
        settings.setFlagC(enabled);
        if (enabled) {
            writeCommand(PacketBuilder.buildFlagC(1));
        } else {
            writeCommand(PacketBuilder.buildFlagC(0));
        }
    }

    /** Enable/disable device flag D. */
    public void setFlagD(boolean enabled) {
        settings.setFlagD(enabled);
        if (enabled) {
            writeCommand(PacketBuilder.buildFlagD(1));
        } else {
            writeCommand(PacketBuilder.buildFlagD(0));
        }
    }

    /** Store the profile values and send them to the device. */
    public void applyUserProfile(DailyCount profile) {
        // Calories are stored but not sent; the packet carries distance and then steps, both read
        // back from settings.
        settings.setSteps(profile.getSteps());
        settings.setDistance(profile.getDistance());
        settings.setCalories(profile.getCalories());
        writeCommand(PacketBuilder.buildProfile(settings.getDistance(), settings.getSteps()));
    }

    /** Request current user profile from device. */
    public void requestProfile() {
        writeCommand(PacketBuilder.buildProfileRequest());
    }

    /** Get the stored battery level. */
    public int getBatteryLevel() {
        // Returns the last stored value without sending a request to the device.
        return settings.getBattery();
    }

    public boolean isConnectedState() {
        return settings.isConnected();
    }

    public boolean isEnabledFlagN() {
        return settings.isFlagN();
    }

    public boolean isEnabledFlagO() {
        return settings.isFlagO();
    }


    // ==================== Set data ====================

    @Override
    public void onOfflineSummary(SportSummary summary) {
        // The summary packet carries distance, steps and calories in that order.
        writeCommand(PacketBuilder.buildSummary(summary.getDistance(), summary.getSteps(), summary.getCalories()));
    }


    // ==================== Connection helpers ====================

    public void connectDevice(ScannedDevice device) {
        // Returns without connecting when the address is null or empty.
        if (device.getAddress() == null || device.getAddress().equals("")) return;
        this.device = device.getDevice();
        // With autoConnect false, Android makes a direct connection attempt, and its results are
        // delivered to gattCallback.
        this.device.connectGatt(this, false, gattCallback);
    }

}
