/*
 * Shows a list of temperature readings as RecyclerView rows and lets the user share any single
 * reading through the system share sheet. onCreateViewHolder inflates a row, and
 * TemperatureViewHolder looks up its views once. onBindViewHolder then fills a recycled holder
 * from the record at that position. It picks Celsius or Fahrenheit from the PrefsStore unit
 * setting and turns the record's 24-hour time into a 12-hour one. updateData swaps in a new list
 * and redraws every row, and the context it passes is the one later used to start the share
 * chooser.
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
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.pregnomy.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TemperatureAdapter2 extends RecyclerView.Adapter<TemperatureAdapter2.TemperatureViewHolder> {

    /**
     * Rows are read straight from this list; the constructor keeps the caller's list itself, while
     * updateData replaces it with a copy.
     */
    List<VitalSignsRecord> items;
    Context context;
    /**
     * Holds only the time from the most recent bind.
     */
    private String formattedTime;
    private PrefsStore settings;

    public TemperatureAdapter2(Context context, List<VitalSignsRecord> items, PrefsStore settings) {
        this.context = context;
        this.items = items;
        this.settings = settings;
    }

    @Override
    public TemperatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_temprature_item, parent, false);
        return new TemperatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TemperatureViewHolder holder, int position) {

        final VitalSignsRecord item = items.get(position);
        // A recycled holder may still show the sent icon from an earlier row, so both icons are
        // reset on every bind.
        holder.shareButton.setVisibility(View.VISIBLE);
        holder.sentIcon.setVisibility(View.GONE);


        // The whole and fractional parts are joined as text and parsed back, e.g. 37 and 5 give
        // "37.5", shown as "37.50 °C" or, as 9 × 37.5 / 5 + 32, "99.50 °F".
        String celsiusText = item.getTempIntValue() + "." + item.getTempFloatValue();
        // A unit setting of 1 selects Fahrenheit; any other value shows Celsius.
        if (settings.getUnitSettingTemperature() == 1) {
            // convert Celsius to Fahrenheit
            float fahTemp = ((9 * Float.parseFloat(celsiusText)) / 5) + 32;
            String shownText = String.format("%.2f", fahTemp) + " °" + "F";
            holder.nameView.setText(shownText);
        } else {
            // value is in Celsius
            String shownText = String.format("%.2f", Float.parseFloat(celsiusText)) + " °" + "C";
            holder.nameView.setText(shownText);
        }
        String originalFormat = "HH:mm:ss";
        String targetFormat = "hh:mm:ss aa";
        // Turns the stored 24-hour time into a 12-hour time with a day-period marker, e.g.
        // "14:05:09" becomes "02:05:09" followed by the locale's PM marker.
        DateFormat originalFormatdateFormat = new SimpleDateFormat(originalFormat);
        DateFormat targetFormatdateFormat = new SimpleDateFormat(targetFormat);
        String original = item.getTime();
        // Reset first so that a time that fails to parse leaves this row's time text empty instead
        // of showing the previous row's value.
        formattedTime = null;
        try {
            Date date = originalFormatdateFormat.parse(original);
            formattedTime = targetFormatdateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.dateView.setText(formattedTime);
        // keep this row's time for sharing; the field is overwritten by later binds
        final String shareTime = formattedTime;
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The icons swap on this row's holder as soon as it is tapped; the next bind
                    // of a recycled holder puts them back.
                    holder.shareButton.setVisibility(View.GONE);
                    holder.sentIcon.setVisibility(View.VISIBLE);
                    // The record date is read as year, month and day digits and shared reordered
                    // as day-month-year with dashes.
                    SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyyMMdd");
                    DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");

                    share.putExtra(Intent.EXTRA_SUBJECT, "My today's temperature rate details:");
                    share.putExtra(Intent.EXTRA_TEXT, "My today's temperature rate details: " + item.getTempIntValue() + "." + item.getTempFloatValue()+ " on "
                            + simpleDateFormat.format(sourceFormat.parse(item.getDate())) + " at "+shareTime);

                    // The chooser lets the user pick the receiving app; it is started from the
                    // context last given to the constructor or updateData.
                    context.startActivity(Intent.createChooser(share, "Temperature Rate"));
                } catch (Exception e) {

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

     class TemperatureViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, dateView;
        ImageView shareButton,sentIcon;

        public TemperatureViewHolder(View itemView) {
            super(itemView);
            LinearLayout lyoContainer = itemView.findViewById(R.id.llContainer);
            nameView = itemView.findViewById(R.id.textViewName);
            dateView = itemView.findViewById(R.id.textViewDate);
            shareButton = itemView.findViewById(R.id.infoShareImg);
            sentIcon=itemView.findViewById(R.id.infoSentImg);


        }
    }

    /**
     * Copies the given items into a new list, so later changes to the caller's list do not show
     * until the next call; an empty input leaves the adapter with no rows.
     */
    public void updateData(Context context, List<VitalSignsRecord> addItems) {
        this.context = context;
        this.items = new ArrayList<VitalSignsRecord>();
        //add data
        if (addItems.size() == 0) {
            addItems = new ArrayList<VitalSignsRecord>();
        }
        this.items.addAll(addItems);

        // Rebinds every visible row, since nothing records which rows changed.
        this.notifyDataSetChanged();
    }


}
