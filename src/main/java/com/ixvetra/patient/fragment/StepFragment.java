/*
 * Shows one day's step readings as a filled line chart and a list, with arrow buttons to move
 * between days. onCreateView binds the views, loads today through setupList and wires the arrows.
 * setupList creates the StepAdapter, and later date changes go through refreshDate, which reuses
 * it. Each load queries a VitalsDatabaseHelper by a DateUtils date key and reverses the rows
 * without filtering them. It then passes the same list to the chart, the adapter and the
 * empty-state view. The chart's single dataset is built on the first load, and later loads replace
 * its values.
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

import com.ixvetra.patient.adapter.StepAdapter;
import com.ixvetra.patient.model.VitalSignsRecord;
import com.ixvetra.patient.utility.DateUtils;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.pregnomy.R;
import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StepFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach. The database helper and adapter are built from it,
     * so loads need the fragment attached.
     */
    private Context context;
    @BindView(R.id.rvVertical)
    RecyclerView rvVertical;
    Runnable pendingRunnable;
    String dateKey;
    @BindView(R.id.nexD)
    ImageView nexD;
    @BindView(R.id.prevD)
    ImageView prevD;
    @BindView(R.id.mDate)
    TextView txtDate;
    List<VitalSignsRecord> allReadings;
    /**
     * Holds the list shown by both the chart and the adapter. Unlike the nonzero filter in
     * Spo2Fragment, it keeps every row the query returns.
     */
    List<VitalSignsRecord> readings;
    private VitalsDatabaseHelper database;
    private StepAdapter adapter;
    @BindView(R.id.chartGradientFill)
    LineChart chartGradientFill;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Holds the date on screen, which both arrow handlers overwrite.
     */
    private Date selectedDate = new Date();
    final Handler handler = new Handler();

    public StepFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Performs the first load. It must run after ButterKnife.bind and before refreshDate, which
     * calls updateItems on the adapter created here.
     */
    private void setupList(Date date) {
        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        database = new VitalsDatabaseHelper(context);
        database.openDatabase();
        readings = database.getAllDataByDate(dateKey);
        database.close();
        // Reverses the query result in place and keeps every row. For example, step values [120,
        // 0, 300] become [300, 0, 120], and zero values stay in.
        Collections.reverse(readings);
        // Charts the readings field. It must run after the reverse so the chart and the list share
        // one order.
        updateChart(readings);
        adapter = new StepAdapter(context, readings);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context);
        rvVertical.setLayoutManager(verticalLayoutManager);
        rvVertical.setAdapter(adapter);
        txtDate.setText(DateFormat.format("dd-MM-yyyy", date));
        updateEmptyState(date, readings);
    }

    /**
     * Shows either the list or the no-data panel. When the list is empty, it chooses the message
     * by whether the date's dd-MM-yyyy string equals today's. getActivity() must be non-null.
     */
    private void updateEmptyState(Date date, List<VitalSignsRecord> readings) {
        if (readings.size() > 0) {
            rvVertical.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            rvVertical.setVisibility(View.GONE);
            if (DateFormat.format("dd-MM-yyyy", date).equals(DateFormat.format("dd-MM-yyyy", new Date()))) {
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_current_date));
            } else {
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_other_date));
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_heart_rate, container, false);

        // Fills the @BindView fields, which every later step reads.
        ButterKnife.bind(this, view);


        selectedDate = new Date();
        // Resets the static DateUtils.dayOffset. The date stepping in getPreviousDate and
        // getNextDate is held in DateUtils, not here.
        DateUtils.dayOffset = 0;
        setupList(selectedDate);
        final SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
        String t = s.format(new Date());
        // selectedDate was just set to now, so this compares today's key with itself to decide
        // prevD's first visibility.
        if (DateUtils.isDateOnOrBefore(t, DateUtils.formatDate(selectedDate))) {
            prevD.setVisibility(View.VISIBLE);
        } else {
            prevD.setVisibility(View.GONE);
        }
        String todayKey = t;

        prevD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back using DateUtils. Both branches keep prevD visible, and only the else
                // branch also shows nexD.
                selectedDate = DateUtils.getPreviousDate();
                String key = DateUtils.formatDate(selectedDate);
                if (DateUtils.isDateOnOrBefore(todayKey, key)) {
                    prevD.setVisibility(View.VISIBLE);
                } else {
                    nexD.setVisibility(View.VISIBLE);
                   prevD.setVisibility(View.VISIBLE);
                }

                refreshDate(selectedDate);
            }
        });

        nexD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides nexD when DateUtils.isDateOnOrBefore(todayKey, key) is true for the new
                // date, and shows it otherwise.
                selectedDate = DateUtils.getNextDate();
                String key = DateUtils.formatDate(selectedDate);
                if (DateUtils.isDateOnOrBefore(todayKey, key)) {
                    nexD.setVisibility(View.GONE);
                } else {
                    nexD.setVisibility(View.VISIBLE);
                }
                refreshDate(selectedDate);
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
        // Removes any pendingRunnable still queued on handler when the fragment detaches.
        handler.removeCallbacks(pendingRunnable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores selectedDate in the saved state under the "hr_date" key.
        outState.putSerializable("hr_date", selectedDate);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Runs on every load, so the axis styling and the one-second XY animation repeat each time the
     * date changes.
     */
    private void configureChart() {

        // no description text
        chartGradientFill.getDescription().setEnabled(false);
        // disable touch gestures
        chartGradientFill.setTouchEnabled(false);

        // enable scaling and dragging
        chartGradientFill.setDragEnabled(true);
        // Touch is disabled above, so the drag and scale flags have no gestures to act on.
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

        // Fixes the Y axis at 0. The fill formatter uses this minimum as the bottom of the shaded
        // area.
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

    /**
     * Charts the readings field, with readings.size() as the count.
     */
    private void updateChart(List<VitalSignsRecord> values) {
        fillChartData(readings.size(), readings);
        configureChart();


    }

    /**
     * Creates one Entry per record, with x as the list index and y as getStepValue. For example,
     * [300, 0, 120] gives (0,300), (1,0) and (2,120).
     */
    private void fillChartData(int count, List<VitalSignsRecord> records) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Float.parseFloat(i + "");
            float val2 = (Float.parseFloat(String.valueOf(records.get(i).getStepValue())));
            values.add(new Entry(i, val2));
        }

        // On later loads, it keeps dataset 0 and its styling and only replaces the entries before
        // telling the chart to recompute.
        if (chartGradientFill.getData() != null &&
                chartGradientFill.getData().getDataSetCount() > 0) {
            ((LineDataSet) chartGradientFill.getData().getDataSetByIndex(0)).setValues(values);
            chartGradientFill.getData().notifyDataChanged();
            chartGradientFill.notifyDataSetChanged();
        } else { // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");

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

            // Anchors the fill at the left axis minimum, which configureChart sets to 0.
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
     * Reloads the chart, list and empty state for a date and reuses the existing adapter.
     * setupList must therefore have run first.
     */
    private void refreshDate(final Date date) {
        txtDate.setText(DateFormat.format("dd-MM-yyyy", date));
        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        database = new VitalsDatabaseHelper(context);
        database.openDatabase();

        allReadings = database.getAllDataByDate(dateKey);
        database.close();
        readings = new ArrayList<>();
        // After this line, readings and allReadings are the same list object, so the reverse below
        // reorders both.
        readings = allReadings;
        Collections.reverse(readings);
        updateChart(readings);
        adapter.updateItems(context, readings);
        updateEmptyState(date, readings);


    }

}
