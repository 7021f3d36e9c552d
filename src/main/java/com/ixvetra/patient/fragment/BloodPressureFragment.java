/*
 * Shows one day's blood pressure readings, as a chart and a list. The code loads the rows stored
 * under a date key, drops those whose diastolic value is 0, reverses the rest, and plots the
 * diastolic values. onCreateView binds the views and loads today through updateForDate, which also
 * builds the adapter. Later prev/next clicks and HolderList events go through refreshForDate,
 * which reloads and updates that same adapter. The context comes from onAttach and is cleared in
 * onDetach, and each load creates a database helper from it.
 */
package com.ixvetra.patient.fragment;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.HolderList;
import com.ixvetra.patient.adapter.Spo2Adapter;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.model.BloodPressureRecord;
import com.ixvetra.patient.utility.DateUtils;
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

public class BloodPressureFragment extends Fragment {

    private Context context;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.rvVertical)
    RecyclerView rvVertical;

    @BindView(R.id.mDate)
    TextView txtDate;

    @BindView(R.id.prevD)
    ImageView prevD;

    @BindView(R.id.nexD)
    ImageView nexD;

    @BindView(R.id.chartGradientFill)
    LineChart chartGradientFill;


    /**
     * allReadings holds every row fetched for dateKey; readings is the filtered, reversed subset
     * that both the chart and the adapter show.
     */
    List<BloodPressureRecord> allReadings;
    List<BloodPressureRecord> readings;

    /**
     * Built by updateForDate and refreshForDate from the attached context before any query.
     */
    private VitalsDatabaseHelper dbHelper;

    /**
     * The day being shown; onCreateView resets it to now, prev/next clicks replace it, and
     * onSaveInstanceState writes it under "hr_date".
     */
    private Date selectedDate = new Date();

    final Handler handler = new Handler();


    private Spo2Adapter adapter;

    Runnable refreshTask;

    /**
     * Key built by DateUtils.formatDate from the selected date and passed to getBloodByDate.
     */
    String dateKey;

    /**
     * Does a full rebuild, creating a new adapter and layout manager. Example: fetched rows with
     * diastolic 80, 0, 75 become readings [75-row, 80-row], so the chart has 75 at x 0 and 80 at x
     * 1.
     */
    private void updateForDate(Date date) {
        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        dbHelper = new VitalsDatabaseHelper(context);
        // The helper is opened before the query and closed right after, so no connection is held
        // between loads.
        dbHelper.openDatabase();
        allReadings = dbHelper.getBloodByDate(dateKey);
        dbHelper.close();

        readings = new ArrayList<>();
        for (int x = 0; x < allReadings.size(); x++) {
            // Rows with a diastolic value of 0 appear in neither the chart nor the list.
            if (allReadings.get(x).getBloodDBP() != 0) {
                readings.add(allReadings.get(x));
            }
        }

        // Reversal sets both the list order and the chart x index; the chart is filled before the
        // adapter is created.
        Collections.reverse(readings);

        updateChart(readings);


        adapter = new Spo2Adapter(context, readings);
        LinearLayoutManager rvVeirticalLayoutManager = new LinearLayoutManager(context);
        rvVertical.setLayoutManager(rvVeirticalLayoutManager);
        rvVertical.setAdapter(adapter);
        txtDate.setText(DateFormat.format("dd-MM-yyyy", date));

        updateEmptyState(date, readings);
    }


    /**
     * Runs after every data fill. It fixes the y axis at a minimum of 0 with about six labels,
     * hides the description, right axis and legend, and replays a one-second XY animation on each
     * load.
     */
    private void setupChart() {

        chartGradientFill.getDescription().setEnabled(false);

        chartGradientFill.setTouchEnabled(false);

        // enable scaling and dragging
        chartGradientFill.setDragEnabled(true);
        chartGradientFill.setScaleEnabled(true);

        chartGradientFill.setPinchZoom(false);
        chartGradientFill.setDrawGridBackground(false);

        XAxis xAxis = chartGradientFill.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.BLUE);

        xAxis.setGridLineWidth(1);
        YAxis left = chartGradientFill.getAxisLeft();
        left.setAxisMinimum(0f);
        left.setLabelCount(6, false);
        left.setTextColor(Color.WHITE);
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        left.setDrawGridLines(true);
        left.setGridColor(Color.BLUE);

        chartGradientFill.getAxisRight().setEnabled(false);

        chartGradientFill.getLegend().setEnabled(false);
        chartGradientFill.animateXY(1000, 1000);

        chartGradientFill.invalidate();
    }


    /**
     * Plots the field readings rather than the parameter; both callers pass that same list, so
     * they agree.
     */
    private void updateChart(List<BloodPressureRecord> readings) {

        fillChartEntries(this.readings.size(), this.readings);
        setupChart();


    }


    /**
     * Each entry takes its index as x and its diastolic value as y. The first call creates the
     * data set; later calls replace the values of data set 0 and notify the chart. An empty list
     * gives an empty data set rather than null data.
     */
    private void fillChartEntries(int iEntries, List<BloodPressureRecord> readings) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < iEntries; i++) {
            Float.parseFloat("" + i);
            // The diastolic value is turned into a string and parsed back, so 80 becomes 80.0f.
            float yVal = Float.parseFloat(String.valueOf(readings.get(i).getBloodDBP()));
            values.add(new Entry(i, yVal));
        }

        if (chartGradientFill.getData() != null &&
                chartGradientFill.getData().getDataSetCount() > 0) {
            ((LineDataSet) chartGradientFill.getData().getDataSetByIndex(0)).setValues(values);
            ((LineData) chartGradientFill.getData()).notifyDataChanged();
            chartGradientFill.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");

            // Cubic Bezier mode with intensity 0.2 smooths the line between points.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2F);

            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.setLineWidth(1);
            set1.setCircleRadius(4);
            set1.setCircleColor(Color.WHITE);
            set1.setFillColor(Color.rgb(225, 211, 87));
            set1.setColor(Color.WHITE);

            set1.setHighLightColor(Color.WHITE);
            set1.setFillAlpha(100);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill area reaches down to the left axis minimum, which setupChart sets
                    // to 0.
                    return chartGradientFill.getAxisLeft().getAxisMinimum();
                }
            });

            // create a data object with the data set
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);

            // set data
            chartGradientFill.getDescription().setEnabled(false);
            chartGradientFill.setData(data);
        }

    }

    /**
     * Updates the date label before the reload, so the label changes even when the data does not.
     */
    private void refreshForDate(Date date) {

        txtDate.setText(DateFormat.format("dd-MM-yyyy", date));

        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        dbHelper = new VitalsDatabaseHelper(context);
        dbHelper.openDatabase();
        allReadings = dbHelper.getBloodByDate(dateKey);
        dbHelper.close();

        // When the fetched list equals the current readings, the chart, list and empty state are
        // left as they are.
        if (!allReadings.equals(readings)) {

            readings = new ArrayList<>();


            for (int x = 0; x < allReadings.size(); x++) {
                if (allReadings.get(x).getBloodDBP() != 0) {
                    readings.add(allReadings.get(x));
                }
            }


            Collections.reverse(readings);

            updateChart(readings);


            // Needs the adapter made in updateForDate, which onCreateView calls before any click or event
            // can reach here.
            adapter.updateData(context, readings);
            updateEmptyState(date, readings);
        }
    }


    /**
     * Shows the list when there are readings, otherwise the no-data panel with a message. Both
     * dates are compared as dd-MM-yyyy strings, so any time on today's date picks the current-date
     * message.
     */
    private void updateEmptyState(Date date, List<BloodPressureRecord> readings) {
        if (readings.size() > 0) {
            rvVertical.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            rvVertical.setVisibility(View.GONE);

            String dateFormat = "dd-MM-yyyy";
            if (DateFormat.format(dateFormat, date).equals(DateFormat.format(dateFormat, new Date()))) {
                // getActivity() is used here, so this needs the fragment attached to an activity.
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_current_date));
            } else {
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_other_date));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        selectedDate = new Date();
        // Resets DateUtils' static dayOffset to 0 with each new view, alongside selectedDate; prev
        // and next clicks then take their dates from DateUtils rather than from selectedDate.
        DateUtils.dayOffset = 0;
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_heart_rate, container, false);

        ButterKnife.bind(this, view);

        // Creates the adapter before any listener or event can call refreshForDate, which depends
        // on it.
        updateForDate(selectedDate);

        // today is computed once as yyyyMMdd and captured by both click listeners, so it does not
        // change while this view lives.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        final String today = formatter.format(new Date());

        // Sets prev's initial visibility by comparing today with the formatted selected date.
        if (DateUtils.isDateOnOrBefore(today, DateUtils.formatDate(selectedDate))) {
            prevD.setVisibility(View.VISIBLE);
        } else {
            prevD.setVisibility(View.GONE);
        }

        prevD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches leave prev visible; the else branch also shows next.
                selectedDate = DateUtils.getPreviousDate();
                String calDate = DateUtils.formatDate(selectedDate);
                if (DateUtils.isDateOnOrBefore(today, calDate)) {
                    prevD.setVisibility(View.VISIBLE);
                } else {
                    nexD.setVisibility(View.VISIBLE);
                    prevD.setVisibility(View.VISIBLE);

                }
                refreshForDate(selectedDate);
            }
        });

        nexD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDate = DateUtils.getNextDate();
                String calDate = DateUtils.formatDate(selectedDate);
                // next is hidden when isDateOnOrBefore(today, calDate) holds for the new date, and
                // shown otherwise.
                if (DateUtils.isDateOnOrBefore(today, calDate)) {
                    nexD.setVisibility(View.GONE);
                } else {
                    nexD.setVisibility(View.VISIBLE);

                }
                refreshForDate(selectedDate);
            }
        });


        return view;


    }

    @Override
    public void onDetach() {
        // Later database loads build their helper from this field, so it must be set again by
        // onAttach first.
        context = null;
        super.onDetach();
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("hr_date", selectedDate);

    }


    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second registration when onStart runs again without a
        // matching onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * MAIN delivery lets the handler touch views directly. Any HolderList event reloads the
     * currently selected date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllDataEvent(HolderList holderList) {
        refreshForDate(selectedDate);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
