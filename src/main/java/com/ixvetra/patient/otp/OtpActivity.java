/*
 * Collects a one-time code typed into six single-character fields and sends it to the server for
 * verification. Text changes on the fields are forwarded to afterTextChanged, which moves focus
 * forward after a character is typed and back after a field is cleared. Filling the last field
 * submits the code, as does the login button. submitOtp joins the fields in order and posts them
 * with the stored access token; on status 200 it marks the session logged in and opens the main
 * screen.
 */
package com.ixvetra.patient.otp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.model2.OtpRequest;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpActivity extends AppCompatActivity {

    TypefaceManager fontHelper;
    private Context context;
    ApiService apiService;
    PrefsStore sessionManager;

    /**
     * The six code fields, read in this order from otp to otp5 when the code is joined.
     */
    @BindView(R.id.otp)
    EditText otp;
    @BindView(R.id.otp1)
    EditText otp1;
    @BindView(R.id.otp2)
    EditText otp2;
    @BindView(R.id.otp3)
    EditText otp3;
    @BindView(R.id.otp4)
    EditText otp4;
    @BindView(R.id.otp5)
    EditText otp5;
    @BindView(R.id.btnLoginOTP)
    Button btnLoginOTP;
    @BindView(R.id.imageNavigationBar)
    ImageView imageNavigationBar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide animation applies to the closing of this screen.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Must run right after setContentView and before any field is used, since it assigns the
        // views and attaches the text listeners.
        ButterKnife.bind(this);
        context = this;

        fontHelper = new TypefaceManager(context);
        apiService = ApiServiceFactory.create();
        sessionManager = new PrefsStore(context);




        toolbarTitle.setTypeface(fontHelper.getRageItalic());
        toolbarTitle.setText("Enter OTP");

        imageNavigationBar.setOnClickListener(view ->
                OtpActivity.this.onBackPressed()

        );

        otp.setTypeface(fontHelper.getPtSansBold());
        // getDimension returns pixels, so the size is set in pixel units to avoid scaling it a
        // second time.
        otp.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));

        otp5.setTypeface(fontHelper.getPtSansBold());
        otp5.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));

        otp1.setTypeface(fontHelper.getPtSansBold());
        otp1.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));

        otp2.setTypeface(fontHelper.getPtSansBold());
        otp2.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));

        otp3.setTypeface(fontHelper.getPtSansBold());
        otp3.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));

        otp4.setTypeface(fontHelper.getPtSansBold());
        otp4.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));




        btnLoginOTP.setTypeface(fontHelper.getPtSansBold());
        btnLoginOTP.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));
        btnLoginOTP.setOnClickListener(view -> {

            submitOtp();

        });
    }


    /**
     * Indices 0 to 5 map to otp through otp5; any other index leaves focus unchanged.
     */
    private void focusOtpField(int index) {
        switch (index) {
            case 0:
                otp.requestFocus();
                break;
            case 1:
                otp1.requestFocus();
                break;
            case 2:
                otp2.requestFocus();
                break;
            case 3:
                otp3.requestFocus();
                break;
            case 4:
                otp4.requestFocus();
                break;
            case 5:
                otp5.requestFocus();
                break;
        }
    }

    /**
     * Acts only on lengths 0 and 1: an emptied field sends focus to previousIndex, and a single
     * character sends it to targetIndex and, for the last field, also submits. Longer text, as
     * from a paste, changes nothing. Example: typing 7 into otp2 focuses otp3, and clearing otp2
     * focuses otp1.
     */
    private void moveFocusAfterInput(String text, int targetIndex, int previousIndex, boolean isLast) {
        switch (text.length()) {
            case 0:
                focusOtpField(previousIndex);
                break;
            case 1:
                focusOtpField(targetIndex);
                if (isLast) submitOtp();
                break;
        }
    }

    /**
     * Called from each field's onTextChanged. The field is identified by comparing the changed
     * Editable with each field's own text object, checked in order from otp to otp5.
     */
    @OnTextChanged({R.id.otp, R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5})
    public void afterTextChanged(Editable text) {
        // otp and otp1 both use 0 as the previous index, so clearing either leaves focus on the
        // first field; otp5 targets itself because there is no next field.
        if (text == this.otp.getText())
            moveFocusAfterInput(this.otp.getText().toString(), 1, 0, false);
        else if (text == this.otp1.getText())
            moveFocusAfterInput(this.otp1.getText().toString(), 2, 0, false);
        else if (text == this.otp2.getText())
            moveFocusAfterInput(this.otp2.getText().toString(), 3, 1, false);
        else if (text == this.otp3.getText())
            moveFocusAfterInput(this.otp3.getText().toString(), 4, 2, false);
        else if (text == this.otp4.getText())
            moveFocusAfterInput(this.otp4.getText().toString(), 5, 3, false);
        else if (text == this.otp5.getText())
            moveFocusAfterInput(this.otp5.getText().toString(), 5, 4, true);
    }

    public void submitOtp() {

        // Shown before the request and dismissed in onFailure and on non-200 responses.
        CommonUtils.showLoadingDialog(getFragmentManager());


        OtpRequest request = new OtpRequest();
        // Empty fields add nothing, so a code sent from the button can be shorter than six
        // characters.
        String otpText = this.otp.getText().toString() +
                this.otp1.getText().toString() +
                this.otp2.getText().toString() +
                this.otp3.getText().toString() +
                this.otp4.getText().toString() +
                this.otp5.getText().toString();

        request.setOtp(otpText);

        // The call is asynchronous; Retrofit runs the callbacks later on the Android main thread.
        apiService.verifyMobile("Bearer " + sessionManager.getAccessToken(), request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                final int statusCode = response.code();

                // Status 200 opens the main screen. Any other status closes the loading dialog
                // and shows a short message.
                switch (statusCode) {
                    case 200:
                        try {
                            // Reading the body consumes it and can throw IOException; if it does,
                            // the remaining steps in this block are skipped and only the stack
                            // trace is printed.
                            Log.d("registerRequest_success", " onResponse: " + response.body().string());
                            // The profile is complete now: later launches open the main screen.
                            sessionManager.setLoggedIn(true);
                            Intent i = new Intent(context, MainActivity.class);
                            // If MainActivity is already in the task, the activities above it are
                            // removed; finish then drops this screen from the stack.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                            CommonUtils.dismissLoadingDialog();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        break;

                    default:
                        CommonUtils.dismissLoadingDialog();
                        Toast.makeText(context, "Could not verify OTP", Toast.LENGTH_SHORT).show();
                        break;

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the dialog: no message is shown, and the fields
                // keep their text.
                CommonUtils.dismissLoadingDialog();
            }
        });

    }

}
