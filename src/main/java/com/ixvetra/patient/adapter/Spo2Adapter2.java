/*
 * Lists vital-sign records by their getOOValue reading, one row each with the value, its time in
 * 12-hour form and a share icon. Binding rewrites the record's 24-hour time. The share icon sends
 * a plain-text line with the value, the reformatted date and the time through the system chooser.
 * updateItems replaces the rows with a copy of a new list.
 */
package com.ixvetra.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.patient.model.VitalSignsRecord;
import com.ixvetra.pregnomy.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Spo2Adapter2 extends RecyclerView.Adapter<Spo2Adapter2.Spo2ViewHolder> {

    Context context;
    List<VitalSignsRecord> records;
    /**
     * Shared scratch for the time text; each row's listener keeps its own value in shareTime.
     */
    private String formattedTime;

    public Spo2Adapter2(Context context, List<VitalSignsRecord> records) {
        this.context = context;
        this.records = records;
    }


    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(final Spo2ViewHolder holder, final int position) {

        final VitalSignsRecord record = records.get(position);
        // Concatenating with "" makes the value text, whatever its type.
        holder.nameView.setText(record.getOOValue() + "");
        String time = record.getTime();
        // Example: "07:30:00" is parsed as 24-hour time and shown as "07:30:00 AM". A string that
        // fails to parse leaves formattedTime null and the row's time empty.
        DateFormat df_old = new SimpleDateFormat("HH:mm:ss");
        DateFormat df = new SimpleDateFormat("hh:mm:ss aa");

        formattedTime = null;
        try {
            formattedTime = df.format(df_old.parse(time));
        } catch (ParseException e) {

            e.printStackTrace();
        }
        holder.dateView.setText(formattedTime);
        holder.shareImage.setVisibility(View.VISIBLE);
        holder.sentImage.setVisibility(View.GONE);
        // Copy taken now, because formattedTime will hold another row's time by the time this
        // listener runs.
        final String shareTime = formattedTime;
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The icon flips to the sent state before the message is built, and re-binding
                    // the holder flips it back.
                    holder.shareImage.setVisibility(View.GONE);
                    holder.sentImage.setVisibility(View.VISIBLE);

                    SimpleDateFormat spf = new SimpleDateFormat("yyyyMMdd");
                    DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My today's spo2 rate details:");
                    // The record date, stored as "yyyyMMdd", appears as "dd-MM-yyyy". A parse
                    // failure or any other exception here is caught and ignored, so no chooser
                    // appears.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "My today's spo2 rate details: " + record.getOOValue() + " on " + sdf.format(spf.parse(record.getDate())) +
                            " at " + shareTime);
                    Intent shareIntent = Intent.createChooser(sendIntent, "Spo2 Rate");
                    context.startActivity(shareIntent);

                } catch (Exception e) {

                }
            }
        });


    }


    @Override
    public Spo2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_spo2_item, parent, false);
        return new Spo2ViewHolder(v);
    }


    class Spo2ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llcontainer;

        TextView nameView;
        TextView dateView;
        ImageView shareImage, sentImage;

        public Spo2ViewHolder(View itemView) {
            super(itemView);
            llcontainer = itemView.findViewById(R.id.llContainer);
            nameView = (TextView) itemView.findViewById(R.id.textViewName);
            dateView = (TextView) itemView.findViewById(R.id.textViewDate);
            shareImage = (ImageView) itemView.findViewById(R.id.infoShareImg);
            sentImage = (ImageView) itemView.findViewById(R.id.infoSentImg);
        }
    }

    /**
     * Copies the list into a new ArrayList, so the adapter stops sharing the caller's list, then
     * redraws all rows.
     */
    public void updateItems(Context context, List<VitalSignsRecord> list) {
        this.context = context;
        records = new ArrayList<>();
        if (list.size() == 0) {
            list = new ArrayList<>();
        }
        records.addAll(list);
        notifyDataSetChanged();

    }


}
