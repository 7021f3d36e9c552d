/*
 * Collects name, mobile, email and password, registers the account, then exchanges the email and
 * password for an access token and opens LpdAndEddActivity. Text watchers on email and password
 * keep two flags current, and updateNextButton enables Next only while both are true. On Next,
 * submitRegistration checks the name and the mobile length, shows a loading dialog and sends the
 * register call. Its response handler checks the fields again, copies them into static AppState
 * and, on 200, starts the token request, which saves the token in PrefsStore. Intent extras can
 * prefill name and email and pass a social provider and token.
 */
package com.ixvetra.patient.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.birthdate.LpdAndEddActivity;
import com.ixvetra.patient.login.LoginActivity;
import com.ixvetra.patient.error.ErrorResponse;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.AuthToken;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AppCompatActivity {

    /**
     * Read from intent extras in onCreate. These stay null when the activity starts without
     * extras.
     */
    String prefilledEmail;
    String prefilledName;
    /**
     * Empty by default, so register gets empty strings when no social sign-in was passed.
     */
    String socialProvider = "";
    String socialAccessToken = "";
    private Context context;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvOr)
    TextView tvOr;
    @BindView(R.id.tvAlreadyAcc)
    TextView tvAlreadyAcc;
    @BindView(R.id.tvNewSignIn)
    TextView tvNewSignIn;
    @BindView(R.id.llSignin)
    LinearLayout llSignin;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.etPass)
    EditText etPass;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etName)
    EditText etName;
    TypefaceManager fontManager;
    ApiService apiService;

    /**
     * updateNextButton is not called directly in onCreate. Until a text or focus event fires, Next
     * keeps whatever enabled state the layout gives it.
     */
    private boolean emailValid = false;
    private boolean passwordValid = false;

    PrefsStore sessionManager;

    /**
     * Next is enabled and tinted appColor only when both flags are true. Otherwise it is disabled
     * and gray.
     */
    private void updateNextButton() {
        if (emailValid && passwordValid) {
            btnNext.setEnabled(true);
            btnNext.getBackground().setTint(getResources().getColor(R.color.appColor));
        } else {
            btnNext.setEnabled(false);
            btnNext.getBackground().setTint(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Opens login without finishing, so this screen stays on the back stack beneath it.
     */
    private void openLogin(View v) {

        Intent loginIntent = new Intent(context, LoginActivity.class);
        startActivity(loginIntent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

    }

    private void onNextClick(View v) {
        submitRegistration();
    }

    /**
     * Checks the name and mobile number, then shows the loading dialog and sends the form. A
     * failing check shows a toast and nothing is sent.
     */
    private void submitRegistration() {
        if (etName.getText().toString().isEmpty()) {
            DialogUtils.showToast("Please enter your name", context);
            return;
        }
        // Checks length only: any 10 characters pass, and the content is not examined here.
        if (etMobile.getText().toString().length() != 10) {
            DialogUtils.showToast("Mobile no should be 10 digit", context);
            return;
        }
        CommonUtils.showLoadingDialog(getFragmentManager());
        // The last two arguments are empty unless LoginActivity passed a social sign-in.
        apiService.register(etEmail.getText().toString(), etPass.getText().toString(), etMobile.getText().toString(), etName.getText().toString(), socialProvider, socialAccessToken)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Dismisses the dialog for every response code before the checks below
                        // run.
                        CommonUtils.dismissLoadingDialog();
                        // Repeats the name and mobile checks against the current field text, which
                        // may have changed during the request. The email and password checks run
                        // only here, after the server has replied.
                        if (etName.getText().toString().isEmpty()) {
                            DialogUtils.showToast("Please enter your name", context);
                        } else {
                            // AppState is written as each check passes, so a later failing check
                            // leaves the earlier fields already updated.
                            AppState.userName = etName.getText().toString();
                            if (etMobile.getText().toString().length() == 10) {
                                AppState.userMobileNumber = etMobile.getText().toString();
                                if (etEmail.getText().toString().isEmpty()) {
                                    DialogUtils.showToast("Please enter email", context);
                                } else {
                                    AppState.userEmail = etEmail.getText().toString();
                                    if (etPass.getText().toString().isEmpty()) {
                                        DialogUtils.showToast("Please enter password", context);
                                    } else {
                                        AppState.userPassword = etPass.getText().toString();
                                        // Only 200 and 400 are handled. Any other code ends with
                                        // the dialog dismissed and no message.
                                        switch (response.code()) {
                                            case 200:
                                                CommonUtils.dismissLoadingDialog();
                                                try {
                                                    Log.d("registerRequest_success", " onResponse: " + response.body().string());
                                                    // fetchAccessToken reads AppState.userEmail and
                                                    // userPassword, so it must run after the assignments
                                                    // above.
                                                    fetchAccessToken();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                            case 400:
                                                CommonUtils.dismissLoadingDialog();
                                                try {
                                                    // The error body can be read only once. Each link of
                                                    // the chain is null-checked, and only the first
                                                    // usernames message is shown; an empty list or empty
                                                    // first message shows nothing.
                                                    ErrorResponse errorResponse = new Gson().fromJson(response.errorBody().string(), ErrorResponse.class);
                                                    if (errorResponse != null && errorResponse.getErrors() != null
                                                            && errorResponse.getErrors().getUsernames() != null
                                                            && !errorResponse.getErrors().getUsernames().isEmpty()
                                                            && !errorResponse.getErrors().getUsernames().get(0).isEmpty()) {
                                                        DialogUtils.showToast(errorResponse.getErrors().getUsernames().get(0), context);
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                        }
                                    }

                                }
                            } else {
                                DialogUtils.showToast("Mobile no should be 10 digit", context);
                            }


                        }
                    }

                    // Exchanges the new account's credentials for an access token.
                    private void fetchAccessToken() {
                        // Sends fixed client credential strings, the grant type "password", and
                        // the email and password just stored in AppState.
                        apiService.requestToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                                "password", AppState.userEmail, AppState.userPassword
                        ).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                switch (response.code()) {
                                    case 200:
                                        CommonUtils.dismissLoadingDialog();
                                        try {
                                            // Reads the body once into a string, then Gson maps it
                                            // onto AuthToken.
                                            String stringResponse = response.body().string();

                                            AuthToken provideAuthToken = new Gson().fromJson(stringResponse, AuthToken.class);

                                            Log.d("registerRequest_success", " userFullName: " + AppState.userName);
                                            Log.d("registerRequest_success", " userEmailId: " + AppState.userEmail);
                                            Log.d("registerRequest_success", " userMobileNumber: " + AppState.userMobileNumber);
                                            // Saves the token before navigating. ProfileDetails
                                            // later sends this stored token as its Bearer header.
                                            sessionManager.setAccessToken(provideAuthToken.getAccessToken());
                                            CommonUtils.dismissLoadingDialog();
                                            Intent i = new Intent(context, LpdAndEddActivity.class);
                                            startActivity(i);
                                            // Finishing removes sign-up, so back from the next
                                            // screen does not return here.
                                            finish();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 400:
                                        CommonUtils.dismissLoadingDialog();
                                        try {
                                            // Shows the raw error body text as the toast.
                                            DialogUtils.showToast(response.errorBody().string(), context);

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // A network failure only dismisses the dialog and shows no
                                // message. The outer onFailure does the same.
                                CommonUtils.dismissLoadingDialog();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        CommonUtils.dismissLoadingDialog();
                    }
                });
    }

    private void validateEmail() {
        String email = etEmail.getText().toString();
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailValid = false;
        } else {
            emailValid = true;
        }
        updateNextButton();
    }

    private void validatePassword() {
        String password = etPass.getText().toString();
        // Checks length only: "abcdef" (6 characters) passes, and "abcde" (5) fails.
        if (password.length() < 6) {
            passwordValid = false;
        } else {
            passwordValid = true;
        }
        updateNextButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading dialog still open, for example when returning from another screen
        // mid-request.
        CommonUtils.dismissLoadingDialog();
    }

    @Override
    public void onBackPressed() {
        // Sets the slide-out animation, then lets the default back handling finish the activity.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Must precede every use of the @BindView fields below.
        ButterKnife.bind(this);
        // Set before PrefsStore, TypefaceManager and the resource lookups, which all use it.
        context = this;

        sessionManager = new PrefsStore(this);

        apiService = ApiServiceFactory.create();
        fontManager = new TypefaceManager(context);

        tvTitle.setTypeface(fontManager.getPtSansBold());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._25sdp));

        etName.setTypeface(fontManager.getMoskMedium());
        // The _5sdp dimension is read in pixels, cast to int and passed through dpToPx for each
        // side. The same pattern repeats for the other fields.
        etName.setPadding(CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context));
        etName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));

        etMobile.setTypeface(fontManager.getMoskMedium());
        etMobile.setPadding(CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context));
        etMobile.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));


        etPass.setTypeface(fontManager.getMoskMedium());
        etPass.setPadding(CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context));
        etPass.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));


        etEmail.setTypeface(fontManager.getMoskMedium());
        etEmail.setPadding(CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context));
        etEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));

        btnNext.setTypeface(fontManager.getPtSansBold());
        btnNext.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));

        tvOr.setTypeface(fontManager.getMoskNormal());
        tvOr.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));
        tvOr.setPadding(CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context));

        tvAlreadyAcc.setTypeface(fontManager.getPtSansRegular());
        tvAlreadyAcc.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));
        // The third argument, right padding, uses _2sdp, and the other three sides use _5sdp.
        tvAlreadyAcc.setPadding(CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._2sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context));

        tvNewSignIn.setTypeface(fontManager.getPtSansRegular());
        tvNewSignIn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));

        // Vertical padding only. The left and right are 0.
        llSignin.setPadding(0, CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), 0, CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context));

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validates on every keystroke, so Next follows the email text as it is typed.
                validateEmail();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs both when the field gains focus and when it loses it. Focusing an empty or invalid
        // email therefore shows the error at once.
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!emailValid) {
                    etEmail.setError("Please Enter Valid Email Id");
                } else {
                    etEmail.setError(null);
                }
                updateNextButton();
            }
        });
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validatePassword();
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike the email listener, this one acts only when focus leaves the password
                // field.
                if (!hasFocus) {
                    if (!passwordValid) {
                        etPass.setError("Please Enter at least 6 Character Password!");
                    } else {
                        etPass.setError(null);
                    }
                    updateNextButton();
                }
            }
        });

        // Both lambdas forward the clicked view, though neither handler uses it.
        llSignin.setOnClickListener(v -> openLogin(v));
        btnNext.setOnClickListener(v -> onNextClick(v));


        // getExtras returns null when the intent carries no extras, which skips both blocks below.
        Bundle info = getIntent().getExtras();
        if (info != null) {
            prefilledName = info.getString("name");
            prefilledEmail = info.getString("email");
            // The default "" is returned when the key is absent, keeping these fields non-null for
            // the register call.
            socialProvider = info.getString("socialProvider", "");
            socialAccessToken = info.getString("socialAccessToken", "");
        }
        if (info != null) {
            // Any extras bundle fills both fields and locks email, even a bundle without name or
            // email. setText also fires the email watcher, which updates emailValid and the Next
            // button.
            etName.setText(prefilledName);
            etEmail.setText(prefilledEmail);
            etEmail.setEnabled(false);
        }

    }

}
