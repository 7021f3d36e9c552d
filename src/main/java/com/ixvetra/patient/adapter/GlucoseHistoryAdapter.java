/*
 * Shows glucose readings as rows with the value in mg/dl, the reading time and an icon picked from
 * the reading's activity label. Start times are stored as epoch seconds and shown in a 12-hour
 * day-month-year pattern with AM/PM. The record list is public and used as passed, with no copy
 * and no update method.
 */
package com.ixvetra.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.patient.fragment.HealthRecord.SugarEntry;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.pregnomy.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GlucoseHistoryAdapter extends RecyclerView.Adapter<GlucoseHistoryAdapter.GlucoseViewHolder> {

    public List<SugarEntry> records;
    Context context;
    private PrefsStore session;

    public GlucoseHistoryAdapter(Context context, List<SugarEntry> records) {
        this.records = records;
        this.context = context;
        session = session;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(GlucoseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A new formatter per bind; "hh" and "a" give a 12-hour clock with an AM/PM marker.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        // startTime holds seconds, so it is multiplied by 1000 for Date; "1700000000" becomes
        // 1700000000000 ms. A non-numeric value throws during binding.
        String date = dateFormat.format(new Date(Long.parseLong(records.get(position).startTime)*1000));

        Log.d("TAG", "onBindViewHolder: "+Long.parseLong(records.get(position).startTime));
        Log.d("TAG", "onBindViewHolder: "+date);

        holder.timeText.setText(date);
        // The value is joined to "mg/dl" with no space between them.
        holder.nameText.setText(records.get(position).getMgPerDl() +"mg/dl");

        // Both sides are lowercased, so "Fasting" and "FASTING" both pick the fasting icon. A
        // label matching none of the five branches leaves whatever drawable the recycled view
        // already shows. A null label throws.
        if (records.get(position).getActivity().toLowerCase().equals("FASTING".toLowerCase())) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(com.ixvetra.pregnomy.R.drawable.icon_fasting));

        }else if (records.get(position).getActivity().toLowerCase().equals("PRE-MEAL".toLowerCase())) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(com.ixvetra.pregnomy.R.drawable.icon_meal));

        }else if (records.get(position).getActivity().toLowerCase().equals("POST-MEAL".toLowerCase())) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(com.ixvetra.pregnomy.R.drawable.ic_post_meal));

        }else if (records.get(position).getActivity().toLowerCase().equals("BEFORE-SLEEP".toLowerCase())) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(com.ixvetra.pregnomy.R.drawable.ic_before_sleep));

        }else if (records.get(position).getActivity().toLowerCase().equals("RANDOM".toLowerCase())) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(com.ixvetra.pregnomy.R.drawable.ic_random));

        }

    }

    @Override
    public GlucoseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_glucose_item, parent, false);
        return new GlucoseViewHolder(v);
    }

    /**
     * Caches the value and time texts and the icon of one row.
     */
    class GlucoseViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, timeText;
        ImageView iconView;

        public GlucoseViewHolder(View view) {
            super(view);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.llContainer);
            nameText = (TextView) view.findViewById(R.id.textViewName);
            timeText = (TextView) view.findViewById(R.id.textViewTime);
            Button saveButton = (Button) view.findViewById(R.id.save);
            iconView = (ImageView) view.findViewById(R.id.profilePic);

        }

    }
}
