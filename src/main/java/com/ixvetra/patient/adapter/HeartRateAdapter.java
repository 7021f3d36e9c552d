/*
 * Lists heart-rate entries, each showing the record's source text and its label converted from
 * 24-hour to 12-hour time. A share icon on each row sends a plain-text message. The message is
 * built from the source, the code field read as a yyyyMMdd date and the formatted time. Sharing
 * swaps the icon for a sent marker. updateRecords replaces the list with a copy and rebinds all
 * rows.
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

import com.ixvetra.patient.model.ConfigRecord;
import com.ixvetra.pregnomy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HeartRateAdapter extends RecyclerView.Adapter<HeartRateAdapter.HeartRateViewHolder> {
    Context context;
    List<ConfigRecord> records;
    /**
     * Holds only the latest bind's result; each row's listener keeps its own value in shareTime.
     */
    private String formattedTime;

    public HeartRateAdapter(Context context, List<ConfigRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(HeartRateViewHolder holder, int position) {
        ConfigRecord record = records.get(position);

        holder.nameText.setText(record.getSource());

        // The label must be "HH:mm:ss"; "14:05:09" parses and formats as "02:05:09 PM".
        String Date = record.getLabel();
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm:ss aa");
        formattedTime = null;

        try {
            Date date = inputFormat.parse(Date);
            formattedTime = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.dateText.setText(formattedTime);
        // Copied into a final local because the click runs later, after other rows' binds have
        // overwritten formattedTime.
        final String shareTime = formattedTime;
        // Reset on every bind because views are recycled and an earlier share may have hidden the
        // button on this view.
        holder.shareButton.setVisibility(View.VISIBLE);
        holder.sentIcon.setVisibility(View.GONE);

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The icons switch before the message is built, so the row shows as sent even
                    // when parsing the code fails and nothing is shared.
                    holder.shareButton.setVisibility(View.GONE);
                    holder.sentIcon.setVisibility(View.VISIBLE);
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    intent.putExtra(Intent.EXTRA_SUBJECT, "My today's heart rate details:");
                    // The code must be yyyyMMdd; it is rewritten as dd-MM-yyyy, and any parse
                    // failure is swallowed by the empty catch.
                    intent.putExtra(Intent.EXTRA_TEXT, "My today's heart rate details: " +record.getSource() + " on " + outputFormat.format(inputFormat.parse(record.getCode())) + " at " + shareTime);
                    context.startActivity(Intent.createChooser(intent, "Heart Rate"));
                } catch (Exception exp) {
                }
            }
        });
    }

    @Override
    public HeartRateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_heartrate, parent, false);
        return new HeartRateViewHolder(v);
    }

    /**
     * Copies the given records into a new list owned by the adapter, then rebinds every row.
     */
    public void updateRecords(Context context, List<ConfigRecord> records) {
        this.context = context;
        this.records = new ArrayList<>();
        if (records.size() == 0) {
            records = new ArrayList<>();
        }
        this.records.addAll(records);
        this.notifyDataSetChanged();
    }

    /**
     * Caches the source and time texts and the share and sent icons of one row.
     */
    class HeartRateViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, dateText;
        ImageView shareButton, sentIcon;

        public HeartRateViewHolder(View view) {
            super(view);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.llContainer);
            nameText = (TextView) view.findViewById(R.id.textViewName);
            dateText = (TextView) view.findViewById(R.id.textViewDate);
            shareButton = (ImageView) view.findViewById(R.id.infoShareImg);
            sentIcon = (ImageView) view.findViewById(R.id.infoSentImg);
        }

    }
}
