/*
 * Shows one day of sleep records from the local vitals database as a line chart of whole sleep
 * hours and a list, with arrows to step between days. onAttach stores the context, and
 * onCreateView binds the views, resets DateUtils.dayOffset and calls loadRecords for the current
 * date, which creates the list adapter. Each arrow tap then calls refreshForDate, which reruns the
 * query and passes the result to that adapter. Both paths set the shared sleepRecords field before
 * charting, because updateChart reads that field. Nothing here listens for EventBus events, so new
 * data is picked up only when a day is loaded again.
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

import com.ixvetra.patient.adapter.HeartRateAdapter2;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.model.SleepRecord;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SleepFragment extends Fragment {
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

    //region String Declaration
    String dateKey;
    List<SleepRecord> sleepRecords;//latest records can be get by doing reverse
    /**
     * Filled only by refreshForDate, which then makes sleepRecords refer to this same list.
     */
    List<SleepRecord> allRecords;
    //endregion

    //region Context  fragment Declaration
    private Context context;

    //endregion

    //region Adapter and List Declarations
    private HeartRateAdapter2 sleepAdapter;
    //endregion

    //region Database Helper Instance Declaration
    private VitalsDatabaseHelper dbHelper;
    //endregion

    //region Date Declaration
    private Date selectedDate = new Date();
    //endregion

    //region Handler Declaration
    final Handler handler = new Handler();
    Runnable refreshTask;
    //endregion


    //region load getDatabaseReading Records
    private void loadRecords(Date date) {
        //get current day records
        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);

        // A new helper is made per load from the attached context.
        dbHelper = new VitalsDatabaseHelper(context);
        dbHelper.openDatabase();
        // No filtering here: every sleep row for dateKey goes to the chart and the list, and the
        // list the helper returns is used directly.
        sleepRecords = dbHelper.getSleepByDate(dateKey);
        dbHelper.close();

        // Reverses that list in place, so chart point 0 and the list's first row come from the
        // last row the helper returned.
        Collections.reverse(sleepRecords);


        //region updateChart
        updateChart(sleepRecords);
        //endregion

        sleepAdapter = new HeartRateAdapter2(context, sleepRecords);
        // Only loadRecords creates sleepAdapter and the layout manager; refreshForDate relies on
        // both already being set.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvVertical.setLayoutManager(mLayoutManager);
        rvVertical.setAdapter(sleepAdapter);

        //set date
        String datStr = "dd-MM-yyyy";
        txtDate.setText(android.text.format.DateFormat.format(datStr, date));

        updateEmptyState(date, sleepRecords);
    }
