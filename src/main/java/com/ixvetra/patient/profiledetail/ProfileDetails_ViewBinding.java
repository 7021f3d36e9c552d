/*
 * Assigns each @BindView field of ProfileDetails by looking up its id in the given root view and
 * casting the result to the field's widget type. Utils.findRequiredViewAsType throws with a
 * message naming the field when the view is absent or of another type. unbind is empty, so the
 * fields stay assigned after unbinding.
 */
package com.ixvetra.patient.profiledetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class ProfileDetails_ViewBinding implements Unbinder {
  /**
   * Makes nine lookups, one for each bound field of ProfileDetails. Each one is independent, so
   * their order does not matter.
   */
  public ProfileDetails_ViewBinding(ProfileDetails target, View source) {
    target.aNumberPickerAWeight = Utils.findRequiredViewAsType(source, R.id.aNumberPickerAWeight, "field 'aNumberPickerAWeight'", NumberPicker.class);
    target.aNumberPickerAHeight = Utils.findRequiredViewAsType(source, R.id.aNumberPickerAHeight, "field 'aNumberPickerAHeight'", NumberPicker.class);
    target.aNumberPickerGender = Utils.findRequiredViewAsType(source, R.id.aNumberPickerGender, "field 'aNumberPickerGender'", NumberPicker.class);
    target.btnGet = Utils.findRequiredViewAsType(source, R.id.btnGet, "field 'btnGet'", Button.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.imageNavigationBar = Utils.findRequiredViewAsType(source, R.id.imageNavigationBar, "field 'imageNavigationBar'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
