/*
 * Lists vital-sign records by getRespiratoryRateValue, in rows inflated from
 * layout_temprature_item, each with its time in 12-hour form and a share icon. The share icon
 * sends the value, the record's reformatted date and the time through the system chooser.
 * updateItems swaps in a copy of a new list.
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

public class TemperatureAdapter extends RecyclerView.Adapter<TemperatureAdapter.TemperatureViewHolder> {

    Context context;
    List<VitalSignsRecord> records;
    /**
     * Scratch for the time text; each row's listener keeps its own copy in shareTime.
     */
    private String formattedTime;

    public TemperatureAdapter(Context context, List<VitalSignsRecord> records) {
        this.context = context;
        this.records = records;
    }


    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(final TemperatureViewHolder holder, final int position) {

        final VitalSignsRecord record = records.get(position);
        // getRespiratoryRateValue is shown as text through the "" concatenation.
        holder.nameView.setText(record.getRespiratoryRateValue() + "");
        String time = record.getTime();
        // Example: "23:59:59" becomes "11:59:59 PM". A string that fails to parse leaves the time
        // view empty.
        DateFormat df_old = new SimpleDateFormat("HH:mm:ss");
        DateFormat df = new SimpleDateFormat("hh:mm:ss aa");

        // Cleared so that a failed parse does not reuse the previous row's time.
        formattedTime = null;
        try {
            formattedTime = df.format(df_old.parse(time));
        } catch (ParseException e) {

            e.printStackTrace();
        }


        holder.dateView.setText(formattedTime);
        holder.shareImage.setVisibility(View.VISIBLE);
        holder.sentImage.setVisibility(View.GONE);
        // Taken per row because the next bind overwrites the formattedTime field.
        final String shareTime = formattedTime;
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The icons switch to the sent state first, and the next bind switches them
                    // back.
                    holder.shareImage.setVisibility(View.GONE);
                    holder.sentImage.setVisibility(View.VISIBLE);
                    SimpleDateFormat spf = new SimpleDateFormat("yyyyMMdd");
                    DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My today's temperature rate details:");
                    // The body carries getRespiratoryRateValue and the date reordered from
                    // yyyyMMdd to dd-MM-yyyy. Any exception here is swallowed, and no chooser
                    // opens.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "My today's Respiratory Rate Value : " + record.getRespiratoryRateValue() + " on " + sdf.format(spf.parse(record.getDate())) +
                            " at " + shareTime);
                    Intent shareIntent = Intent.createChooser(sendIntent, "Respiratory Rate");
                    context.startActivity(shareIntent);

                } catch (Exception e) {

                }
            }
        });


    }


    @Override
    public TemperatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Only this list inflates layout_temprature_item, so that layout must provide the same
        // view ids the holder looks up.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_temprature_item, parent, false);
        return new TemperatureViewHolder(v);
    }


    class TemperatureViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llcontainer;

        TextView nameView;
        TextView dateView;
        ImageView shareImage, sentImage;

        public TemperatureViewHolder(View itemView) {
            super(itemView);
            llcontainer = itemView.findViewById(R.id.llContainer);
            nameView = (TextView) itemView.findViewById(R.id.textViewName);
            dateView = (TextView) itemView.findViewById(R.id.textViewDate);
            shareImage = (ImageView) itemView.findViewById(R.id.infoShareImg);
            sentImage = (ImageView) itemView.findViewById(R.id.infoSentImg);
        }
    }

    /**
     * Copies the list into a new ArrayList, detaching it from the caller's list, and redraws every
     * row.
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
