/*
 * Feeds a list of HelpItem entries to an Android list view, showing only each entry's title. Rows
 * are inflated from item_help once and then recycled, with the title view cached in a ViewHolder
 * kept as the row's tag so later binds skip the lookup.
 */
package com.ixvetra.patient.devicesetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvetra.pregnomy.R;

import java.util.List;

public class HelpItemAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<HelpItem> items;

    public HelpItemAdapter(Context context, List<HelpItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is on offer; otherwise the holder stored in the
        // tag below is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_help, parent, false);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(com.karumi.dexter.R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the title is bound here; detail is never shown by this adapter.
        holder.titleView.setText(items.get(position).title);
        return convertView;
    }

    public static class ViewHolder {
        TextView titleView;
    }
}
