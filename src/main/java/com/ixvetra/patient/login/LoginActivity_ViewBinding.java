/*
 * Binds the login screen's views by looking up thirteen views in source by id and assigning each
 * to a field on LoginActivity with the expected type. Utils.findRequiredViewAsType fails with an
 * exception that names the field if a view is missing or has the wrong type.
 */
package com.ixvetra.patient.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.ixvetra.pregnomy.R;
import com.google.android.gms.common.SignInButton;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // The quoted description only appears in that failure message, so keep it in step with the
    // field name.
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    target.llsignUp = Utils.findRequiredViewAsType(source, R.id.llsignUp, "field 'llsignUp'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tvOr, "field 'tvOr'", TextView.class);
    target.tvCreateAcc = Utils.findRequiredViewAsType(source, R.id.tvCreateAcc, "field 'tvCreateAcc'", TextView.class);
    target.tvNewSignUp = Utils.findRequiredViewAsType(source, R.id.tvNewSignUp, "field 'tvNewSignUp'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    // The field names here do not match their ids: btnIvGoogle is ivGoogle, imgGoogle is
    // ivGoogleImg, btnIvFb is ivFb and imgFb is ivFbImage.
    target.btnIvGoogle = Utils.findRequiredViewAsType(source, R.id.ivGoogle, "field 'btnIvGoogle'", SignInButton.class);
    target.imgGoogle = Utils.findRequiredViewAsType(source, R.id.ivGoogleImg, "field 'imgGoogle'", ImageView.class);
    target.btnIvFb = Utils.findRequiredViewAsType(source, R.id.ivFb, "field 'btnIvFb'", LoginButton.class);
    target.imgFb = Utils.findRequiredViewAsType(source, R.id.ivFbImage, "field 'imgFb'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
