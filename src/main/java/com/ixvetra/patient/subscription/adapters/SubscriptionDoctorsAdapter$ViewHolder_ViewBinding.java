/*
 * Looks up the five views of a doctor row inside a given source view and stores each, cast to its
 * expected type, into the matching field of a SubscriptionDoctorsAdapter.ViewHolder. All lookups
 * happen once, in the constructor.
 */
package com.ixvetra.patient.subscription.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscriptionDoctorsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubscriptionDoctorsAdapter$ViewHolder_ViewBinding(SubscriptionDoctorsAdapter.ViewHolder target,
      View source) {
    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // source or the view has another type, so the inflated row layout must contain all five ids.
    target.tvDrNameHospital = Utils.findRequiredViewAsType(source, R.id.tvDrNameHospital, "field 'tvDrNameHospital'", AppCompatTextView.class);
    target.tvAddressHospital = Utils.findRequiredViewAsType(source, R.id.tvAddressHospital, "field 'tvAddressHospital'", AppCompatTextView.class);
    target.imgDrHospital = Utils.findRequiredViewAsType(source, R.id.imgDrHospital, "field 'imgDrHospital'", CircleImageView.class);
    target.imgUnsubscribed = Utils.findRequiredViewAsType(source, R.id.imgUnsubscribed, "field 'imgUnsubscribed'", ImageView.class);
    target.imgSubscribed = Utils.findRequiredViewAsType(source, R.id.imgSubscribed, "field 'imgSubscribed'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
