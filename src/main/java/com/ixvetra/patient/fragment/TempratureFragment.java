/*
 * Shows one day's temperature readings from the local vitals database as a filled line chart and a
 * list, with arrows that step the day back and forward. onCreateView binds the views and calls
 * loadReadingsForDate, which queries the database, drops readings whose integer part is zero,
 * reverses the rest, plots them and builds the adapter. Later date changes and HolderList events
 * go through reloadForDate, which does the same work but refreshes the existing adapter. The
 * methods share selectedDate, the reading lists and the context stored in onAttach, and the
 * fragment listens on the default EventBus only between onStart and onStop.
 */
package com.ixvetra.patient.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.HolderList;
import com.ixvetra.patient.adapter.TemperatureAdapter2;
import com.ixvetra.patient.model.VitalSignsRecord;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.DateUtils;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.pregnomy.R;
import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempratureFragment extends Fragment {

    private TemperatureAdapter2 readingAdapter;

    private PrefsStore prefs;

    /**
     * A new helper is created, opened and closed on each load or reload instead of one connection
     * being held open.
     */
    private VitalsDatabaseHelper database;

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.rvVertical)
    RecyclerView rvVertical;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    @BindView(R.id.chartGradientFill)
    LineChart chartGradientFill;

    @BindView(R.id.mDate)
    TextView txtDate;

    @BindView(R.id.prevD)
    ImageView prevD;
    @BindView(R.id.nexD)
    ImageView nexD;

    /**
     * The day being shown. The arrow handlers replace it with whatever DateUtils returns, and the
     * empty-state text compares it with today.
     */
    private Date selectedDate;
    private Context context;

    String dateKey;
    /**
     * allReadings is the raw query result for dateKey. displayedReadings is the filtered, reversed
     * subset that the chart, the adapter and the empty state all share, and each load builds a new
     * list.
     */
    List<VitalSignsRecord> allReadings;
    List<VitalSignsRecord> displayedReadings;
    final Handler handler = new Handler();
    Runnable pendingRunnable;

    public TempratureFragment() {
        // Ensures selectedDate is non-null before any view exists; onCreateView sets it to now
        // again.
        selectedDate = new Date();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
        // getContext() is read in onCreate, after onAttach has attached the fragment, so the prefs store gets a real
        // context.
        prefs = new PrefsStore(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_temprature, container, false);
        ButterKnife.bind(this, view);
        // Resets to today on every view creation; the date saved under "hr_date" in onSaveInstanceState is never
        // read back here.
        selectedDate = new Date();
        // dayOffset is a static field shared by every user of DateUtils, so it is reset here along
        // with selectedDate.
        DateUtils.dayOffset = 0;
        // Uses the context stored in onAttach and the views bound just above, so it must run after
        // ButterKnife.bind.
        loadReadingsForDate(selectedDate);
        // todayKey is captured once by both click listeners, so the arrow checks keep comparing
        // against the day the view was created, even after midnight passes.
        @SuppressLint("SimpleDateFormat") String todayKey = new SimpleDateFormat("yyyyMMdd").format(new Date());
        if (DateUtils.isDateOnOrBefore(todayKey, DateUtils.formatDate(selectedDate))) {
            prevD.setVisibility(View.VISIBLE);
        } else {
            prevD.setVisibility(View.GONE);
        }

        /*Setting the previous (view) date*/
        prevD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPreviousDate takes no argument, so the step comes from state inside DateUtils
                // and not from this fragment's selectedDate.
                selectedDate = DateUtils.getPreviousDate();
                String dateKey = DateUtils.formatDate(selectedDate);
                if (DateUtils.isDateOnOrBefore(todayKey, dateKey)) {
                    prevD.setVisibility(View.VISIBLE);
                } else {
                    nexD.setVisibility(View.VISIBLE);
                    prevD.setVisibility(View.VISIBLE);
                }
                // The reload path reuses the adapter built in loadReadingsForDate instead of
                // creating a new one.
                reloadForDate(selectedDate);
            }
        });


        /*Setting the next date */
        nexD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedDate = DateUtils.getNextDate();
                String dateKey = DateUtils.formatDate(selectedDate);
                // The next arrow is hidden once isDateOnOrBefore(todayKey, dateKey) holds for the
                // new day and is shown otherwise.
                if (!DateUtils.isDateOnOrBefore(todayKey, dateKey)) {
                    nexD.setVisibility(View.VISIBLE);
                } else {
                    nexD.setVisibility(View.GONE);
                }
                reloadForDate(selectedDate);
            }
        });

        return view;
    }



    private void loadReadingsForDate(Date selectedDate) {
        dateKey = DateUtils.formatDate(selectedDate);
        Log.d("Abc", "setAdapter: " + dateKey + " " + selectedDate);
        database = new VitalsDatabaseHelper(context);
        database.openDatabase();
        allReadings = database.getAllDataByDate(dateKey);
        database.close();

        displayedReadings = new ArrayList<>();
        // A reading whose integer temperature part is 0 counts as having no temperature and is
        // left out. For example, rows with integer parts 0, 36 and 37 keep two entries.
        for (int j = 0; j < allReadings.size(); j++) {
            if (allReadings.get(j).getTempIntValue() != 0) {
                displayedReadings.add(allReadings.get(j));
            }
        }
        // Reverses the order the database returned. Chart index 0 and the first list row are
        // therefore the last row of the query.
        Collections.reverse(displayedReadings);

        // Fills the chart before the adapter is made. Both use the same list, so the chart points
        // and the list rows stay in the same order.
        updateChart(displayedReadings);

        readingAdapter = new TemperatureAdapter2(context, displayedReadings, prefs);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        rvVertical.setLayoutManager(llm);
        rvVertical.setAdapter(readingAdapter);

        txtDate.setText(DateFormat.format("dd-MM-yyyy", selectedDate));

        // Picks between the list and the no-data panel from the filtered list, so a day whose rows
        // all have integer part 0 shows as empty.
        updateEmptyState(selectedDate, displayedReadings);
    }


    /**
     * Runs after the data is set on every load and reload, so the 1000 ms X and Y animation
     * replays each time. The left axis starts at 0, which is also where the fill formatter ends
     * the fill.
     */
    private void setupChart() {
        chartGradientFill.getDescription().setEnabled(false);
        chartGradientFill.setTouchEnabled(false);
        chartGradientFill.setDragEnabled(true);
        chartGradientFill.setScaleEnabled(true);
        chartGradientFill.setPinchZoom(false);
        chartGradientFill.setDrawGridBackground(false);

        final XAxis xAxis = chartGradientFill.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.BLUE);
        xAxis.setGridLineWidth(1f);

        final YAxis leftAxis = chartGradientFill.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(6, false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.BLUE);

        chartGradientFill.getAxisRight().setEnabled(false);
        chartGradientFill.getLegend().setEnabled(false);

        chartGradientFill.animateXY(1000, 1000);

        chartGradientFill.invalidate();
    }


    private void updateChart(List<VitalSignsRecord> allReadings) {
        // Reads the field displayedReadings. Every caller passes that same list as the argument.
        fillChartData(displayedReadings.size(), displayedReadings);
        setupChart();
    }

    /**
     * Turns the first count readings into chart entries whose x value is the list index, so the
     * points are evenly spaced by position and not placed by time.
     */
    private void fillChartData(int count, List<VitalSignsRecord> allReadings) {
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = Float.parseFloat("" + i);
            // Joins the integer and fractional parts as text before parsing; an integer part of 36
            // and a fractional part of 5 give the string "36.5", which parses to 36.5f.
            float rawData = Float.parseFloat(allReadings.get(i).getTempIntValue() + "." + allReadings.get(i).getTempFloatValue());
            values.add(new Entry(i, rawData));
        }

        LineDataSet set1;

        // Once the chart holds data, the first data set gets the new values and both the data and
        // the chart are told they changed. The styling below runs only on the first fill.
        if (chartGradientFill.getData() != null &&
                chartGradientFill.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chartGradientFill.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chartGradientFill.getData().notifyDataChanged();
            chartGradientFill.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");

            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.setLineWidth(1f);
            set1.setCircleRadius(4f);
            set1.setCircleColor(Color.WHITE);
            set1.setFillColor(Color.rgb(225, 211, 87));
            set1.setColor(Color.WHITE);

            set1.setHighLightColor(Color.WHITE);
            set1.setFillAlpha(100);
            set1.setDrawFilled(true);

            // fill down to the left axis minimum
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chartGradientFill.getAxisLeft().getAxisMinimum();
                }
            });

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);

            // set data
            chartGradientFill.getDescription().setEnabled(false);

            chartGradientFill.setData(data);
        }
    }


    /**
     * Delivered on the main thread while registered. The event's contents are ignored, and the
     * stored selectedDate is reloaded, so the database query runs on the main thread too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllDataEvent(HolderList event) {
        reloadForDate(selectedDate);
    }

    /**
     * Needs readingAdapter from loadReadingsForDate, so it can only follow a first load in
     * onCreateView.
     */
    private void reloadForDate(Date selectedDate) {
        txtDate.setText(DateFormat.format("dd-MM-yyyy", selectedDate));
        dateKey = DateUtils.formatDate(selectedDate);
        Log.d("Abc", "setAdapter: " + dateKey + " " + selectedDate);
        database = new VitalsDatabaseHelper(context);
        database.openDatabase();
        allReadings = database.getAllDataByDate(dateKey);
        database.close();

        displayedReadings = new ArrayList<>();
        for (int j = 0; j < allReadings.size(); j++) {
            if (allReadings.get(j).getTempIntValue() != 0) {
                displayedReadings.add(allReadings.get(j));
            }
        }

        Collections.reverse(displayedReadings);
        updateChart(displayedReadings);

        // Hands the new list to the existing adapter so the RecyclerView keeps its layout manager
        // and adapter.
        readingAdapter.updateData(context, displayedReadings);

        updateEmptyState(selectedDate, displayedReadings);
    }

    private void updateEmptyState(Date selectedDate, List<VitalSignsRecord> displayedReadings) {
        if (displayedReadings.size() > 0) {
            rvVertical.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            rvVertical.setVisibility(View.GONE);
            CharSequence d1 = DateFormat.format("dd-MM-yyyy", selectedDate);
            CharSequence d2 = DateFormat.format("dd-MM-yyyy", new Date());

            // Comparing dd-MM-yyyy strings ignores the time of day, so 09:00 and 18:00 on the same
            // day count as today.
            if (d1.equals(d2)) {
                // getActivity() is called only on an empty list and must be non-null then. After onDetach clears
                // context, a late event reaching here could fail.
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_current_date));
            } else {
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_other_date));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the database helper and the adapter; loads and reloads rely on running between
        // onAttach and onDetach.
        this.context = context;
    }

    @Override
    public void onDetach() {
        // Cleared before the superclass detaches, so any later load or reload would pass a null
        // context to the database helper and the adapter.
        context = null;
        super.onDetach();
        handler.removeCallbacks(pendingRunnable);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // save the selected date in the state bundle
        outState.putSerializable("hr_date", selectedDate);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registers only if not already registered, so running onStart twice does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregisters before the superclass stops, so no HolderList event reaches onAllDataEvent
        // after onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }
}
