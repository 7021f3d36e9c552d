/*
 * Lists BloodPressureRecord readings as rows that show SBP/DBP in mmHg and a 12-hour time. Each
 * row has a share icon that, once tapped, switches to a sent icon and opens a plain-text share
 * chooser. The readings list is read directly on count and bind, while updateData replaces it with
 * a fresh copy and redraws every row. The time is formatted on each bind and copied into a local,
 * so each row's share text uses its own time.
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

import com.ixvetra.patient.model.BloodPressureRecord;
import com.ixvetra.pregnomy.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Spo2Adapter extends RecyclerView.Adapter<Spo2Adapter.Spo2ViewHolder> {

    Context context;
    List<BloodPressureRecord> readings;
    /**
     * Holds only the time from the latest bind; each row's listener keeps its own copy instead.
     */
    private String formattedTime;


    public Spo2Adapter(Context context, List<BloodPressureRecord> readings) {
        this.context = context;
        this.readings = readings;
    }


    @Override
    public int getItemCount() {
        // readings must be non-null here; updateData always sets a new non-null list.
        return readings.size();
    }

    @Override
    public void onBindViewHolder(Spo2ViewHolder holder, int position) {

        BloodPressureRecord spo2Model = readings.get(position);
        holder.nameView.setText(spo2Model.getBloodSBP() + "/" + spo2Model.getBloodDBP() + "mmHg");

        String time = spo2Model.getTime();
        // The time is expected in 24-hour HH:mm:ss form; for example, 14:05:09 becomes 02:05:09
        // followed by the AM/PM marker of the default locale.
        DateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
        DateFormat outputFormat = new SimpleDateFormat("hh:mm:ss aa");

        // Reset before parsing, so a failed parse leaves this row's time empty instead of showing
        // the previous row's value.
        formattedTime = null;


        try {
            formattedTime = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.dateView.setText(formattedTime);
        // A recycled holder may still show the sent icon from another reading, so the share icon
        // is restored here.
        holder.shareImage.setVisibility(View.VISIBLE);
        holder.sentImage.setVisibility(View.GONE);

        // Keep this item's time for sharing; the field is overwritten by later binds
        final String itemTime = formattedTime;

        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Changes only this holder's icons; bind resets them for each reading.
                    holder.shareImage.setVisibility(View.GONE);
                    holder.sentImage.setVisibility(View.VISIBLE);

                    // The record's date is read as yyyyMMdd and written as dd-MM-yyyy. If it does
                    // not parse, the catch below ends the click after the icons have already
                    // switched, and no chooser opens.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    DateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy");

                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    // SBP/DBP in the same order and format as the row text.
                    String shareBody = "My today's spo2 rate details: " + spo2Model.getBloodSBP() + "/" + spo2Model.getBloodDBP() + "mmHg on " + inFormat.format(simpleDateFormat.parse(spo2Model.getDate())) + " at " + itemTime;
                    String shareSub = "My today's spo2 rate details:";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // createChooser makes the user pick the target app on each share, with 'Spo2
                    // Rate' as the chooser title.
                    context.startActivity(Intent.createChooser(sharingIntent, "Spo2 Rate"));

                } catch (Exception e) {

                }
            }
        });


    }

    @Override
    public Spo2ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_spo2_item, viewGroup, false);


        return new Spo2ViewHolder(view);

    }


    class Spo2ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, dateView;
        ImageView shareImage, sentImage;

        public Spo2ViewHolder(View itemView) {
            super(itemView);


            LinearLayout progressViewLayout = (LinearLayout) itemView.findViewById(R.id.llContainer);
            nameView = (TextView) itemView.findViewById(R.id.textViewName);
            dateView = (TextView) itemView.findViewById(R.id.textViewDate);
            shareImage = (ImageView) itemView.findViewById(R.id.infoShareImg);
            sentImage = (ImageView) itemView.findViewById(R.id.infoSentImg);

        }

    }


    /**
     * Copies list into a new ArrayList, so later changes to the caller's list do not reach the
     * adapter. list must be non-null because size() is called on it. An empty list leaves no rows,
     * and notifyDataSetChanged redraws the whole list.
     */
    public void updateData(Context context, List<BloodPressureRecord> list) {
        this.context = context;
        this.readings = new ArrayList<>();
        if (list.size() == 0) {
            list = new ArrayList<>();
        }
        readings.addAll(list);
        notifyDataSetChanged();
    }

}
