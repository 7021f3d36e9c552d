/*
 * Lists sleep records in a RecyclerView, one row each, showing how long the record lasted, its
 * time of day and a share icon. onBindViewHolder computes the hours and minutes between the
 * record's start and end clock times and turns its 24-hour time into 12-hour form. It also wires
 * the share icon to repeat that computation and send a plain-text summary through the system
 * chooser. updateItems swaps in a copy of a new list and redraws every row.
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

import com.ixvetra.patient.model.SleepRecord;
import com.ixvetra.pregnomy.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeartRateAdapter2 extends RecyclerView.Adapter<HeartRateAdapter2.HeartRateViewHolder> {

    Context context;
    List<SleepRecord> records;
    /**
     * Scratch value rewritten on every bind; each row's listener keeps its own copy in shareTime.
     */
    private String formattedTime;

    public HeartRateAdapter2(Context context, List<SleepRecord> records) {
        this.context = context;
        this.records = records;
    }


    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(final HeartRateViewHolder holder, final int position) {

        final SleepRecord record = records.get(position);

        try {
            // duration between the time-of-day parts of start and end
            SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
            // getStartTime and getEndTime hold epoch milliseconds as text. Formatting them to
            // "hh:mm a" and parsing back keeps only the clock time, so both Dates fall on the same
            // day and any seconds are dropped.
            String startTime = df.format(new Date(Long.parseLong(records.get(position).getStartTime())));
            String endTime = df.format(new Date(Long.parseLong(records.get(position).getEndTime())));
            Date date1 = df.parse(startTime);
            Date date2 = df.parse(endTime);

            long diff = date2.getTime() - date1.getTime();
            // A sleep that runs past midnight ends "before" it starts: add the day back.
            if (diff < 0) diff += 1000 * 60 * 60 * 24;
            // Example: start 22:30 and end 06:15 give -16h15m, plus 24h gives 7h45m, shown as
            // "7Hr:45Min".
            int days = (int) (diff / (1000 * 60 * 60 * 24));
            diff -= (days * 1000 * 60 * 60 * 24);
            int hours = (int) (diff / (1000 * 60 * 60));
            diff -= (hours * 1000 * 60 * 60);
            int minutes = (int) (diff / (1000 * 60));

            holder.durationView.setText(hours + "Hr:" + minutes + "Min");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String time = record.getTime();
        // Turns a 24-hour "HH:mm:ss" string into 12-hour form with an AM/PM marker, so "14:05:09"
        // becomes "02:05:09 PM" in an English locale.
        DateFormat df_old = new SimpleDateFormat("HH:mm:ss");
        DateFormat df = new SimpleDateFormat("hh:mm:ss aa");

        // Reset so that a time which fails to parse leaves this row's time empty instead of
        // showing the previous row's value.
        formattedTime = null;
        try {
            formattedTime = df.format(df_old.parse(time));
        } catch (ParseException e) {

            e.printStackTrace();
        }
        holder.dateView.setText(formattedTime);
        holder.shareImage.setVisibility(View.VISIBLE);
        holder.sentImage.setVisibility(View.GONE);
        // Captured per row because the formattedTime field is overwritten by later binds before
        // this listener runs.
        final String shareTime = formattedTime;
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception thrown in this block is caught and ignored, and then no chooser
                // opens.
                try {
                    SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
                    String startTime = df.format(new Date(Long.parseLong(records.get(position).getStartTime())));
                    String endTime = df.format(new Date(Long.parseLong(records.get(position).getEndTime())));
                    Date date1 = df.parse(startTime);
                    Date date2 = df.parse(endTime);

                    long diff = date2.getTime() - date1.getTime();
            // A sleep that runs past midnight ends "before" it starts: add the day back.
            if (diff < 0) diff += 1000 * 60 * 60 * 24;
                    int days = (int) (diff / (1000 * 60 * 60 * 24));
                    diff -= (days * 1000 * 60 * 60 * 24);
                    int hours = (int) (diff / (1000 * 60 * 60));
                    diff -= (hours * 1000 * 60 * 60);
                    int minutes = (int) (diff / (1000 * 60));
                    if (hours < 0) hours = -hours;
                    // The icons swap to the sent state before the chooser opens; the next bind of
                    // this holder sets them back.
                    holder.shareImage.setVisibility(View.GONE);
                    holder.sentImage.setVisibility(View.VISIBLE);

                    SimpleDateFormat spf = new SimpleDateFormat("yyyyMMdd");
                    DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My today's heart rate details:");
                    // getDate is read as "yyyyMMdd" digits and reordered to "dd-MM-yyyy" for the
                    // message.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "My today's heart rate details: " + hours + "Hr:" + minutes + "Min on " + sdf.format(spf.parse(record.getDate())) +
                            " at " + shareTime);
                    Intent shareIntent = Intent.createChooser(sendIntent, "Sleep Rate");
                    context.startActivity(shareIntent);

                } catch (Exception e) {

                }
            }
        });


    }


    @Override
    public HeartRateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_spo2_item, parent, false);
        return new HeartRateViewHolder(v);
    }


    class HeartRateViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llcontainer;

        TextView durationView;
        TextView dateView;
        ImageView shareImage, sentImage;

        public HeartRateViewHolder(View itemView) {
            super(itemView);
            llcontainer = itemView.findViewById(R.id.llContainer);
            durationView = (TextView) itemView.findViewById(R.id.textViewName);
            dateView = (TextView) itemView.findViewById(R.id.textViewDate);
            shareImage = (ImageView) itemView.findViewById(R.id.infoShareImg);
            sentImage = (ImageView) itemView.findViewById(R.id.infoSentImg);
        }
    }

    /**
     * Replaces the context and copies the given list into a new list, so the adapter no longer
     * shares the caller's list; notifyDataSetChanged then rebinds every row.
     */
    public void updateItems(Context context, List<SleepRecord> list) {
        this.context = context;
        records = new ArrayList<>();
        if (list.size() == 0) {
            list = new ArrayList<>();
        }
        records.addAll(list);
        notifyDataSetChanged();

    }


}
