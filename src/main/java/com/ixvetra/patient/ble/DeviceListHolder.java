package com.ixvetra.patient.ble;

import bracelet.data.ReminderSettings;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable wrapper for a list of ReminderSettings. The list is null until it is set.
 */
public class DeviceListHolder implements Serializable {
    private ArrayList<ReminderSettings> devices;

    public ArrayList<ReminderSettings> getDevices() {
        return devices;
    }

    public void setDevices(ArrayList<ReminderSettings> devices) {
        this.devices = devices;
    }
}
