/*
 * Connects StepFragment's seven view fields to the views of an inflated layout, in the form of a
 * ButterKnife binding.
 */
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

public class StepFragment_ViewBinding implements Unbinder {
    /**
     * Has an empty body, so unbinding leaves every view field of the target still set.
     */
    @Override
    public void unbind() {

    }

    /**
     * Looks up each required view by id and assigns it, cast to its type, to the matching
     * StepFragment field. findRequiredViewAsType throws, naming the field, when a view is missing
     * or has the wrong type.
     */
    public StepFragment_ViewBinding(StepFragment target, View source) {
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.rvVertical = Utils.findRequiredViewAsType(source, R.id.rvVertical, "field 'rvVertical'", RecyclerView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'txtDate'", TextView.class);
        target.prevD = Utils.findRequiredViewAsType(source, R.id.prevD, "field 'prevD'", ImageView.class);
        target.nexD = Utils.findRequiredViewAsType(source, R.id.nexD, "field 'nexD'", ImageView.class);
        target.chartGradientFill = Utils.findRequiredViewAsType(source, R.id.chartGradientFill, "field 'chartGradientFill'", LineChart.class);
    }
}
