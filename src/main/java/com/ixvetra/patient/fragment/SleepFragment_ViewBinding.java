/*
 * Connects SleepFragment's @BindView fields to views in an inflated layout by looking up each id
 * and casting the view to the field's type.
 */
package com.ixvetra.patient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ixvetra.pregnomy.R;
import com.github.mikephil.charting.charts.LineChart;

public class SleepFragment_ViewBinding implements Unbinder {
  /**
   * Writes seven package-private fields directly from the same package. findRequiredViewAsType
   * throws when an id is absent from source or the view has a different type, naming the field, so
   * a layout lacking any of these ids fails during binding; R.id.mDate goes into txtDate.
   */
  public SleepFragment_ViewBinding(SleepFragment target, View source) {
    target.rlNoData = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.tvNoData = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.rvVertical = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvVertical, "field 'rvVertical'", RecyclerView.class);
    target.txtDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mDate, "field 'txtDate'", TextView.class);
    target.prevD = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.prevD, "field 'prevD'", ImageView.class);
    target.nexD = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nexD, "field 'nexD'", ImageView.class);
    target.chartGradientFill = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chartGradientFill, "field 'chartGradientFill'", LineChart.class);
  }

  /**
   * Empty, so after unbind the fragment's fields still reference the views found in the
   * constructor.
   */
  public void unbind() {
  }
}
