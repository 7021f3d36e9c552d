/*
 * Lists vital-sign records by their step value. Each row gives the value, its time turned from
 * 24-hour into 12-hour form, and a share icon. Tapping the icon marks the row as sent and offers a
 * plain-text summary through the system chooser. updateItems refills the adapter's own list in
 * place and redraws.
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

public class StepAdapter extends RecyclerView.Adapter<StepAdapter.StepViewHolder> {

    Context context;
    List<VitalSignsRecord> records;
    /**
     * Rewritten on every bind; listeners read their own captured copy instead.
     */
    private String formattedTime;

    public StepAdapter(Context context, List<VitalSignsRecord> records) {
        this.context = context;
        this.records = records;
    }


    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(final StepViewHolder holder, final int position) {

        final VitalSignsRecord record = records.get(position);
        // The "" concatenation turns the step value into text for the row.
        holder.nameView.setText(record.getStepValue() + "");
        String time = record.getTime();
        // Example: "18:45:10" becomes "06:45:10 PM". If parsing fails, formattedTime stays null
        // and the time view is left empty.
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
        // Needed because the shared formattedTime field changes with every later bind.
        final String shareTime = formattedTime;
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The sent icon replaces the share icon at once, and the next bind of this
                    // holder restores it.
                    holder.shareImage.setVisibility(View.GONE);
                    holder.sentImage.setVisibility(View.VISIBLE);

                    SimpleDateFormat spf = new SimpleDateFormat("yyyyMMdd");
                    DateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My today's step rate details:");
                    // getDate is parsed as "yyyyMMdd" and printed as "dd-MM-yyyy". Any exception
                    // while building or sending the message is caught and dropped, so nothing is
                    // shared.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "My today's step rate details: " + record.getStepValue() + " on " + sdf.format(spf.parse(record.getDate())) +
                            " at " + shareTime);
                    Intent shareIntent = Intent.createChooser(sendIntent, "Step Rate");
                    context.startActivity(shareIntent);


                } catch (Exception e) {

                }
            }
        });


    }


    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Reuses layout_spo2_item, so the holder finds the same view ids.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_spo2_item, parent, false);
        return new StepViewHolder(v);
    }


    class StepViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llcontainer;

        TextView nameView;
        TextView dateView;
        ImageView shareImage, sentImage;

        public StepViewHolder(View itemView) {
            super(itemView);
            llcontainer = itemView.findViewById(R.id.llContainer);
            nameView = (TextView) itemView.findViewById(R.id.textViewName);
            dateView = (TextView) itemView.findViewById(R.id.textViewDate);
            shareImage = (ImageView) itemView.findViewById(R.id.infoShareImg);
            sentImage = (ImageView) itemView.findViewById(R.id.infoSentImg);
        }
    }

    /**
     * The list object given to the constructor is cleared and refilled in place, so a caller
     * holding that list sees it change too.
     */
    public void updateItems(Context context, List<VitalSignsRecord> list) {
        this.context = context;
        records.clear();
        if (list.size() == 0) {
            list = new ArrayList<>();
        }
        records.addAll(list);
        notifyDataSetChanged();

    }


}
