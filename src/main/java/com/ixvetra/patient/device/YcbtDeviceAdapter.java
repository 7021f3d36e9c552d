/*
 * Shows Bluetooth scan results in an AdapterView: the adapter wraps a caller-supplied list of
 * ScanDevice, appends entries through addDevice and renders each as a device_item_layout row with
 * name, address and RSSI, reusing rows through a ViewHolder kept in the view tag.
 */
package com.ixvetra.patient.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetra.pregnomy.R;
import com.lanrovio.ycbtsdk.bean.ScanDevice;

import java.util.List;

public class YcbtDeviceAdapter extends BaseAdapter {
    private Context context;
    private List<ScanDevice> devices;

    /**
     * The list is kept by reference, so it must support add, and changes made to it directly show
     * only after notifyDataSetChanged.
     */
    public YcbtDeviceAdapter(Context ctx, List<ScanDevice> arr) {
        this.context = ctx;
        this.devices = arr;
    }

    /**
     * No duplicate check is made, so a device added twice appears as two rows.
     */
    public void addDevice(ScanDevice device) {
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
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YcbtDeviceAdapter.ViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_layout, null);
            holder = new YcbtDeviceAdapter.ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_name_view);
            holder.mac = (TextView) convertView.findViewById(R.id.item_mac_view);
            holder.rssi = (TextView) convertView.findViewById(R.id.device_rssi);
            convertView.setTag(holder);
        }else {
            holder = (YcbtDeviceAdapter.ViewHolder) convertView.getTag();
        }

        ScanDevice scanDevice = devices.get(position);
        holder.name.setText(scanDevice.getName());
        holder.mac.setText(scanDevice.getAddress());
        // Converted to String because setText(int) would treat the number as a string resource id.
        holder.rssi.setText(String.valueOf(scanDevice.getRssi()));



        return convertView;
    }
    public final class ViewHolder{
        public TextView name;
        public TextView mac;
        public TextView rssi;
    }
}
