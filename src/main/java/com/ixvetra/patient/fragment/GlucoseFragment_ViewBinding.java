/*
 * Connects the fragment's @BindView fields to the views of an inflated layout; ButterKnife.bind
 * builds this class for a GlucoseFragment. The constructor looks up each field's id in the given
 * view and casts the result to the field's type. Utils.findRequiredViewAsType throws when a view
 * is missing or has another type, and it uses the quoted field description in its message. Each of
 * the fragment's 17 bound fields is assigned exactly once here, so a new @BindView field needs a
 * matching line.
 */
package com.ixvetra.patient.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class GlucoseFragment_ViewBinding implements Unbinder {
    /**
     * Runs once per bind, so a layout missing any of these ids fails at binding time rather than
     * on the field's first use.
     */
    public GlucoseFragment_ViewBinding(GlucoseFragment glucoseFragment, View view) {
        glucoseFragment.tv_Date = Utils.findRequiredViewAsType(view, R.id.tv_Date, "field 'tv_Date'", TextView.class);
        glucoseFragment.btn_Save  = Utils.findRequiredViewAsType(view, R.id.btn_Save, "field 'btn_Save'", Button.class);
        glucoseFragment.tv_Time  = Utils.findRequiredViewAsType(view, R.id.tv_Time, "field 'tv_Time'", TextView.class);
        glucoseFragment.ed_Glucose  = Utils.findRequiredViewAsType(view, R.id.ed_Glucose, "field 'ed_Glucose'", EditText.class);
        glucoseFragment.im_Fasting  = Utils.findRequiredViewAsType(view, R.id.im_Fasting, "field 'im_Fasting'", ImageView.class);
        glucoseFragment.tv_Fasting  = Utils.findRequiredViewAsType(view, R.id.tv_Fasting, "field 'tv_Fasting'", TextView.class);
        glucoseFragment.tv_Post_Meal  = Utils.findRequiredViewAsType(view, R.id.tv_Post_Meal, "field 'tv_Post_Meal'", TextView.class);
        glucoseFragment.ig_Premeal  = Utils.findRequiredViewAsType(view, R.id.ig_Premeal, "field 'ig_Premeal'", ImageView.class);
        glucoseFragment.tv_PreMeal  = Utils.findRequiredViewAsType(view, R.id.tv_PreMeal, "field 'tv_PreMeal'", TextView.class);

        // The history list that fetchGlucoseReadings fills, followed by the remaining activity
        // labels and icons.
        glucoseFragment.rvVertical  = Utils.findRequiredViewAsType(view, R.id.rvVertical, "field 'rvVertical'", RecyclerView.class);
        glucoseFragment.tv_BeforeSleep  = Utils.findRequiredViewAsType(view, R.id.tv_BeforeSleep, "field 'tv_BeforeSleep'", TextView.class);
        glucoseFragment.tv_Random  = Utils.findRequiredViewAsType(view, R.id.tv_Random, "field 'tv_Random'", TextView.class);
        glucoseFragment.ig_Postmeal  = Utils.findRequiredViewAsType(view, R.id.ig_Postmeal, "field 'ig_Postmeal'", ImageView.class);
        glucoseFragment.ig_BeforeSleep  = Utils.findRequiredViewAsType(view, R.id.ig_BeforeSleep, "field 'ig_BeforeSleep'", ImageView.class);
        glucoseFragment.ig_Random  = Utils.findRequiredViewAsType(view, R.id.ig_Random, "field 'ig_Random'", ImageView.class);

        // The empty-state views that fetchGlucoseReadings shows in place of the list.
        glucoseFragment.tvNoData = Utils.findRequiredViewAsType(view, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        glucoseFragment.rlNoData = Utils.findRequiredViewAsType(view, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
    }
}
