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

/**
 * Shows one day's respiration readings as a line chart and a list, with arrows to step between
 * days; nonzero readings are kept, newest first after the reverse.
 */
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
    private VitalsDatabaseHelper dbHelper = new VitalsDatabaseHelper(context);
    //endregion

    //region Date Declaration
    private Date selectedDate = new Date();
    //endregion

    //region Handler Declaration
    final Handler handler = new Handler();
    /**
     * Never assigned here, so removeCallbacks in I0 receives null.
     */
    Runnable refreshTask;
    //endregion

    private void loadRecords(Date date) {
        //get current day records
        dateKey = DateUtils.formatDateKey(date);
        // Logs the key used for the database lookup alongside the raw date, so a mismatch between
        // the two is visible.
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);

        // A fresh helper is built per load because the field initializer ran before onAttach, when
        // context was still null.
        dbHelper = new VitalsDatabaseHelper(context);
        dbHelper.open();
        allReadings = dbHelper.getVitalSignsByDate(dateKey);
        // The helper is closed right after the query, so the returned list must not depend on an
        // open connection.
        dbHelper.close();

        // remove zero values
        readings = new ArrayList<>();
        for (int i = 0; i < allReadings.size(); i++) {
            // Readings whose respiration value is zero are dropped; intValue truncates, so a value
            // such as 0.4 is also dropped.
            if (allReadings.get(i).getRrValue().intValue() != 0) {
                readings.add(allReadings.get(i));
            }
        }

        // Reversing after filtering makes index 0 of both chart and list the same record; the
        // database order is reversed.
        Collections.reverse(readings);

        //region updateChart
        updateChart(readings);
        //endregion

        vitalAdapter = new TemperatureAdapter(context, readings);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvVertical.setLayoutManager(mLayoutManager);
        rvVertical.setAdapter(vitalAdapter);

        //set date
        String datStr = "dd-MM-yyyy";
        // Same "dd-MM-yyyy" pattern as updateEmptyState, so the header and the today comparison
        // agree.
        txtDate.setText(android.text.format.DateFormat.format(datStr, date));

        // Runs after the adapter is set so the list visibility is decided on the filtered
        // readings, not allReadings.
        updateEmptyState(date, readings);
    }

    //region Chart work
    private void setupChart() {
        // no description text
        chartGradientFill.getDescription().setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        chartGradientFill.setTouchEnabled(false);
        // Drag and scale are turned on, but with touch disabled just above they receive no
        // gestures.
        chartGradientFill.setDragEnabled(true);
        chartGradientFill.setScaleEnabled(true);
        chartGradientFill.setPinchZoom(false);
        chartGradientFill.setDrawGridBackground(false);

        XAxis xAxis = chartGradientFill.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.h(Color.WHITE);
        xAxis.G(true);
        xAxis.E(Color.BLUE);
        xAxis.H(1f);

        YAxis leftAxis = chartGradientFill.getAxisLeft();

        leftAxis.F(0.f);
        leftAxis.J(6, false);
        leftAxis.h(Color.WHITE);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.G(true);
        leftAxis.E(Color.BLUE);

        chartGradientFill.getAxisRight().setEnabled(false);

        Legend l = chartGradientFill.getLegend();
        l.setEnabled(false);

        // Both axes animate over 1000 ms; runs on every refresh since setupChart follows each data
        // fill.
        chartGradientFill.f(1000, 1000);
        chartGradientFill.invalidate();
    }

    private void updateChart(List<VitalSignsRecord> readings) {

        // Data is filled before setupChart, so axis settings apply to the chart that already holds
        // the new data set.
        fillChartData(readings.size(), readings);

        setupChart();
    }

    private void fillChartData(int count, List<VitalSignsRecord> posts) {

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            // xValue is unused; the entry uses the loop index i directly, so x runs 0..count-1.
            Float xValue = Float.parseFloat(i + "");
            // The respiration value goes through its string form, e.g. 18 becomes "18" then 18.0f.
            Float yValue = Float.parseFloat(posts.get(i).getRrValue() + "");

            yVals.add(new Entry(i, yValue));
        }

        // Reuses the first existing data set when one exists, so the styling below is applied only
        // on the first fill.
        if (chartGradientFill.getData() != null &&
                ((LineData) chartGradientFill.getData()).f() > 0) {
            LineDataSet set = (LineDataSet) ((LineData) chartGradientFill.getData()).e(0);
            set.w0(yVals);
            ((LineData) chartGradientFill.getData()).r();
            chartGradientFill.t();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");

            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.H0(0.2f);
            set1.A0(true);
            set1.I0(false);
            set1.D0(1f);
            set1.G0(4f);
            set1.F0(Color.WHITE);
            set1.y0(Color.rgb(225, 211, 87));
            set1.r0(Color.WHITE);
            set1.C0(Color.WHITE);
            set1.B0(100);
            set1.z0(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet entry, LineDataProvider provider) {
                    // Fill is drawn down to the left axis value returned by m(), which follows the
                    // axis range set in setupChart.
                    return chartGradientFill.getAxisLeft().m();
                }
            });

            // create a data object with the datasets
            LineData data = new LineData(set1);
            data.t(9f);
            data.s(false);

            // set data
            chartGradientFill.getDescription().setEnabled(false);
            chartGradientFill.setData(data);
        }
    }
    //endregion

    //region refreshForDate
    private void refreshForDate(Date date) {

        txtDate.setText(android.text.format.DateFormat.format("dd-MM-yyyy", date));
        //set day records in chart and recylerview with respect to selected date

        dateKey = DateUtils.formatDateKey(date);
        Log.d("Abc", "setAdapter: " + dateKey + " " + date);
        dbHelper = new VitalsDatabaseHelper(context);
        dbHelper.open();
        allReadings = dbHelper.getVitalSignsByDate(dateKey);
        dbHelper.close();

        // Only a change in the unfiltered count triggers a redraw; compared with the filtered
        // list, the sizes differ whenever any zero reading exists, so that alone also triggers it.
        if (allReadings.size() != readings.size()) {
            readings = new ArrayList<>();
            for (int i = 0; i < allReadings.size(); i++) {
                if (allReadings.get(i).getRrValue().intValue() != 0) {
                    readings.add(allReadings.get(i));
                }
            }

            Collections.reverse(readings);

            updateChart(readings);
            // Reuses the adapter built in loadRecords, so refreshForDate assumes loadRecords has
            // already run.
            vitalAdapter.updateData(context, readings);

            updateEmptyState(date, readings);
        }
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

            // Compared as "dd-MM-yyyy" text, so any time on the same calendar day counts as today.
            if (android.text.format.DateFormat.format("dd-MM-yyyy", date).equals(android.text.format.DateFormat.format("dd-MM-yyyy", new Date()))) {
                tvNoData.setText(x().getResources().getString(R.string.no_reading_current_date));
            } else {
                tvNoData.setText(x().getResources().getString(R.string.no_reading_other_date));
            }
        }
    }
    //endregion


    //region Fragment's Methods
    @Override
    public void A0(Bundle savedInstanceState) {
        super.A0(savedInstanceState);
        if (E() != null) {
            String mParam1 = E().getString("param1");
            String mParam2 = E().getString("param2");
        }
    }


    /**
     * Loads today first, then wires the arrows; the listeners use todayKey captured here, so it
     * does not roll over at midnight.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_temprature, parent, false);
        ButterKnife.bind(this, view);

        selectedDate = new Date();
        loadRecords(selectedDate);


        // The "yyyyMMdd" key is built here directly but compared against DateUtils.formatDateKey
        // output, so both must share one pattern.
        final String todayKey = new SimpleDateFormat("yyyyMMdd").format(new Date());

        String currentKey = DateUtils.formatDateKey(selectedDate);
        if (DateUtils.isSameDay(todayKey, currentKey)) {
            prevD.setVisibility(View.VISIBLE);
        } else {
            prevD.setVisibility(View.GONE);
        }


        prevD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The previous date comes from DateUtils, not from selectedDate, so stepping
                // depends on state kept there.
                selectedDate = DateUtils.getPreviousDate();
                String currentKey = DateUtils.formatDateKey(selectedDate);
                if (DateUtils.isSameDay(todayKey, currentKey)) {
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
                String currentKey = DateUtils.formatDateKey(selectedDate);
                // The next arrow is hidden once the new date equals today's key.
                if (!DateUtils.isSameDay(todayKey, currentKey)) {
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
    public void I0() {
        // The context is cleared before super.I0; any later refresh that builds a helper would get
        // a null context.
        context = null;
        super.I0();
        handler.removeCallbacks(refreshTask);
    }


    @Override
    public void W0(Bundle outState) {
        super.W0(outState);
        // Saved under "hr_date"; nothing in this class reads it back.
        outState.putSerializable("hr_date", selectedDate);
    }


    @Override
    public void X0() {
        super.X0();
        // The registration check prevents a double subscribe if X0 runs again without Y0.
        if (!EventBus.c().j(this)) {
            EventBus.c().p(this);
        }
    }

    @Override
    public void Y0() {
        if (EventBus.c().j(this)) {
            EventBus.c().r(this);
        }
        super.Y0();
    }

    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllDataEvent(HolderList event) {

        // Any HolderList event reloads the day being shown, not today.
        refreshForDate(selectedDate);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

}
