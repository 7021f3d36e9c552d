package com.ixvetra.patient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.Utils;

import com.ixvetra.pregnomy.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Finds each bound view by id and assigns it to the fragment's fields; Utils.d checks that the
 * view is present and has the expected type, so a layout without one of these ids fails at bind
 * time.
 */
public class BloodPressureFragment_ViewBinding implements Unbinder {
  public BloodPressureFragment_ViewBinding(BloodPressureFragment target, View source) {
    target.rlNoData = Utils.d(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.tvNoData = Utils.d(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.rvVertical = Utils.d(source, R.id.rvVertical, "field 'rvVertical'", RecyclerView.class);
    target.txtDate = Utils.d(source, R.id.mDate, "field 'txtDate'", TextView.class);
    target.prevD = Utils.d(source, R.id.prevD, "field 'prevD'", ImageView.class);
    target.nexD = Utils.d(source, R.id.nexD, "field 'nexD'", ImageView.class);
    target.chartGradientFill = Utils.d(source, R.id.chartGradientFill, "field 'chartGradientFill'", LineChart.class);
  }
}
