/*
 * Shows one day's vital-sign records that have a nonzero getOOValue, as a filled line chart and a
 * list, with arrow buttons to move between days. onCreateView binds the views, loads today through
 * setupList and wires the arrows. setupList creates the adapter, and refreshDate later reuses it
 * for arrow clicks and HolderList events. Each load opens a VitalsDatabaseHelper, queries by a
 * DateUtils date key and closes the helper. It then filters and reverses the rows and passes that
 * one list to the chart, the adapter and the empty-state view. The chart's single dataset is built
 * on the first load, and later loads only replace its values.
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

import com.ixvetra.patient.adapter.Spo2Adapter2;
import com.ixvetra.patient.HolderList;
import com.ixvetra.patient.model.VitalSignsRecord;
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

public class Spo2Fragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach. Every database helper and adapter built here takes
     * it, so a load only works while the fragment is attached.
     */
    private Context context;
    @BindView(R.id.rvVertical)
    RecyclerView rvVertical;
    Runnable pendingRunnable;
    /**
     * Holds the DateUtils key of the most recent query. Both setupList and refreshDate overwrite
     * it.
     */
    String dateKey;
    @BindView(R.id.nexD)
    ImageView nexD;
    @BindView(R.id.prevD)
    ImageView prevD;
    @BindView(R.id.mDate)
    TextView txtDate;
    /**
     * Holds the raw query result for the shown date, before zero values are dropped.
     */
    List<VitalSignsRecord> allReadings;
    /**
     * Holds the filtered, reversed list. The chart and the adapter both receive this same list
     * object.
     */
    List<VitalSignsRecord> readings;
    /**
     * setupList and refreshDate build a fresh helper from the attached context before any query.
     */
    private VitalsDatabaseHelper database;
    private Spo2Adapter2 adapter;
    @BindView(R.id.chartGradientFill)
    LineChart chartGradientFill;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Holds the date on screen. The arrow handlers overwrite it, and onAllDataEvent reloads
     * whatever it holds.
     */
    private Date selectedDate = new Date();
    final Handler handler = new Handler();

    public Spo2Fragment() {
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
     * Performs the first load. It must run after ButterKnife.bind, because it touches bound views,
     * and before refreshDate, which needs the adapter created here. The helper is opened and
     * closed around the single query.
     */
    private void setupList(Date date) {
        dateKey = DateUtils.formatDate(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        database = new VitalsDatabaseHelper(context);
        database.openDatabase();
        allReadings = database.getAllDataByDate(dateKey);
        database.close();
        readings = new ArrayList<>();
        // Keeps only records whose getOOValue is not 0. For example, rows with values 98, 0, 97
        // become the two rows 98 and 97.
        for (int i =0; i<allReadings.size(); i++){
            if (allReadings.get(i).getOOValue() != 0){
                readings.add(allReadings.get(i));
            }
        }
        // Reverses the filtered rows in place, so the list and chart show the query's order
        // backwards. For example, [98, 97] becomes [97, 98] and is charted as entries (0,97) and
        // (1,98).
        Collections.reverse(readings);
        // Charts the readings field, which was filled just above. This is why the filter and
        // reverse steps must come first.
        updateChart(readings);
        adapter = new Spo2Adapter2(context, readings);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context);
        rvVertical.setLayoutManager(verticalLayoutManager);
        rvVertical.setAdapter(adapter);
        // Shows the date as dd-MM-yyyy, which is a separate format from the key used for the
        // query.
        txtDate.setText(DateFormat.format("dd-MM-yyyy", date));
        updateEmptyState(date, readings);
    }

    /**
     * Switches between the list and the no-data panel. When there are no readings, it picks the
     * message by comparing the shown date with today as dd-MM-yyyy strings, so any time of day on
     * today's date counts as today. getActivity() must be non-null here.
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


        // Fills every @BindView field. The code below reads those views, so binding has to happen
        // first.
        ButterKnife.bind(this, view);

        selectedDate = new Date();
        // Resets DateUtils.dayOffset, a static field, before any arrow click. getPreviousDate and
        // getNextDate take no arguments, so the date they step from is held in DateUtils rather
        // than in this fragment.
        DateUtils.dayOffset = 0;
        setupList(selectedDate);
        final SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
        String t = s.format(new Date());
        // At this point selectedDate is now, so both keys are today's date. prevD's first
        // visibility follows from DateUtils.isDateOnOrBefore on those two keys.
        if (DateUtils.isDateOnOrBefore(t, DateUtils.formatDate(selectedDate))) {
            prevD.setVisibility(View.VISIBLE);
        } else {
            prevD.setVisibility(View.GONE);
        }
        // todayKey is captured once, so both arrow handlers keep comparing against the day the
        // view was created.
        String todayKey = t;

        prevD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the new date from DateUtils. Both branches below leave prevD visible, and
                // only the else branch also shows nexD.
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
                // After stepping forward, nexD is hidden when DateUtils.isDateOnOrBefore(todayKey,
                // key) holds, and shown otherwise.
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
        // Removes any pendingRunnable queued on handler once the fragment detaches.
        handler.removeCallbacks(pendingRunnable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "hr_date", but onCreate never reads it back, and onCreateView always resets selectedDate to
        // now.
        outState.putSerializable("hr_date", selectedDate);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice. onStart can run many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // Unregistering in onStop means HolderList events posted while the fragment is stopped do
        // not trigger a reload.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Runs after every fillChartData call, so the axis setup and the one-second animation repeat
     * on each reload.
     */
    private void configureChart() {

        // no description text
        chartGradientFill.getDescription().setEnabled(false);
        // disable touch gestures
        chartGradientFill.setTouchEnabled(false);

        // enable scaling and dragging
        chartGradientFill.setDragEnabled(true);
        // Touch is disabled above, so these drag and scale flags get no gestures to act on.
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

        // Pins the Y axis at 0. The fill formatter in fillChartData reads this minimum, so the
        // shaded area reaches down to 0.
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
     * Plots the readings field. fillChartData gets readings.size() as its count, so count always
     * matches the list it reads.
     */
    private void updateChart(List<VitalSignsRecord> values) {
        fillChartData(readings.size(), readings);
        configureChart();


    }

    /**
     * Builds one Entry per record, with x as the list index and y as getOOValue. For example, [97,
     * 98] gives (0,97) and (1,98). An empty list yields an empty dataset.
     */
    private void fillChartData(int count, List<VitalSignsRecord> records) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Float.parseFloat(i + "");
            float val2 = (Float.parseFloat(String.valueOf(records.get(i).getOOValue())));
            values.add(new Entry(i, val2));
        }

        // After the first load, it keeps dataset 0 and its styling and only swaps in the new
        // values. Both notify calls are needed so the chart recomputes its bounds.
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

            // Returns the left-axis minimum, which configureChart sets to 0, as the base line for
            // the filled area.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chartGradientFill.getAxisLeft().getAxisMinimum();
                }
            });

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            // Hides the number labels on the points. The text size set above therefore has no
            // visible effect.
            data.setDrawValues(false);
            // set data
            chartGradientFill.getDescription().setEnabled(false);
            chartGradientFill.setData(data);
        }
    }

    /**
     * Reloads the list and chart for a date, the same way setupList does. It passes the new list
     * to the existing adapter instead of creating one, so setupList must have run first.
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
        for (int i =0; i<allReadings.size(); i++){
            if (allReadings.get(i).getOOValue() != 0){
                readings.add(allReadings.get(i));
            }
        }
        Collections.reverse(readings);
        updateChart(readings);
        adapter.updateItems(context, readings);
        updateEmptyState(date, readings);

    }

    /**
     * Runs on the main thread for every HolderList posted while the fragment is started. It
     * reloads selectedDate rather than switching to today.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllDataEvent(HolderList holderList) {
        refreshDate(selectedDate);
    }

}
