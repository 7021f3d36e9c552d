/*
 * Assigns the six views that HealthFragment marks with @BindView, looking each one up by id in the
 * inflated view passed as source. ButterKnife's Utils.findRequiredViewAsType fails with an
 * exception when a view is missing or has another type, and the quoted field name goes into that
 * error. unbind is empty, so the fields keep their view references after unbinding.
 */
package com.ixvetra.patient.clone;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class HealthFragment_ViewBinding implements Unbinder {
    /**
     * The direct assignments work because the target's fields are package-private and this class
     * is in the same package.
     */
    public HealthFragment_ViewBinding(HealthFragment target, View source) {
        target.hrv_health_value = Utils.findRequiredViewAsType(source, R.id.hrv_health_value, "field 'hrv_health_value'", AppCompatTextView.class);
        target.clocrview_thumb = Utils.findRequiredViewAsType(source, R.id.clocrview_thumb, "field 'clocrview_thumb'", ImageView.class);
        target.clocrview_lin = Utils.findRequiredViewAsType(source, R.id.clocrview_lin, "field 'clocrview_lin'", LinearLayoutCompat.class);
        target.tv_healthy_heart = Utils.findRequiredViewAsType(source, R.id.tv_healthy_heart, "field 'tv_healthy_heart'", AppCompatTextView.class);
        target.tv_healthy_diastole = Utils.findRequiredViewAsType(source, R.id.tv_healthy_diastole, "field 'tv_healthy_diastole'", AppCompatTextView.class);
        target.tv_healthy_systolic = Utils.findRequiredViewAsType(source, R.id.tv_healthy_systolic, "field 'tv_healthy_systolic'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {
    }
}
