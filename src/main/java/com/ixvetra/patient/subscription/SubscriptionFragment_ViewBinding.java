/*
 * Fills the fragment's two lists and two placeholder images from the inflated layout by id, which
 * ButterKnife.bind does in onCreateView.
 */
package com.ixvetra.patient.subscription;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is missing from the layout or the view is not of the stated
     * type.
     */
    public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
        target.rvAllHospitalList = Utils.findRequiredViewAsType(source, R.id.rvAllHospitalList, "field 'rvAllHospitalList'", RecyclerView.class);
        target.rvAllDoctorList = Utils.findRequiredViewAsType(source, R.id.rvAllDoctorList, "field 'rvAllDoctorList'", RecyclerView.class);
        target.imgNoDataHospitals = Utils.findRequiredViewAsType(source, R.id.imgNoDataHospitals, "field 'imgNoDataHospitals'", ImageView.class);
        target.imgNoDataDoctors = Utils.findRequiredViewAsType(source, R.id.imgNoDataDoctors, "field 'imgNoDataDoctors'", ImageView.class);
    }

    @Override
    public void unbind() {
        // the bound views are left on the fragment
    }
}
