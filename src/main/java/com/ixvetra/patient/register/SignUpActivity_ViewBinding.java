/*
 * Looks up the sign-up screen's ten views by id inside the given root view and stores each in the
 * matching field of the activity, so the activity can use them once this constructor returns;
 * unbind leaves those fields as they are.
 */
package com.ixvetra.patient.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup fails with an error naming the field if the id is absent from source or the view
   * is not of the stated class, so the layout must contain all ten ids.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    target.tvNewSignIn = Utils.findRequiredViewAsType(source, R.id.tvNewSignIn, "field 'tvNewSignIn'", TextView.class);
    target.llSignin = Utils.findRequiredViewAsType(source, R.id.llSignin, "field 'llSignin'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tvOr, "field 'tvOr'", TextView.class);
    target.tvAlreadyAcc = Utils.findRequiredViewAsType(source, R.id.tvAlreadyAcc, "field 'tvAlreadyAcc'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
