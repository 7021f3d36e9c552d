/*
 * Shows one day of respiratory-rate readings from the local vitals database as a line chart and a
 * list, with arrows to step between days. After onAttach stores the context, onCreateView binds
 * the views, resets DateUtils.dayOffset and calls loadRecords for the current date, which builds
 * the adapter. Arrow taps and EventBus HolderList events then call refreshForDate, which reruns
 * the query and reuses that adapter. Both paths share the readings lists, selectedDate and the
 * chart's single data set, and both call updateChart (fill, then setup) and then updateEmptyState,
 * in that order.
 */
package com.ixvetra.patient.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.ixvetra.patient.adapter.TemperatureAdapter;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.model.VitalSignsRecord;
import com.ixvetra.patient.utility.DateUtils;
import com.ixvetra.pregnomy.R;
import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.components.Legend;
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

public class RrFragment extends Fragment {
    //region UI Declaration
    @BindView(R.id.rvVertical)
    RecyclerView rvVertical;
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

    //endregion
    List<VitalSignsRecord> readings, allReadings;

    //region String Declaration
    String dateKey;
    //endregion

    //region Context  fragment Declaration
    private Context context;
    //endregion

    //region Adapter and List Declarations
    private TemperatureAdapter vitalAdapter;
    //endregion

    //region Database Helper Instance Declaration
    private VitalsDatabaseHelper dbHelper;
    //endregion

    //region Date Declaration
    private Date selectedDate = new Date();
    //endregion

    //region Handler Declaration
    final Handler handler = new Handler();
    /**
     * Never assigned here, so removeCallbacks in onDetach receives null.
     */
    Runnable refreshTask;
    //endregion

    private void loadRecords(Date date) {
        //get current day records
        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);

        // A fresh helper is built per load from the attached context.
        dbHelper = new VitalsDatabaseHelper(context);
        dbHelper.openDatabase();
        // allReadings holds every row the helper returns for dateKey; readings, built below, is a
        // separate list, so filtering never changes allReadings.
        allReadings = dbHelper.getAllDataByDate(dateKey);
        dbHelper.close();

        // remove zero values
        readings = new ArrayList<>();
        for (int i = 0; i < allReadings.size(); i++) {
            // intValue() truncates toward zero, so a rate of 0.4 counts as zero and is dropped
            // while 12.0 is kept; a day whose rows are all zero ends up on the empty-state view.
            if (allReadings.get(i).getRespiratoryRateValue().intValue() != 0) {
                readings.add(allReadings.get(i));
            }
        }

        // Reverses the helper's order in place, so chart point 0 and the list's first row both
        // come from the last row the helper returned.
        Collections.reverse(readings);

        //region updateChart
        updateChart(readings);
        //endregion

        vitalAdapter = new TemperatureAdapter(context, readings);
        // Only this method creates the adapter and layout manager; refreshForDate calls
        // vitalAdapter.updateItems, so it relies on loadRecords having run first for the current
        // view.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvVertical.setLayoutManager(mLayoutManager);
        rvVertical.setAdapter(vitalAdapter);

        //set date
        String datStr = "dd-MM-yyyy";
        txtDate.setText(android.text.format.DateFormat.format(datStr, date));

        updateEmptyState(date, readings);
    }

    //region Chart work
    private void setupChart() {
        // no description text
        chartGradientFill.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chartGradientFill.setTouchEnabled(false);
        // With touch disabled the chart ignores all gestures, so the drag, scale and pinch flags
        // below have no effect unless touch is switched back on.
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
        xAxis.setGridLineWidth(1f);

        YAxis leftAxis = chartGradientFill.getAxisLeft();

        // Fixing the minimum at 0 keeps the y scale from starting at the day's lowest rate, and
        // gives the fill formatter its baseline, since it reads this minimum at draw time.
        leftAxis.setAxisMinimum(0.f);
        leftAxis.setLabelCount(6, false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.BLUE);

        chartGradientFill.getAxisRight().setEnabled(false);

        Legend l = chartGradientFill.getLegend();
        l.setEnabled(false);

        // updateChart calls this after every fill, so each day change replays a one-second
        // animation on both axes before the redraw.
        chartGradientFill.animateXY(1000, 1000);
        chartGradientFill.invalidate();
    }

    private void updateChart(List<VitalSignsRecord> readings) {

        // Data goes in before styling: on the first call fillChartData builds the styled data set,
        // and setupChart then configures the axes and animates whatever data is present.
        fillChartData(readings.size(), readings);

        setupChart();
    }

    private void fillChartData(int count, List<VitalSignsRecord> posts) {

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        // x is the position in readings, not a time: three readings become points at x = 0, 1 and
        // 2, in the reversed order.
        for (int i = 0; i < count; i++) {
            Float xValue = Float.parseFloat(i + "");
            // The rate goes through its string form and Float.parseFloat to become the y value, so
            // a stored 18 plots as 18.0.
            Float yValue = Float.parseFloat(posts.get(i).getRespiratoryRateValue() + "");

            yVals.add(new Entry(i, yValue));
        }

        // After the first day, only data set 0 gets new values and both the data and the chart are
        // told to recompute, keeping the styling from the else branch; an empty day leaves a data
        // set with no entries.
        if (chartGradientFill.getData() != null &&
                ((LineData) chartGradientFill.getData()).getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) ((LineData) chartGradientFill.getData()).getDataSetByIndex(0);
            set.setValues(yVals);
            ((LineData) chartGradientFill.getData()).notifyDataChanged();
            chartGradientFill.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");

            // Cubic Bezier with intensity 0.2 smooths the line between points, and white circles
            // of radius 4 mark each reading.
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
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet entry, LineDataProvider provider) {
                    return chartGradientFill.getAxisLeft().getAxisMinimum();
                }
            });

            // create a data object with the datasets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            // With values hidden, the 9f text size above has no visible effect unless drawing
            // values is turned on.
            data.setDrawValues(false);

            // set data
            chartGradientFill.getDescription().setEnabled(false);
            chartGradientFill.setData(data);
        }
    }
    //endregion

    //region refreshForDate
    private void refreshForDate(Date date) {

        // Runs the same query, zero filter and reversal as loadRecords, but writes the date label
        // first and passes the new list to the existing adapter instead of building a new one.
        txtDate.setText(android.text.format.DateFormat.format("dd-MM-yyyy", date));
        //set day records in chart and recylerview with respect to selected date

        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        dbHelper = new VitalsDatabaseHelper(context);
        dbHelper.openDatabase();
        allReadings = dbHelper.getAllDataByDate(dateKey);
        dbHelper.close();

        readings = new ArrayList<>();
        for (int i = 0; i < allReadings.size(); i++) {
            if (allReadings.get(i).getRespiratoryRateValue().intValue() != 0) {
                readings.add(allReadings.get(i));
            }
        }

        Collections.reverse(readings);

        updateChart(readings);
        vitalAdapter.updateItems(context, readings);

        updateEmptyState(date, readings);
    }
