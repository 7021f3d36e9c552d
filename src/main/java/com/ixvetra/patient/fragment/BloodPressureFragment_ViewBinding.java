package com.ixvetra.patient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Finds each bound view by id and assigns it to the fragment's fields; Utils.findRequiredViewAsType checks that the
 * view is present and has the expected type, so a layout without one of these ids fails at bind
 * time.
 */
public class BloodPressureFragment_ViewBinding implements Unbinder {
  public BloodPressureFragment_ViewBinding(BloodPressureFragment target, View source) {
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.rvVertical = Utils.findRequiredViewAsType(source, R.id.rvVertical, "field 'rvVertical'", RecyclerView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'txtDate'", TextView.class);
    target.prevD = Utils.findRequiredViewAsType(source, R.id.prevD, "field 'prevD'", ImageView.class);
    target.nexD = Utils.findRequiredViewAsType(source, R.id.nexD, "field 'nexD'", ImageView.class);
    target.chartGradientFill = Utils.findRequiredViewAsType(source, R.id.chartGradientFill, "field 'chartGradientFill'", LineChart.class);
  }

  @Override
  public void unbind() {
  }
}
