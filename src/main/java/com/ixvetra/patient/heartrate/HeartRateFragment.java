package com.ixvetra.patient.heartrate;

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

import com.ixvetra.patient.ItemList;
import com.ixvetra.patient.adapter.HeartRateAdapter;
import com.ixvetra.patient.model.ConfigRecord;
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
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class HeartRateFragment extends Fragment {
    @BindView(R.id.chartGradientFill)
    LineChart chartGradientFill;
    List<ConfigRecord> filteredReadings;
    List<ConfigRecord> allReadings;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.rvVertical)
    RecyclerView rvVertical;
    @BindView(R.id.mDate)
    TextView txtDate;
    @BindView(R.id.prevD)
    ImageView prevD;
    @BindView(R.id.nexD)
    ImageView nexD;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private Context context;
    private com.ixvetra.patient.adapter.HeartRateAdapter adapter;
    Runnable refreshRunnable;
    String dateKey;
    private Date selectedDate = new Date();

    /**
     * Built in setupAdapter and reloadForDate from the attached context.
     */
    private VitalsDatabaseHelper dbHelper;

    public HeartRateFragment() {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach()
    {
        // The handler callbacks are removed after context is cleared; a runnable already running
        // at this point would see a null context.
        context = null;
        super.onDetach();
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument values are read and discarded.
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_heart_rate, container, false);

        // BindView
        ButterKnife.bind(this, view);
        // Any date saved under "hr_date" is not restored here; the view always opens on the
        // current date.
        selectedDate = new Date();
        DateUtils.dayOffset = 0;
        setupAdapter(selectedDate);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        final String today = sdf.format(new Date());
        String formatedDate = DateUtils.formatDate(selectedDate);
        // today and formatedDate come from different formatters; isDateOnOrBefore only compares
        // them meaningfully if DateUtils.formatDate also yields yyyyMMdd.
        if(DateUtils.isDateOnOrBefore(today,formatedDate)){
            prevD.setVisibility(View.VISIBLE);
        }else{
            prevD.setVisibility(View.GONE);
        }

        prevD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new date comes from DateUtils rather than from selectedDate, so stepping
                // depends on state kept inside DateUtils.
                selectedDate = DateUtils.getPreviousDate();
                String formatedDate = DateUtils.formatDate(selectedDate);
                if(DateUtils.isDateOnOrBefore(today,formatedDate)){
                    prevD.setVisibility(View.VISIBLE);
                }else{
                    // Both branches leave prevD visible, so going back is never hidden by this
                    // listener.
                    nexD.setVisibility(View.VISIBLE);
                    prevD.setVisibility(View.VISIBLE);
                }
                reloadForDate(selectedDate);
            }
        });

        nexD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next is hidden once the new date is on or after today, which keeps the user from
                // stepping into the future.
                selectedDate = DateUtils.getNextDate();
                String formatedDate = DateUtils.formatDate(selectedDate);
                if(!DateUtils.isDateOnOrBefore(today,formatedDate)){
                    nexD.setVisibility(View.VISIBLE);
                }else{
                    nexD.setVisibility(View.GONE);
                }
                reloadForDate(selectedDate);
            }
        });

        return view;
    }

    /**
     * Handler whose pending callbacks are removed when the fragment detaches.
     */
    final Handler handler = new Handler();

    /**
     * Method to configure the settings of {@link RecyclerView} on particular date.
     * @param newDate represents the selected date
     */
    private void setupAdapter(Date newDate){
        // The same key format is used by reloadForDate; both must match how readings are stored.
        dateKey = DateUtils.formatDate(newDate);
        Log.d("Abc", "setAdapter: " + dateKey + " " + newDate);
        dbHelper = new VitalsDatabaseHelper(context);
        dbHelper.openDatabase();
        allReadings =  dbHelper.getHeartRateByDate(dateKey);
        filteredReadings = new ArrayList<>();
        dbHelper.close();
        for(int i = 0; i < allReadings.size(); i++){
            // Readings whose source is the string "0" are dropped; getSource must not be null or
            // this throws.
            if (!allReadings.get(i).getSource().equals("0")) {
                filteredReadings.add(allReadings.get(i));
            }
        }
        // Reversed so the chart and list show the stored order backwards, presumably newest first.
        Collections.reverse(filteredReadings);
        updateChart(filteredReadings);
        adapter = new HeartRateAdapter(context, filteredReadings);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvVertical.setLayoutManager(linearLayoutManager);
        rvVertical.setAdapter(adapter);
        txtDate.setText(android.text.format.DateFormat.format("dd-MM-yyyy", newDate));

        updateEmptyState(newDate, filteredReadings);
    }

    /**
     * Method to configure the settings of {@link LineChart} library which is used to show
     * current vitals in the particular chart view.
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
        xAxis.setGridLineWidth(1f);

        YAxis leftAxis = chartGradientFill.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(6, false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.BLUE);
        chartGradientFill.getAxisRight().setEnabled(false);
        chartGradientFill.getLegend().setEnabled(false);
        // Animates both axes over 1000 ms each time the chart is set up, so every reload replays
        // the animation.
        chartGradientFill.animateXY(1000, 1000);
        chartGradientFill.invalidate();
    }

    /**
     * Method to reload the values of the {@link LineChart} from the filtered readings
     * and apply the chart settings again.
     * @param allReadings not read; the filtered readings of the fragment are charted
     */
    private void updateChart(List<ConfigRecord> allReadings) {
        // Always charts the field, not the parameter; callers assign the field first so both hold
        // the same list.
        setChartData(filteredReadings.size(),filteredReadings);
        setupChart();
    }

    /**
     * This method sets the configuration required to show the chart in a particular view of {@link LineChart}.
     */
    private void setChartData(int count, List<ConfigRecord> filteredReadings) {
        ArrayList<Entry> vals = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = Float.parseFloat("" + i);
            // The first assignment is overwritten; each point's value is the source string, which
            // must parse as a float or NumberFormatException is thrown.
            val = Float.parseFloat(filteredReadings.get(i).getSource());
            vals.add(new Entry(i, val));
        }
        LineDataSet set1;
        // An existing data set is reused and only its values replaced, so styling set below is
        // applied once, on first load.
        if (chartGradientFill.getData() != null && ((LineData) chartGradientFill.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) chartGradientFill.getData()).getDataSetByIndex(0);
            set1.setValues(vals);
            ((LineData) chartGradientFill.getData()).notifyDataChanged();
            chartGradientFill.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(vals, "DataSet 1");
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
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum, which setupChart fixes at 0.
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

    /**
     * This method is used to update the chart and adapter on selected date's value.
     * @param mdate represents the user selected date
     */
    private void reloadForDate(Date mdate){
        txtDate.setText(android.text.format.DateFormat.format("dd-MM-yyyy", mdate));
        dateKey = DateUtils.formatDate(mdate);
        Log.d("Abc", "setAdapter: " + dateKey + " " + mdate);
        dbHelper = new VitalsDatabaseHelper(context);
        dbHelper.openDatabase();
        allReadings =  dbHelper.getHeartRateByDate(dateKey);
        dbHelper.close();
        filteredReadings = new ArrayList<>();
        for(int i = 0; i < allReadings.size(); i++){
            if (!allReadings.get(i).getSource().equals("0")) {
                filteredReadings.add(allReadings.get(i));
            }
        }
        Collections.reverse(filteredReadings);
        updateChart(filteredReadings);
        adapter.updateRecords(context, filteredReadings);

        updateEmptyState(mdate, filteredReadings);
    }

    /**
     * This method is used to update the empty state of the fragment.
     * @param newDate represents the selected date by user
     * @param readings represents the list of {@link ConfigRecord} values
     */
    private void updateEmptyState(Date newDate, List<ConfigRecord> readings) {
        // Empty readings show the no-data panel, with text chosen by whether the date is today.
        if (readings.size() > 0) {
            rvVertical.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            rvVertical.setVisibility(View.GONE);
            if (android.text.format.DateFormat.format("dd-MM-yyyy", newDate)
                    .equals(android.text.format.DateFormat.format("dd-MM-yyyy", new Date()))) {
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_current_date));
            } else {
                tvNoData.setText(getActivity().getResources().getString(R.string.no_reading_other_date));
            }
        }
    }

    /**
     * Triggers to save the instance of a particular fragment.
     * @param outState represents the {@link Bundle} type object
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here but not read back in this class.
        outState.putSerializable("hr_date", selectedDate);
    }

    /**
     * Registers the fragment with the event bus when it starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The check keeps a second register call from throwing when onStart runs again without
        // onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters the fragment from the event bus when it stops.
     */
    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Receives heart rate events on the main thread and reloads the readings of the selected date.
     * @param itemList the received event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartRateEvent(ItemList itemList) {
        Log.d("TAG ", "onHeartRateEvent: "+new Gson().toJson(itemList));
        // Reloads the currently selected date, not the date carried by the event.
        reloadForDate(selectedDate);
    }
}
