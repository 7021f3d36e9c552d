/*
 * Wires the seven view fields of a HospitalDetailsAdapter row to their views by resource id when
 * the row's ViewHolder is bound.
 */
package com.ixvetra.patient.hospitalDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class HospitalDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HospitalDetailsAdapter$ViewHolder_ViewBinding(HospitalDetailsAdapter.ViewHolder holder, View view) {
        // Each lookup throws if the id is missing from the row layout or the view has another
        // type, and the quoted field description names that field in the error.
        holder.tvDrNameHospital = Utils.findRequiredViewAsType(view, R.id.tvDrNameHospital, "field 'tvDrNameHospital'", TextView.class);
        holder.tvAddressHospital = Utils.findRequiredViewAsType(view, R.id.tvAddressHospital, "field 'tvAddressHospital'", TextView.class);
        holder.imgDrHospital = Utils.findRequiredViewAsType(view, R.id.imgDrHospital, "field 'imgDrHospital'", ImageView.class);
        holder.imgComment = Utils.findRequiredViewAsType(view, R.id.imgComment, "field 'imgComment'", ImageView.class);
        holder.imgVideoCamera = Utils.findRequiredViewAsType(view, R.id.imgVideoCamera, "field 'imgVideoCamera'", ImageView.class);
        holder.imgUnsubscribed = Utils.findRequiredViewAsType(view, R.id.imgUnsubscribed, "field 'imgUnsubscribed'", ImageView.class);
        holder.imgSubscribed = Utils.findRequiredViewAsType(view, R.id.imgSubscribed, "field 'imgSubscribed'", ImageView.class);
    }

    /**
     * Clears nothing, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
