/*
 * Looks up the five views of a hospital row inside a given source view and stores each, cast to
 * its expected type, into the matching field of a SubscriptionHospitalsAdapter.ViewHolder. All
 * lookups happen once, in the constructor.
 */
package com.ixvetra.patient.subscription.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscriptionHospitalsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubscriptionHospitalsAdapter$ViewHolder_ViewBinding(SubscriptionHospitalsAdapter.ViewHolder target,
      View source) {
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // source or the view has another type, so the row layout must hold all five ids.
    target.tvNameHospital = Utils.findRequiredViewAsType(source, R.id.tvNameHospital, "field 'tvNameHospital'", AppCompatTextView.class);
    target.tvAddressHospital = Utils.findRequiredViewAsType(source, R.id.tvAddressHospital, "field 'tvAddressHospital'", AppCompatTextView.class);
    target.imgDrHospital = Utils.findRequiredViewAsType(source, R.id.imgDrHospital, "field 'imgDrHospital'", CircleImageView.class);
    target.imgUnsubscribed = Utils.findRequiredViewAsType(source, R.id.imgUnsubscribed, "field 'imgUnsubscribed'", ImageView.class);
    target.imgSubscribed = Utils.findRequiredViewAsType(source, R.id.imgSubscribed, "field 'imgSubscribed'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
