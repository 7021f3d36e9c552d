/*
 * Connects RrFragment's @BindView fields to views in an inflated layout by looking up each id and
 * casting the view to the field's type.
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

public class RrFragment_ViewBinding implements Unbinder {
  /**
   * Assigns seven fields directly, which works because they are package-private and this class
   * shares their package. findRequiredViewAsType throws if an id is missing from source or the
   * view has another type, naming the field in the message, so a layout mismatch fails at bind
   * time; R.id.mDate lands in txtDate.
   */
  public RrFragment_ViewBinding(RrFragment target, View source) {
    target.rlNoData = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.tvNoData = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.rvVertical = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvVertical, "field 'rvVertical'", RecyclerView.class);
    target.txtDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mDate, "field 'txtDate'", TextView.class);
    target.prevD = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.prevD, "field 'prevD'", ImageView.class);
    target.nexD = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nexD, "field 'nexD'", ImageView.class);
    target.chartGradientFill = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chartGradientFill, "field 'chartGradientFill'", LineChart.class);
  }

  /**
   * Does nothing, so the bound fields keep pointing at the old views after unbind is called.
   */
  public void unbind() {
  }
}
