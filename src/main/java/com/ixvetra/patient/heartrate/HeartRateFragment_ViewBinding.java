/*
 * Fills the view fields of HeartRateFragment from an inflated layout. Each field is looked up by
 * its view ID in source and checked against the type the field expects before it is assigned.
 */
package com.ixvetra.patient.heartrate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;
import com.github.mikephil.charting.charts.LineChart;

public class HeartRateFragment_ViewBinding implements Unbinder {
    /**
     * A view that is absent or of another type fails here, and the quoted field name goes into the
     * error message; the mDate view fills txtDate.
     */
    public HeartRateFragment_ViewBinding(final HeartRateFragment target, View source) {
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.rvVertical = Utils.findRequiredViewAsType(source, R.id.rvVertical, "field 'rvVertical'", RecyclerView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'txtDate'", TextView.class);
        target.prevD = Utils.findRequiredViewAsType(source, R.id.prevD, "field 'prevD'", ImageView.class);
        target.nexD = Utils.findRequiredViewAsType(source, R.id.nexD, "field 'nexD'", ImageView.class);
        target.chartGradientFill = Utils.findRequiredViewAsType(source, R.id.chartGradientFill, "field 'chartGradientFill'", LineChart.class);
    }

    /**
     * Clears nothing, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
