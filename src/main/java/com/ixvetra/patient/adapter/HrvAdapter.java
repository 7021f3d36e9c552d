/*
 * Lists detail records as cards showing a level in bpm, a unit/group pair in mmHg and a 12-hour
 * time converted from the description. A tap only shows a toast and a snackbar with the level. A
 * long press opens EcgReportActivity with the record's range string stripped of square brackets.
 * The share icon sends a plain-text summary and switches to a sent marker. Each bind loads the
 * card animation and attaches it to the card view.
 */
package com.ixvetra.patient.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.patient.ECG.EcgReportActivity;
import com.ixvetra.patient.model.DetailRecord;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.pregnomy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HrvAdapter extends RecyclerView.Adapter<HrvAdapter.HrvViewHolder> {
    Context context;
    List<DetailRecord> records;
    Activity activity;
    /**
     * Holds only the latest bind's result; listeners use the per-row copy in shareTime.
     */
    private String formattedTime;
    private String tag = HrvAdapter.class.getSimpleName();

    public HrvAdapter(Context context, List<DetailRecord> records, FragmentActivity activity) {
        this.context = context;
        this.records = records;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(HrvViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        DetailRecord cr = records.get(position);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_scale_animation);
        holder.cardView.setAnimation(animation);
        holder.nameText.setText(cr.getLevel() + " bpm ");
        // Unit and group are shown as a pair; unit 120 and group 80 give "120/80 mmHg ".
        holder.valueText.setText(cr.getUnit() + "/" + cr.getGroup() + " mmHg ");

        // The description must be "HH:mm:ss"; "21:15:00" becomes "09:15:00 PM", and unparsable
        // text leaves the time empty.
        String Date = cr.getDescription();
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm:ss aa");
        formattedTime = null;

        try {
            Date date = inputFormat.parse(Date);
            formattedTime = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.timeText.setText(formattedTime);
        // Captured as a final local because the share click runs after later binds may have
        // overwritten formattedTime.
        final String shareTime = formattedTime;

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap only reports the level on screen, once as a toast and once as a snackbar.
                Toast.makeText(context, cr.getLevel() + " Pressed", Toast.LENGTH_SHORT).show();
                DialogUtils.showSnackbar(activity, "Pressed Data" + cr.getLevel());
            }
        });

        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Reads the record at the position captured when the row was bound.
                DetailRecord cr = records.get(position);
                Intent intent = new Intent(context, EcgReportActivity.class);
                Bundle bundle = new Bundle();
                Log.d(tag, "onItemClick: " + cr.getRange());
                // Every bracket in the string is removed, not just the outer pair, so "[1,2,3]" is
                // passed as "1,2,3".
                bundle.putString("presentation_put_ecg_data", cr.getRange().replace("[", "").replace("]", ""));
                intent.putExtras(bundle);
                context.startActivity(intent);
                // Returning false leaves the long press unhandled, so on release the card's click
                // listener can also run.
                return false;
            }
        });

        // Reset on every bind because a recycled view may still show the sent marker from an
        // earlier share.
        holder.shareButton.setVisibility(View.VISIBLE);
        holder.sentIcon.setVisibility(View.GONE);
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The icons switch before the message is built, so the row shows as sent even
                    // when parsing the code fails.
                    holder.shareButton.setVisibility(View.GONE);
                    holder.sentIcon.setVisibility(View.VISIBLE);
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    intent.putExtra(Intent.EXTRA_SUBJECT, "My today's HRV Details:");
                    // The code must be yyyyMMdd and is rewritten as dd-MM-yyyy; a parse failure is
                    // swallowed by the empty catch and nothing is shared.
                    intent.putExtra(Intent.EXTRA_TEXT, "My today's HRV Details:" + cr.getLevel() + " bpm \n" + cr.getUnit() + "/" + cr.getGroup() + " mmHg  on " + outputFormat.format(inputFormat.parse(cr.getCode())) + " at " + shareTime);
                    context.startActivity(Intent.createChooser(intent, "HRV Details"));
                } catch (Exception exp) {
                }
            }
        });
    }

    @Override
    public HrvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_layout_hrv, parent, false);

        return new HrvViewHolder(v);
    }

    /**
     * Copies the given records into a new list owned by the adapter, then rebinds every row.
     */
    public void updateRecords(Context context, List<DetailRecord> records) {
        this.context = context;
        this.records = new ArrayList<>();
        if (records.size() == 0) {
            records = new ArrayList<>();
        }
        this.records.addAll(records);
        this.notifyDataSetChanged();
    }

    /**
     * Caches the level, pressure and time texts, the share and sent icons, and the card that takes
     * clicks.
     */
    public class HrvViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, valueText, timeText;
        ImageView shareButton, sentIcon;
        CardView cardView;


        public HrvViewHolder(View view) {
            super(view);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.llContainer);
            nameText = (TextView) view.findViewById(R.id.textViewName);
            valueText = (TextView) view.findViewById(R.id.textViewName1);
            TextView dateText = (TextView) view.findViewById(R.id.textViewDate);
            timeText = (TextView) view.findViewById(R.id.textViewTime);
            cardView = (CardView) view.findViewById(R.id.card_view);
            shareButton = (ImageView) view.findViewById(R.id.infoShareImg);
            sentIcon = (ImageView) view.findViewById(R.id.infoSentImg);

        }

    }
}
