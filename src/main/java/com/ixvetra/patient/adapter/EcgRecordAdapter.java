/*
 * Lists ECG collection records as cards showing the send time and the start date and time. Tapping
 * a card whose stored plot is the empty JSON array "[]" starts a sync: a progress dialog and a
 * 40-second timeout are set up. A device command carrying the record's send time is then sent with
 * an EcgSyncCallback for that position. That callback, and the AiAnalysisTask it posts, read this
 * adapter's records, store, session, listener and dataReceived flag, which is why those fields are
 * package-visible. A card that already has plot data instead opens EcgGraphViewActivity with up to
 * 1000 points.
 */
package com.ixvetra.patient.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.hrv.EcgGraphViewActivity;
import com.ixvetra.patient.measurement.CollectRecord;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.pregnomy.R;
import com.lanrovio.ycbtsdk.BleCommands;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EcgRecordAdapter extends RecyclerView.Adapter<EcgRecordAdapter.EcgViewHolder> {
    SimpleDateFormat dateFormat, timeFormat;
    Context context;
    List<CollectRecord> records;
    Activity activity;
    String tag = EcgRecordAdapter.class.getSimpleName();
    PrefsStore session;
    boolean dataReceived = false; // Flag to track if data response is received
    /**
     * Called by AiAnalysisTask once a synced plot has been stored.
     */
    final SyncCompleteListener listener;
    public interface SyncCompleteListener {
        void onSyncComplete();
    }

    /**
     * EcgSyncCallback swaps in a new helper each time a response carries data.
     */
    VitalsDatabaseHelper ecgStore;
    private ProgressDialog progressDialog;

    public EcgRecordAdapter(Context context, List<CollectRecord> records, FragmentActivity activity, SyncCompleteListener listener) {
        this.context = context;
        this.records = records;
        this.activity = activity;
        this.listener = listener;
        // One dialog per adapter, reused by every sync started from its cards.
        progressDialog = new ProgressDialog(context);
        ecgStore = new VitalsDatabaseHelper(context);
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        session = new PrefsStore(context);
    }

    /**
     * Schedules a main-thread check after timeoutMillis that closes the dialog only if it is still
     * showing and no response has set dataReceived. The flag is reset first so a response from an
     * earlier sync cannot block this timeout.
     */
    private void startSyncTimeout(long timeoutMillis) {
        dataReceived = false; // Reset flag

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (progressDialog != null && progressDialog.isShowing() && !dataReceived) {
                dismissProgress();
            }
        }, timeoutMillis);
    }

    private void showProgress(String message) {
        // Posted to the UI thread so showProgress can be called from any thread.
        activity.runOnUiThread(() -> {
            progressDialog.setMessage(message);
            progressDialog.setTitle("");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            progressDialog.setCancelable(false);
        });
    }

    /**
     * Package-visible so EcgSyncCallback can close the dialog on each outcome of a response.
     */
    final void dismissProgress() {
        progressDialog.cancel();
    }

    private void syncRecord(int position) {
        showProgress("Syncing 70,000 data points. Hold on, it might take a while!");
        // Armed before the command is sent, so the dialog still closes after 40000 ms if no
        // response ever arrives.
        startSyncTimeout(40000); // timeout after 40 seconds.
        // The callback keeps the position so the analysed plot is stored on this row's record.
        BleCommands.sendIntCommand(records.get(position).sendTime, new EcgSyncCallback(this, position));
    }

    private void openEcgGraph(int position) {
        CollectRecord cr = records.get(position);
        AppState.selectedEcgRecord = cr;
        Intent intent = new Intent(context, EcgGraphViewActivity.class);
        Bundle bundle = new Bundle();
        Log.d(tag, "onItemClick: " + cr.getSendTime());

        String arrayString = cr.getGraphPlot();
        // Starts as an empty array so a null or malformed plot string yields no points instead of
        // an exception.
        JSONArray jsonArray = new JSONArray();
        if (arrayString != null) {
            try {
                jsonArray = new JSONArray(arrayString);
            } catch (JSONException e) {
            }
        }
        ArrayList<Integer> ecgPoints = new ArrayList<>();

        // Only the first 1000 points are handed to the graph; missing ones are skipped.
        for (int i = 0; i < 1000; i++) {
            try {
                ecgPoints.add(jsonArray.getInt(i));
            } catch (JSONException e) {
            }
        }
        bundle.putIntegerArrayList("presentation_put_ecg_data", ecgPoints);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(EcgViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        CollectRecord record = records.get(position);

        holder.nameText.setText(record.getSendTime() + "");

        // Start time is parsed as epoch milliseconds; a non-numeric value throws
        // NumberFormatException during binding.
        String date = dateFormat.format(new Date(Long.parseLong(record.getStartTime())));
        String time = timeFormat.format(new Date(Long.parseLong(record.getStartTime())));

        holder.dateText.setText(date);
        holder.timeText.setText(time);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CollectRecord record = records.get(position);
                // Only the exact string "[]" triggers a sync; any other stored plot text is sent
                // to the graph screen.
                if (record.getGraphPlot().equals("[]")) {

                    syncRecord(position);

                } else {
                    openEcgGraph(position);

                }
            }
        });
    }

    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_layout_ecgv2, parent, false);

        return new EcgViewHolder(v);
    }

    /**
     * Copies the given records into a new list owned by the adapter, then rebinds every row.
     */
    public void updateRecords(Context context, List<CollectRecord> records) {
        this.context = context;
        this.records = new ArrayList<>();
        if (records.size() == 0) {
            records = new ArrayList<>();
        }
        this.records.addAll(records);
        this.notifyDataSetChanged();
    }

    /**
     * Binds the name, date and time texts and the card that takes the click.
     */
    class EcgViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, timeText, dateText;
        CardView cardView;

        public EcgViewHolder(View view) {
            super(view);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.llContainer);
            nameText = (TextView) view.findViewById(R.id.textViewName);
            dateText = (TextView) view.findViewById(R.id.textViewDate);
            timeText = (TextView) view.findViewById(R.id.textViewTime);
            ImageView shareButton = (ImageView) view.findViewById(R.id.infoShareImg);
            cardView = (CardView) view.findViewById(R.id.card_view);
            ImageView sentIcon = (ImageView) view.findViewById(R.id.infoSentImg);
        }

    }
}
