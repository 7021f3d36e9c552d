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
 * Assigns each bound view of TempratureFragment from the inflated layout by id. Utils.findRequiredViewAsType finds each
 * view and casts it to the given class; the quoted field name identifies the field in error
 * messages.
 */
public class TempratureFragment_ViewBinding implements Unbinder {
  public TempratureFragment_ViewBinding(TempratureFragment target, View source) {
    // Every view field the fragment uses must be bound here before onCreateView touches prevD, nexD or the
    // chart.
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
