/*
 * Assigns the fragment's seven view fields from the inflated layout; ButterKnife.bind creates it
 * from onCreateView. Each id is looked up in source and cast to the field's type.
 * Utils.findRequiredViewAsType throws, naming the field, when an id is missing or the view has
 * another type. unbind is empty, so the fields keep their views.
 */
package com.ixvetra.patient.hrv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;
import com.github.mikephil.charting.charts.LineChart;

public class Ecgv2Fragment_ViewBinding implements Unbinder {
    public Ecgv2Fragment_ViewBinding(Ecgv2Fragment target, View source) {
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvVertical, "field 'mRecyclerView'", RecyclerView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'txtDate'", TextView.class);
        target.prevD = Utils.findRequiredViewAsType(source, R.id.prevD, "field 'prevD'", ImageView.class);
        target.nexD = Utils.findRequiredViewAsType(source, R.id.nexD, "field 'nexD'", ImageView.class);
        target.chartGradientFill = Utils.findRequiredViewAsType(source, R.id.chartGradientFill, "field 'chartGradientFill'", LineChart.class);
    }

    @Override
    public void unbind() {
    }
}
