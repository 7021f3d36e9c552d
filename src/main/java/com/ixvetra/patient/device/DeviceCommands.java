/*
 * Sends a fixed sequence of configuration commands to a BLE device, taking each value from
 * PrefsStore. Each method issues one BleCommands call and starts the next step from inside that
 * call's SensorCallback, so a command goes out only after the previous one has called back;
 * startMeasurement's callback is empty and ends the sequence.
 */
package com.ixvetra.patient.device;

import com.ixvetra.patient.session.PrefsStore;
import com.lanrovio.ycbtsdk.BleCommands;
import com.lanrovio.ycbtsdk.callback.SensorCallback;

import java.util.HashMap;

// Setup runs as a chain: initDevice -> resetDevice -> configureDevice -> startMeasurement
public class DeviceCommands {

    public static void initDevice(PrefsStore store) {
        // Send device configuration settings
        BleCommands.sendByteSetting0113(store.getBpLevel(),
                new SensorCallback() { // Device resets

                    @Override
                    public void onSample(int dataType, float sampleData, HashMap sampleMap) {
                        // The callback ignores dataType and the sample values, so the next step
                        // runs whenever onSample fires; if it fires more than once, the rest of
                        // the sequence is sent again.
                        resetDevice(store);
                    }
                });
    }

    public static void configureDevice(PrefsStore store) {
        BleCommands.sendCompositeSetting(3, 0, store.getDeviceSleepTarget(), 2,
                new SensorCallback() {
                    @Override
                    public void onSample(int dataType, float sampleData, HashMap sampleMap) {
                        startMeasurement(store);
                    }
                });
    }

    public static void startMeasurement(PrefsStore store) {
        BleCommands.sendThreeByteSetting(1, store.getHeartRate(), 40, new SensorCallback() {
            @Override
            public void onSample(int dataType, float sampleData, HashMap sampleMap) {}
        });
    }

    public static void resetDevice(PrefsStore store){
        BleCommands.sendCompositeSetting(0, store.getDeviceStepTarget(),0,0,new SensorCallback() {
            @Override
            public void onSample(int dataType, float sampleData, HashMap sampleMap) {
                configureDevice(store);
            }
        });

    }
}
