/*
 * Assigns each view from the inflated settings layout to the matching field of
 * DeviceSettingFragment, using one lookup per field by resource id. ButterKnife.bind in the
 * fragment's onCreateView runs this constructor, so every field is set before initSwitches reads
 * them. The fields are package-private in the fragment, which lets this class in the same package
 * write them directly.
 */
package com.ixvetra.patient.devicesetting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.ixvetra.pregnomy.R;

import butterknife.internal.Utils;

public class DeviceSettingFragment_ViewBinding implements Unbinder {
  /**
   * findRequiredViewAsType throws IllegalStateException, quoting the given field description, when
   * an id is missing from the layout or its view is not of the requested type. A renamed id
   * therefore fails at bind time instead of surfacing later as a null field.
   */
  public DeviceSettingFragment_ViewBinding(final DeviceSettingFragment target, View source) {
    target.tvHourlyHrMonitor = Utils.findRequiredViewAsType(source, R.id.tvHourlyHrMonitor, "field 'tvHourlyHrMonitor'", TextView.class);
    target.switchHourlyHrMonitor = Utils.findRequiredViewAsType(source, R.id.switchHourlyHrMonitor, "field 'switchHourlyHrMonitor'", SwitchCompat.class);
    target.tvLiftTheBrightScreen = Utils.findRequiredViewAsType(source, R.id.tvLiftTheBrightScreen, "field 'tvLiftTheBrightScreen'", TextView.class);
    target.switchLiftTheBrightScreen = Utils.findRequiredViewAsType(source, R.id.switchLiftTheBrightScreen, "field 'switchLiftTheBrightScreen'", SwitchCompat.class);
    target.tvCallRemind = Utils.findRequiredViewAsType(source, R.id.tvCallRemind, "field 'tvCallRemind'", TextView.class);
    target.switchCallRemind = Utils.findRequiredViewAsType(source, R.id.switchCallRemind, "field 'switchCallRemind'", SwitchCompat.class);
    target.tvDND = Utils.findRequiredViewAsType(source, R.id.tvDND, "field 'tvDND'", TextView.class);
    target.switchDND = Utils.findRequiredViewAsType(source, R.id.switchDND, "field 'switchDND'", SwitchCompat.class);
    target.tvScreenSaverSetting = Utils.findRequiredViewAsType(source, R.id.tvScreenSaverSetting, "field 'tvScreenSaverSetting'", TextView.class);
    target.switchScreenSaverSetting = Utils.findRequiredViewAsType(source, R.id.switchScreenSaverSetting, "field 'switchScreenSaverSetting'", SwitchCompat.class);
    target.tvTimeFormate = Utils.findRequiredViewAsType(source, R.id.tvTimeFormate, "field 'tvTimeFormate'", TextView.class);
    target.switchTimeFormate = Utils.findRequiredViewAsType(source, R.id.switchTimeFormate, "field 'switchTimeFormate'", SwitchCompat.class);
    target.tvUnite = Utils.findRequiredViewAsType(source, R.id.tvUnite, "field 'tvUnite'", TextView.class);
    target.switchUnite = Utils.findRequiredViewAsType(source, R.id.switchUnite, "field 'switchUnite'", SwitchCompat.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.switchReset = Utils.findRequiredViewAsType(source, R.id.switchReset, "field 'switchReset'", SwitchCompat.class);
    target.tvFirmWareUpdates = Utils.findRequiredViewAsType(source, R.id.tvFirmWareUpdates, "field 'tvFirmWareUpdates'", TextView.class);
    target.textview_sport_target = Utils.findRequiredViewAsType(source, R.id.textview_sport_target, "field 'textview_sport_target'", TextView.class);
    target.switchFirmWareUpdates = Utils.findRequiredViewAsType(source, R.id.switchFirmWareUpdates, "field 'switchFirmWareUpdates'", SwitchCompat.class);
    // The card's layout id cv_one_login differs from its field name cvOneLogin; the description
    // string carries the field name, so an error points at the Java field.
    target.cvOneLogin = Utils.findRequiredViewAsType(source, R.id.cv_one_login, "field 'cvOneLogin'", CardView.class);
  }

  /**
   * Calling this leaves every target field assigned; the fields change only when a new binding is
   * constructed.
   */
  @Override
  public void unbind() {
    // Bound views are left in place.
  }
}
