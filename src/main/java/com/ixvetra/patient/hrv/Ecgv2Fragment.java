/*
 * Shows the ECG records stored for one day as a list, with a date label and previous/next arrows
 * to change the day. setupAdapterForDate builds the adapter once in onCreateView. After that,
 * refreshForDate reloads the records for selectedDate into the same adapter, triggered by an arrow
 * tap, the adapter's sync callback or a GroupHolder event from EventBus. selectedDate is the state
 * all of these read, and it survives recreation through the saved-state bundle.
 */
package com.ixvetra.patient.hrv;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.GroupHolder;
import com.ixvetra.patient.adapter.EcgRecordAdapter;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.measurement.CollectRecord;
import com.ixvetra.patient.utility.DateUtils;
import com.ixvetra.pregnomy.R;
import com.github.mikephil.charting.charts.LineChart;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Ecgv2Fragment extends Fragment {
    @BindView(R.id.rvVertical)
    RecyclerView mRecyclerView;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.mDate)
    TextView txtDate;

    @BindView(R.id.prevD)
    ImageView prevD;

    @BindView(R.id.nexD)
    ImageView nexD;

    @BindView(R.id.chartGradientFill)
    LineChart chartGradientFill;

    private EcgRecordAdapter adapter;
    /**
     * List currently held by the adapter; each refresh replaces it with a new list from the
     * database.
     */
    List<CollectRecord> readings;

    /**
     * Day in the form DateUtils.formatDate produces, used as the key for the database query.
     */
    String dateKey;
    private Context context;
    private VitalsDatabaseHelper readingRepository;
    /**
     * Day on screen; the arrows, the sync callback and the event handler all read it, and
     * onSaveInstanceState stores it.
     */
    private Date selectedDate = new Date();

    final Handler handler = new Handler();
    Runnable refreshTask;

    /**
     * First load for a day: opens the database, queries that day's ECG records and attaches a new
     * adapter and layout manager to the list. It must run before refreshForDate, which relies on
     * adapter and readings being non-null.
     */
    private void setupAdapterForDate(Date date) {

        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        readingRepository = new VitalsDatabaseHelper(context);
        readingRepository.openDatabase();
        readings = readingRepository.getEcgByDate(dateKey);
        adapter = new EcgRecordAdapter(context, readings, getActivity(), new EcgRecordAdapter.SyncCompleteListener() {
            @Override
            public void onSyncComplete() {
                // Reads the field rather than a captured date, so a sync that finishes after the
                // user has changed day reloads the day now shown.
                refreshForDate(selectedDate);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        txtDate.setText(DateFormat.format("dd-MM-yyyy", date));
        updateEmptyState(date, readings);
    }

    /**
     * Later loads for a day: reuses the existing adapter through updateRecords instead of building
     * a new one, so the list keeps its layout manager.
     */
    private void refreshForDate(Date date) {
        txtDate.setText(DateFormat.format("dd-MM-yyyy", date));
        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        readingRepository = new VitalsDatabaseHelper(context);
        readingRepository.openDatabase();
        readings.clear();
        readings = readingRepository.getEcgByDate(dateKey);
        adapter.updateRecords(context, readings);
        updateEmptyState(date, readings);

    }

    /**
     * With no records, the list is swapped for the no-data panel, whose message depends on whether
     * the day is today.
     */
    private void updateEmptyState(Date date, List<CollectRecord> readings) {
        if (readings.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            // Both dates are reduced to day-month-year text so the time of day is ignored; for
            // example 09:00 and 21:30 on the same day both give the same string, and the today
            // message is shown.
            String toDateForCompare = (String) DateFormat.format("dd-MM-yyyy", date);
            String currentDate = (String) DateFormat.format("dd-MM-yyyy", new Date());
            if (toDateForCompare.equals(currentDate)) {
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_current_date));
            } else {
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_other_date));
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ecgv2, container, false);
        ButterKnife.bind(this, view);

        // On recreation the saved day is reloaded instead of today, so a rotation keeps the user
        // on the day they had chosen.
        if (savedInstanceState != null) {
            selectedDate = (Date) savedInstanceState.getSerializable("hrv_date");
        } else {
            selectedDate = new Date();
        }

        setupAdapterForDate(selectedDate);
        // Today's date as yyyyMMdd text, fixed when the view is created; both arrow handlers
        // compare against this captured value.
        final String today = new SimpleDateFormat("yyyyMMdd").format(new java.util.Date());

        if (DateUtils.isDateOnOrBefore(today, DateUtils.formatDate(selectedDate))) {
            prevD.setVisibility(View.VISIBLE);
        } else {
            prevD.setVisibility(View.GONE);
        }

        prevD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The new day comes from DateUtils rather than from selectedDate, so the step is
                // whatever DateUtils tracks.
                selectedDate = DateUtils.getPreviousDate();

                String value = DateUtils.formatDate(selectedDate);

                if (DateUtils.isDateOnOrBefore(today, value)) {
                    prevD.setVisibility(View.VISIBLE);
                } else {
                    nexD.setVisibility(View.VISIBLE);
                    prevD.setVisibility(View.VISIBLE);
                }
                refreshForDate(selectedDate);
            }
        });

        nexD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedDate = DateUtils.getNextDate();

                String value = DateUtils.formatDate(selectedDate);

                // The next arrow is hidden or shown by comparing today with the newly chosen day.
                if (DateUtils.isDateOnOrBefore(today, value)) {
                    nexD.setVisibility(View.GONE);
                } else {
                    nexD.setVisibility(View.VISIBLE);
                }
                refreshForDate(selectedDate);
            }
        });

        return view;
    }

    /**
     * The stored context is used to build the database helper and the adapter, so a refresh after
     * onDetach would receive a null context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreateView reads back when the fragment is recreated.
        outState.putSerializable("hrv_date", selectedDate);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered guard stops a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Delivered on the main thread, so refreshForDate can update the views directly; any
     * GroupHolder event reloads the current day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEcgDataEvent(GroupHolder ecgData) {
        refreshForDate(selectedDate);
    }
}
