/*
 * Keeps scanned devices in an in-memory list and renders each as a row with its name, address and
 * signal strength. addDevice inserts at the head only after isNewDevice finds no entry with the
 * same address. As a result, getCount, getItem and getDevice see the newest device at position 0.
 * Row views are recycled through a DeviceViewHolder stored as the view's tag, so findViewById runs
 * only when a row is first inflated.
 */
package com.ixvetra.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetra.pregnomy.R;

import bracelet.data.ScannedDevice;

import java.util.ArrayList;

/**
 * Holds scanned devices with the newest first, skipping any whose address is already listed.
 */
public class DeviceListAdapter extends BaseAdapter {
    private ArrayList<ScannedDevice> devices;
    private LayoutInflater inflater;

    public DeviceListAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        devices = new ArrayList<>();
    }

    /**
     * Returns the added device's address, or an empty string when it was already present.
     */
    public String addDevice(ScannedDevice scanned) {
        if (isNewDevice(devices, scanned)) {
            // Inserting at index 0 shifts earlier devices down by one, so a position read before
            // an add refers to a different device afterwards.
            devices.add(0, scanned);
            return scanned.getAddress();
        }
        return "";
    }

    public ScannedDevice getDevice(int position) {
        return devices.get(position);
    }

    // A device is new when no listed device has the same address.
    boolean isNewDevice(ArrayList<ScannedDevice> devices, ScannedDevice newDevice) {
        for (int i = 0; i < devices.size(); i++) {
            // Comparison is by exact address string, so a later scan of a listed device does not
            // update its name or RSSI.
            if (devices.get(i).getAddress().equals(newDevice.getAddress())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int i) {
        return devices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow a device when new ones are inserted
        // at the head.
        return i;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DeviceViewHolder deviceViewHolder;
        if (view == null) {
            // Inflated with no parent; the holder is created only on this path and reused through
            // the tag afterwards.
            view = inflater.inflate(R.layout.listitem_device, null);
            deviceViewHolder = new DeviceViewHolder();
            deviceViewHolder.addressView = (TextView) view.findViewById(R.id.device_address);
            deviceViewHolder.nameView = (TextView) view.findViewById(R.id.device_name);
            deviceViewHolder.rssiView = (TextView) view.findViewById(R.id.device_rssi);
            view.setTag(deviceViewHolder);
        } else {
            deviceViewHolder = (DeviceViewHolder) view.getTag();
        }

        ScannedDevice scannedDevice = devices.get(position);
        // The RSSI is turned into text first, because setText with a bare int would be read as a
        // string resource id.
        deviceViewHolder.rssiView.setText(String.valueOf(scannedDevice.getRssi()));
        deviceViewHolder.addressView.setText(scannedDevice.getAddress());
        deviceViewHolder.nameView.setText(scannedDevice.getName());

        return view;
    }

    /**
     * Caches the three text views of one row so rebinding a recycled view skips the lookups.
     */
    static class DeviceViewHolder {
        TextView nameView;
        TextView addressView;
        TextView rssiView;

    }
}
