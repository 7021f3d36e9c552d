package com.ixvetra.patient.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetra.pregnomy.R;

import java.util.List;

/**
 * Backs the scan result list; it holds the caller's list instead of a copy, so changes the caller
 * makes to that list also show here.
 */
public class DeviceListAdapter extends BaseAdapter {
    private Context context;
    private List<com.lanrovio.ycbtsdk.a.a> devices;

    public DeviceListAdapter(Context ctx, List<com.lanrovio.ycbtsdk.a.a> arr) {
        this.context = ctx;
        this.devices = arr;
    }

    /**
     * Duplicates are not filtered out; a device found twice shows up twice.
     */
    public void addDevice(com.lanrovio.ycbtsdk.a.a device) {
        devices.add(device);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Id is just the position, so ids are not stable across changes to the list.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceListAdapter.ViewHolder holder;
        if(convertView == null) {
            // Inflating with a null parent drops the root layout params of the item layout.
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_layout, null);
            holder = new DeviceListAdapter.ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_name_view);
            holder.mac = (TextView) convertView.findViewById(R.id.item_mac_view);
            holder.rssi = (TextView) convertView.findViewById(R.id.device_rssi);
            convertView.setTag(holder);
        }else {
            // Recycled rows reuse the holder stored in the tag, which avoids repeated findViewById
            // calls.
            holder = (DeviceListAdapter.ViewHolder) convertView.getTag();
        }

        com.lanrovio.ycbtsdk.a.a scanDevice = devices.get(position);
        holder.name.setText(scanDevice.g());
        holder.mac.setText(scanDevice.e());
        // Converted with valueOf so the number is shown as text; passing the int directly would be
        // read as a resource id.
        holder.rssi.setText(String.valueOf(scanDevice.h()));



        return convertView;
    }
    public final class ViewHolder{
        public TextView name;
        public TextView mac;
        public TextView rssi;
    }
}
