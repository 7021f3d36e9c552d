/*
 * Shows one day's HRV analysis records both as a list and as a chart with three lines, with
 * previous/next arrows to step between days. setupAdapterForDate loads the first day, fills the
 * chart and builds the adapter. refreshForDate later reloads selectedDate into the same chart
 * datasets and adapter. Each load runs setChartEntries, which calls buildChartEntries and
 * setChartData and then styleChart. selectedDate comes back from the saved-state bundle on
 * recreation; otherwise DateUtils.dayOffset is reset before today is loaded.
 */
package com.ixvetra.patient.hrv;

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

import com.ixvetra.patient.adapter.HrvAdapter;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.model.DetailRecord;
import com.ixvetra.patient.utility.DateUtils;
import com.ixvetra.pregnomy.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HrvFragment extends Fragment {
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

    private HrvAdapter adapter;
    /**
     * Records for dateKey, shared by the chart and the adapter; each refresh replaces the list.
     */
    List<DetailRecord> readings;

    String dateKey;
    private Context context;
    private VitalsDatabaseHelper readingRepository;
    /**
     * Day on screen; the arrow handlers set it and onSaveInstanceState stores it.
     */
    private Date selectedDate = new Date();

    final Handler handler = new Handler();
    Runnable refreshTask;

    /**
     * First load: queries the day's records, fills the chart from them before the adapter exists,
     * then attaches a new adapter and layout manager. refreshForDate depends on this having run.
     */
    private void setupAdapterForDate(Date date) {

        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        readingRepository = new VitalsDatabaseHelper(context);
        readingRepository.openDatabase();
        readings = readingRepository.getHrvAnalysisByDate(dateKey);
        setChartEntries(readings);
        adapter = new HrvAdapter(context, readings, getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        txtDate.setText(DateFormat.format("dd-MM-yyyy", date));
        updateEmptyState(date, readings);
    }

    /**
     * Runs after every data load, so each date change reapplies the same settings and replays the
     * one-second animation. Only the left y axis shows labels; the right axis and the legend are
     * switched off.
     */
    private void styleChart() {
        chartGradientFill.getDescription().setEnabled(false);
        chartGradientFill.setTouchEnabled(false);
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

        YAxis yAxis = chartGradientFill.getAxisLeft();
        // A granularity of 1 stops the left-axis label step from falling below one unit.
        yAxis.setGranularity(1);
        // Asks for about six labels; false lets the library pick rounded values near six instead
        // of forcing exactly six.
        yAxis.setLabelCount(6, false);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(Color.BLUE);

        YAxis rightYAxis = chartGradientFill.getAxisRight();
        rightYAxis.setEnabled(false);

        Legend legend = chartGradientFill.getLegend();
        legend.setEnabled(false);
        chartGradientFill.animateXY(1000, 1000);

        chartGradientFill.invalidate();
    }

    /**
     * Rebuilds all three series from the whole list, then restyles and redraws the chart.
     */
    private void setChartEntries(List<DetailRecord> readings) {
        buildChartEntries(readings.size(), readings);
        styleChart();
    }

    /**
     * Turns record i into three points that share x = i: getLevel goes on the first series,
     * getUnit on the second and getGroup on the third. For example, three records with level
     * strings "42", "55" and "38" give the first series (0,42), (1,55) and (2,38). hrvCount must
     * not exceed readings.size(); both callers pass exactly that size.
     */
    private void buildChartEntries(int hrvCount, List<DetailRecord> readings) {
        ArrayList<com.github.mikephil.charting.data.Entry> values1 = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.data.Entry> values2 = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.data.Entry> values3 = new ArrayList<>();

        for (int i = 0; i < hrvCount; i++) {

            // Turns the int index into a float through its text, for example 2 becomes "2" and
            // then 2.0f.
            float val_x = Float.parseFloat(i + "");
            // Float.parseFloat throws NullPointerException on null and NumberFormatException on
            // non-numeric text. Either exception leaves this method, and the load that called it
            // stops.
            float val_y1 = Float.parseFloat(readings.get(i).getLevel());
            float val_y2 = Float.parseFloat(readings.get(i).getUnit());
            float val_y3 = Float.parseFloat(readings.get(i).getGroup());

            values1.add(new com.github.mikephil.charting.data.Entry(val_x, val_y1));
            values2.add(new com.github.mikephil.charting.data.Entry(val_x, val_y2));
            values3.add(new com.github.mikephil.charting.data.Entry(val_x, val_y3));
        }
        setChartData(values1, values2, values3);
    }

    /**
     * On the first load the chart has no data, so three datasets are created and styled. Later
     * loads put the new points into the existing datasets at indexes 0, 1 and 2 and notify the
     * chart, which keeps their styling. The reuse branch expects three datasets whenever there is
     * any, and in this code only this method sets the chart's data.
     */
    private void setChartData(ArrayList<com.github.mikephil.charting.data.Entry> values1, ArrayList<com.github.mikephil.charting.data.Entry> values2, ArrayList<com.github.mikephil.charting.data.Entry> values3) {
        LineDataSet set1, set2, set3;
        if (chartGradientFill.getData() != null &&
                ((LineData) chartGradientFill.getData()).getDataSetCount() > 0) {
            set1 = ((LineDataSet) ((LineData) chartGradientFill.getData()).getDataSetByIndex(0));
            set2 = ((LineDataSet) ((LineData) chartGradientFill.getData()).getDataSetByIndex(1));
            set3 = ((LineDataSet) ((LineData) chartGradientFill.getData()).getDataSetByIndex(2));

            set1.setValues(values1);
            set2.setValues(values2);
            set3.setValues(values3);
            ((LineData) chartGradientFill.getData()).notifyDataChanged();
            chartGradientFill.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values1, "DataSet 1");
            set2 = new LineDataSet(values2, "DataSet 2");
            set3 = new LineDataSet(values3, "DataSet 3");

            // Each of the three series gets the same look, so the lines are told apart only by
            // position.
            styleDataSet(set1);
            styleDataSet(set2);
            styleDataSet(set3);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            dataSets.add(set2);
            dataSets.add(set3);
            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            data.setValueTextSize(9f);
            // Point values are not printed, so the text size set just above has no visible effect.
            data.setDrawValues(false);

            // set data
            chartGradientFill.setData(data);
            chartGradientFill.getDescription().setEnabled(false);
        }
    }

    private void styleDataSet(LineDataSet set1) {
        // Curves are drawn between points instead of straight segments; 0.2 sets how strongly they
        // bend.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.2f);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setLineWidth(1f);
        set1.setCircleRadius(4f);
        set1.setHighlightEnabled(true);
        set1.setCircleColor(Color.WHITE);
        set1.setFillColor(Color.rgb(225, 211, 87));
        set1.setColor(Color.WHITE);
        set1.setHighLightColor(Color.WHITE);
        set1.setFillAlpha(100);
        set1.setDrawFilled(true);
        // Fills each line down to the left axis's minimum rather than to y = 0, so the shaded area
        // reaches the bottom of the plot even when the axis does not start at zero.
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return chartGradientFill.getAxisLeft().getAxisMinimum();
            }
        });
    }

    /**
     * Reload without a new adapter: the chart datasets are refilled in place, and updateRecords
     * hands the new list to the existing adapter.
     */
    private void refreshForDate(Date date) {
        txtDate.setText(DateFormat.format("dd-MM-yyyy", date));
        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        readingRepository = new VitalsDatabaseHelper(context);
        readingRepository.openDatabase();
        readings.clear();

        readings = readingRepository.getHrvAnalysisByDate(dateKey);
        setChartEntries(readings);
        adapter.updateRecords(context, readings);
        updateEmptyState(date, readings);

    }

    /**
     * An empty list swaps the list for the no-data panel; the chart is not hidden and simply has
     * no points.
     */
    private void updateEmptyState(Date date, List<DetailRecord> readings) {
        if (readings.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            // The day-month-year text drops the time of day, so any two times on the same calendar
            // day match.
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

        View view = inflater.inflate(R.layout.fragment_hrv_rate, container, false);
        ButterKnife.bind(this, view);

        // The saved day is restored instead of today, so rotation keeps the chosen day.
        if (savedInstanceState != null) {
            selectedDate = (Date) savedInstanceState.getSerializable("hrv_date");
        } else {
            // Each fresh opening starts on today: the day steps count from here.
            DateUtils.dayOffset = 0;
            selectedDate = new Date();
        }

        setupAdapterForDate(selectedDate);
        // Captured once here; both arrow handlers compare their new day against this value.
        final String today = new SimpleDateFormat("yyyyMMdd").format(new java.util.Date());

        if (DateUtils.isDateOnOrBefore(today, DateUtils.formatDate(selectedDate))) {
            prevD.setVisibility(View.VISIBLE);
        } else {
            nexD.setVisibility(View.VISIBLE);
            prevD.setVisibility(View.VISIBLE);
        }

        prevD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The new day comes from DateUtils' own step rather than from selectedDate, so it
                // follows DateUtils.dayOffset.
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

                // The result of comparing today with the new day decides whether the next arrow
                // stays visible.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the database helper and the adapter; onDetach clears it.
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
        // Read back under the same key in onCreateView.
        outState.putSerializable("hrv_date", selectedDate);
    }
}
