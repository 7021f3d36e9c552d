/*
 * Wires a ProfileFragment to the views in its inflated layout, in the style ButterKnife's binding
 * code uses. The constructor looks up each view by resource id in the given root, casts it to the
 * declared type and stores it in the matching fragment field. Three of the views also get a
 * debounced click listener that forwards to the same fragment method. Every lookup is required, so
 * the layout must contain all of these ids before the fragment's fields can be used.
 */
package com.ixvetra.patient.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetra.patient.utility.EditableTextView;
import com.ixvetra.pregnomy.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Any id missing from source makes ButterKnife's Utils throw at once. The quoted description
   * string is only used to name the field and method in that error message.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    target.tvDeviceSettings = Utils.findRequiredViewAsType(source, R.id.tvDeviceSettings, "field 'tvDeviceSettings'", TextView.class);
    View view;
    // This is a two-step lookup rather than findRequiredViewAsType because the uncast View is kept
    // in the local variable to attach the listener after the field is set.
    view = Utils.findRequiredView(source, R.id.tvConnectDevice, "field 'tvConnectDevice' and method 'onViewClicked'");
    target.tvConnectDevice = Utils.castView(view, R.id.tvConnectDevice, "field 'tvConnectDevice'", TextView.class);
    // ButterKnife's debouncing listener ignores a repeat tap that arrives before it re-enables
    // clicks, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three clickable views and receives the tapped view, so it
        // has to tell the sources apart by that argument.
        target.onViewClicked(p0);
      }
    });
    // The local view is reassigned here; the listener attached above still holds its own reference
    // through the cast field it was bound with.
    view = Utils.findRequiredView(source, R.id.tvDeviceManagement, "field 'tvDeviceManagement' and method 'onViewClicked'");
    target.tvDeviceManagement = Utils.castView(view, R.id.tvDeviceManagement, "field 'tvDeviceManagement'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvFirstNameEdit = Utils.findRequiredViewAsType(source, R.id.tvFirstNameEdit, "field 'tvFirstNameEdit'", TextView.class);
    target.tvDadMobileEdit = Utils.findRequiredViewAsType(source, R.id.tvDadMobileEdit, "field 'tvDadMobileEdit'", TextView.class);
    target.tvLastNameEdit = Utils.findRequiredViewAsType(source, R.id.tvLastNameEdit, "field 'tvLastNameEdit'", TextView.class);
    target.tvDadNameEdit = Utils.findRequiredViewAsType(source, R.id.tvDadNameEdit, "field 'tvDadNameEdit'", TextView.class);
    target.tvBabyNickNameEdit = Utils.findRequiredViewAsType(source, R.id.tvBabyNickNameEdit, "field 'tvBabyNickNameEdit'", TextView.class);
    // The et-prefixed fields bound here and below use the app's EditableTextView type, so the
    // layout must declare that class, or the cast fails with an error naming the field.
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.etHeight, "field 'etHeight'", EditableTextView.class);
    target.tvHeightEdit = Utils.findRequiredViewAsType(source, R.id.tvHeightEdit, "field 'tvHeightEdit'", TextView.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditableTextView.class);
    target.tvWeightEdit = Utils.findRequiredViewAsType(source, R.id.tvWeightEdit, "field 'tvWeightEdit'", TextView.class);
    target.tvEstimationDueDateEdit = Utils.findRequiredViewAsType(source, R.id.tvEstimationDueDateEdit, "field 'tvEstimationDueDateEdit'", TextView.class);
    target.tvLastPeriodDateEdit = Utils.findRequiredViewAsType(source, R.id.tvLastPeriodDateEdit, "field 'tvLastPeriodDateEdit'", TextView.class);
    target.tvEstimationDueDateDone = Utils.findRequiredViewAsType(source, R.id.tvEstimationDueDateDone, "field 'tvEstimationDueDateDone'", TextView.class);
    target.tvLastPeriodDateDone = Utils.findRequiredViewAsType(source, R.id.tvLastPeriodDateDone, "field 'tvLastPeriodDateDone'", TextView.class);
    target.tvPhoneChange = Utils.findRequiredViewAsType(source, R.id.tvPhoneChange, "field 'tvPhoneChange'", TextView.class);
    target.tvEmailChange = Utils.findRequiredViewAsType(source, R.id.tvEmailChange, "field 'tvEmailChange'", TextView.class);
    target.tvDadEmailChange = Utils.findRequiredViewAsType(source, R.id.tvDadEmailChange, "field 'tvDadEmailChange'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTrimester = Utils.findRequiredViewAsType(source, R.id.tvTrimester, "field 'tvTrimester'", TextView.class);
    target.llTimester = Utils.findRequiredViewAsType(source, R.id.llTimester, "field 'llTimester'", LinearLayout.class);
    // This divider is stored as a plain View with no cast, so any view type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.viewProfileDivider, "field 'viewProfileDivider'");
    target.viewProfileDivider = view;
    target.tvNoofDays = Utils.findRequiredViewAsType(source, R.id.tvNoofDays, "field 'tvNoofDays'", TextView.class);
    target.tvNoofDaysRemain = Utils.findRequiredViewAsType(source, R.id.tvNoofDaysRemain, "field 'tvNoofDaysRemain'", TextView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditableTextView.class);
    target.etDadMobile = Utils.findRequiredViewAsType(source, R.id.etDadMobile, "field 'etDadMobile'", EditableTextView.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditableTextView.class);
    target.etDadName = Utils.findRequiredViewAsType(source, R.id.etDadName, "field 'etDadName'", EditableTextView.class);
    target.etBabyNickName = Utils.findRequiredViewAsType(source, R.id.etBabyNickName, "field 'etBabyNickName'", EditableTextView.class);
    target.etEstimationDueDate = Utils.findRequiredViewAsType(source, R.id.etEstimationDueDate, "field 'etEstimationDueDate'", EditableTextView.class);
    target.etLastPeriodDate = Utils.findRequiredViewAsType(source, R.id.etLastPeriodDate, "field 'etLastPeriodDate'", EditableTextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditableTextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditableTextView.class);
    target.etDadEmail = Utils.findRequiredViewAsType(source, R.id.etDadEmail, "field 'etDadEmail'", EditableTextView.class);
    target.btnLogOut = Utils.findRequiredViewAsType(source, R.id.btnLogOut, "field 'btnLogOut'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    // The profile image is the third view routed to onViewClicked, bound with the same find, cast
    // and listener sequence as the device rows above.
    view = Utils.findRequiredView(source, R.id.ivProfileImage, "field 'ivProfileImage' and method 'onViewClicked'");
    target.ivProfileImage = Utils.castView(view, R.id.ivProfileImage, "field 'ivProfileImage'", CircleImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the layout id here: calendarView is looked up under
    // calendarViewProfile, so renaming either one means updating this line.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarViewProfile, "field 'calendarView'", MaterialCalendarView.class);
    target.cvEstimationDueDate = Utils.findRequiredViewAsType(source, R.id.cvEstimationDueDate, "field 'cvEstimationDueDate'", MaterialCalendarView.class);
    target.llUpdateBaseUrl = Utils.findRequiredViewAsType(source, R.id.llUpdateBaseUrl, "field 'llUpdateBaseUrl'", LinearLayout.class);
    target.tvHttp = Utils.findRequiredViewAsType(source, R.id.tvHttp, "field 'tvHttp'", TextView.class);
    // Unlike the profile fields, the base URL input is a stock EditText rather than
    // EditableTextView, so the layout must declare it with a type that can be cast to EditText.
    target.etBaseUrl = Utils.findRequiredViewAsType(source, R.id.etBaseUrl, "field 'etBaseUrl'", EditText.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    // This is the last required lookup; once the constructor returns, every field above is
    // non-null for as long as the fragment keeps this binding.
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.versionCode, "field 'versionCode'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