//endregion

    private void updateEmptyState(Date date, List<VitalSignsRecord> posts) {
        //region update empty state
        if (posts.size() > 0) {
            rvVertical.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            rvVertical.setVisibility(View.GONE);

            // Compares the chosen day and the device's current day as dd-MM-yyyy strings, so any
            // time on today's date picks no_reading_current_date and every other day picks
            // no_reading_other_date.
            if (android.text.format.DateFormat.format("dd-MM-yyyy", date).equals(android.text.format.DateFormat.format("dd-MM-yyyy", new Date()))) {
                // getActivity() is non-null only while the fragment is attached, so this path
                // needs the fragment to be attached.
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_current_date));
            } else {
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_other_date));
            }
        }
    }
    //endregion


    //region Fragment's Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two arguments are read into locals only; nothing else in the class uses them.
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_temprature, parent, false);
        // Fills the @BindView fields through RrFragment_ViewBinding; it must come before
        // loadRecords, which writes to the chart, list and date label.
        ButterKnife.bind(this, view);

        selectedDate = new Date();
        // dayOffset is a static field of DateUtils, so resetting it here affects every other user
        // of DateUtils in the process.
        DateUtils.dayOffset = 0;
        loadRecords(selectedDate);


        // Captured once as a final string for the click listeners; if the view outlives midnight,
        // the listeners keep comparing against the earlier day.
        final String todayKey = new SimpleDateFormat("yyyyMMdd").format(new Date());

        String currentKey = DateUtils.formatDate(selectedDate);
        // prevD is shown only when isDateOnOrBefore(todayKey, currentKey) holds for the starting
        // date; nexD keeps its layout visibility.
        if (DateUtils.isDateOnOrBefore(todayKey, currentKey)) {
            prevD.setVisibility(View.VISIBLE);
        } else {
            prevD.setVisibility(View.GONE);
        }


        prevD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // getPreviousDate and getNextDate take no date, so the day they return depends on
                // state kept in DateUtils rather than on selectedDate.
                selectedDate = DateUtils.getPreviousDate();
                String currentKey = DateUtils.formatDate(selectedDate);
                // Either branch leaves prevD visible; only the else branch also shows nexD.
                if (DateUtils.isDateOnOrBefore(todayKey, currentKey)) {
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
                String currentKey = DateUtils.formatDate(selectedDate);
                // nexD is hidden once isDateOnOrBefore(todayKey, currentKey) holds for the new
                // date, and shown otherwise.
                if (!DateUtils.isDateOnOrBefore(todayKey, currentKey)) {
                    nexD.setVisibility(View.VISIBLE);
                } else {
                    nexD.setVisibility(View.GONE);
                }
                refreshForDate(selectedDate);

            }
        });


        return view;
    }

    @Override
    public void onDetach() {
        // loadRecords and refreshForDate both build VitalsDatabaseHelper from context, so they
        // rely on running between onAttach and this point.
        context = null;
        super.onDetach();
        handler.removeCallbacks(refreshTask);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores selectedDate as a Serializable under "hr_date"; onCreateView starts from the
        // current date regardless.
        outState.putSerializable("hr_date", selectedDate);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The registration check prevents a double subscribe if onStart runs again without onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering before super.onStop means no HolderList events are delivered to a
            // stopped fragment.
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllDataEvent(HolderList event) {

        // The event's contents are not read: any HolderList post reloads the currently selected
        // day, and MAIN delivery keeps the view updates on the UI thread.
        refreshForDate(selectedDate);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so that the first loadRecords in onCreateView has a context for the database
        // helper and the adapter.
        this.context = context;
    }

}