//endregion

    //region Chart work
    private void setupChart() {
        // no description text
        chartGradientFill.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chartGradientFill.setTouchEnabled(false);
        // Touch is off, so the drag and scale flags below stay inert unless touch is enabled
        // again.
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

        // A fixed 0 floor keeps short nights from being drawn against a raised baseline, and the
        // fill formatter draws down to it.
        leftAxis.setAxisMinimum(0.f);
        leftAxis.setLabelCount(6, false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.BLUE);

        chartGradientFill.getAxisRight().setEnabled(false);

        Legend l = chartGradientFill.getLegend();
        l.setEnabled(false);

        // Replays a one-second animation on every chart update, since updateChart calls setupChart
        // after each fill.
        chartGradientFill.animateXY(1000, 1000);
        chartGradientFill.invalidate();
    }

    private void updateChart(List<SleepRecord> readings) {

        // Plots the sleepRecords field; both callers set that field to the same list they pass in,
        // so the two agree.
        fillChartData(sleepRecords.size(), sleepRecords);

        setupChart();
    }

    private void fillChartData(int count, List<SleepRecord> posts) {

        ArrayList<Entry> yVals = new ArrayList<Entry>();

        for (int i = 0; i < count; i++) {

            SimpleDateFormat df = new SimpleDateFormat("hh:mm a");

            try {
                // Start and end are parsed as decimal longs and read by new Date(long) as
                // milliseconds since the epoch.
                String start = df.format(new Date(Long.parseLong(posts.get(i).getStartTime())));
                String end = df.format(new Date(Long.parseLong(posts.get(i).getEndTime())));

                // Formatting to hh:mm a and parsing back discards the calendar date, so both Dates
                // land on the same base day and diff measures only the clock-time gap.
                Date dateStart = df.parse(start);
                Date dateEnd = df.parse(end);

                // Get msec from each, and subtract.
                long diff = dateEnd.getTime() - dateStart.getTime();
                // A sleep that runs past midnight ends "before" it starts: add the day back.
                if (diff < 0) diff += 1000 * 60 * 60 * 24;
                // After the adjustment above, diff is under 24 h, so days is always 0; equal start
                // and end times give 0 h, not 24.
                long days = (int) (diff / (1000 * 60 * 60 * 24));
                long hours = (int) ((diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                // A sleep from 10:30 PM to 6:15 AM gives 7 h 45 m.
                long minutes = (int) (diff - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);

                Float xValue = Float.parseFloat(i + "");
                // Only whole hours become the y value, so the 7 h 45 m sleep above plots as 7.
                Float yValue = Float.parseFloat(hours + "");

                // x is the record's position, so points are evenly spaced no matter when each
                // sleep began.
                yVals.add(new Entry(i, yValue));

            } catch (ParseException e) {
                e.printStackTrace();
                // A parse failure stops the loop: points built so far are kept and later records
                // get none, though the list still shows them.
                break;
            }

        }
        // Later loads replace the values of data set 0 and notify the data and the chart, keeping
        // the first load's styling; an empty day leaves a data set with no entries.
        if (chartGradientFill.getData() != null &&
                ((LineData) chartGradientFill.getData()).getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) ((LineData) chartGradientFill.getData()).getDataSetByIndex(0);
            set.setValues(yVals);
            ((LineData) chartGradientFill.getData()).notifyDataChanged();
            chartGradientFill.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");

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
            // The fill reaches down to the left axis minimum, which setupChart fixes at 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet entry, LineDataProvider provider) {
                    return chartGradientFill.getAxisLeft().getAxisMinimum();
                }
            });

            // create a data object with the datasets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);

            // set data
            chartGradientFill.getDescription().setEnabled(false);
            chartGradientFill.setData(data);
        }
    }


    private void refreshForDate(Date date) {

        // Writes the date label before querying, then repeats loadRecords' query and reversal but
        // feeds the existing adapter.
        txtDate.setText(android.text.format.DateFormat.format("dd-MM-yyyy", date));
        //set day records in chart and recylerview with respect to selected date

        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        dbHelper = new VitalsDatabaseHelper(context);
        dbHelper.openDatabase();
        allRecords = dbHelper.getSleepByDate(dateKey);
        dbHelper.close();

        sleepRecords = new ArrayList<>();
        // sleepRecords becomes the same list object as allRecords, so the reverse below reorders
        // both.
        sleepRecords = allRecords;
        Collections.reverse(sleepRecords);

        updateChart(sleepRecords);
        sleepAdapter.updateItems(context, sleepRecords);

        updateEmptyState(date, sleepRecords);
    }

    private void updateEmptyState(Date date, List<SleepRecord> posts) {
        //region update empty state
        if (posts.size() > 0) {
            rvVertical.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            rvVertical.setVisibility(View.GONE);

            // Compares day strings in dd-MM-yyyy form, so any time on the device's current date
            // picks no_reading_current_date.
            if (android.text.format.DateFormat.format("dd-MM-yyyy", date).equals(android.text.format.DateFormat.format("dd-MM-yyyy", new Date()))) {
                // getActivity() is non-null only while the fragment is attached.
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_current_date));
            } else {
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_other_date));
            }
        }
    }
    //endregion

    //endregion


    //region Fragment's Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both arguments land in locals only; no field keeps them.
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_heart_rate, parent, false);
        // Assigns the @BindView fields through SleepFragment_ViewBinding before loadRecords
        // touches the views; the inflated layout is fragment_heart_rate, so its ids must match
        // those fields.
        ButterKnife.bind(this, view);

        selectedDate = new Date();
        // dayOffset is a static field of DateUtils, so resetting it here affects every other user
        // of DateUtils in the process.
        DateUtils.dayOffset = 0;
        loadRecords(selectedDate);


        // Captured once as a final string for the listeners; if the view outlives midnight, they
        // keep comparing against the earlier day.
        final String todayKey = new SimpleDateFormat("yyyyMMdd").format(new Date());

        String currentKey = DateUtils.formatDate(selectedDate);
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
                // Either branch keeps prevD visible; only the else branch also reveals nexD.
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
                // date.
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
        // loadRecords and refreshForDate build VitalsDatabaseHelper from context, so they rely on
        // running between onAttach and this point.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so that the first loadRecords in onCreateView has a context for the helper
        // and the adapter.
        this.context = context;
    }
    //endregion
}
