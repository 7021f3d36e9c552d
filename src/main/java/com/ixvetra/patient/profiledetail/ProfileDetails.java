/*
 * Collects height, weight and gender on three number pickers and sends them, with birth and
 * pregnancy dates already held in static AppState, as a patient registration request. onCreate
 * binds the views and builds the API service, font manager, prefs store and database helper. It
 * then calls setupViews, which sets fonts and picker ranges, and after that setupListeners, which
 * attaches the handlers. Each picker change writes straight into AppState, and the button reads
 * those fields back when it builds the request. A 200 response opens OtpActivity and a 401 opens
 * the login dialog.
 */
package com.ixvetra.patient.profiledetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import bracelet.application.BraceletApp;

import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.model2.PatientRecordUpdate;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.otp.OtpActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileDetails extends AppCompatActivity {
    /**
     * Set to this in onCreate. The callbacks use it for intents, dialogs and resources.
     */
    private Context context;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.btnGet)
    Button btnGet;
    @BindView(R.id.aNumberPickerAHeight)
    NumberPicker aNumberPickerAHeight;
    @BindView(R.id.aNumberPickerAWeight)
    NumberPicker aNumberPickerAWeight;
    @BindView(R.id.aNumberPickerGender)
    NumberPicker aNumberPickerGender;
    @BindView(R.id.imageNavigationBar)
    ImageView imageNavigationBar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;


    /**
     * apiService, fontManager and sessionManager are null until onCreate creates them. setupViews
     * and the click handler depend on them.
     */
    ApiService apiService;
    public TypefaceManager fontManager;

    PrefsStore sessionManager;
    /**
     * onCreate assigns this, and braceletService again, once the activity is attached; before that
     * getBaseContext() is null.
     */
    private VitalsDatabaseHelper deviceStore;

    private ZhBraceletService braceletService = BraceletApp.getBleService();

    /**
     * Dereferences the bound views, so it must run after ButterKnife.bind.
     */
    private void setupListeners() {
        aNumberPickerGender.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.d("Abc", "onValueChange: " + newVal);
                // The picker runs from 1 to 3 (set in setupViews), and each value maps to the
                // label shown at that position.
                switch (newVal) {
                    case 1:
                        AppState.userGender = "Male";
                        break;
                    case 2:
                        AppState.userGender = "Female";
                        break;
                    case 3:
                        AppState.userGender = "Other";
                        break;
                }
            }
        });

        aNumberPickerAHeight.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Stores the raw picker value, which is bounded to 70..200. If the user never
                // moves the picker, this listener never runs, and the request sends whatever
                // AppState.height already held, not the 160 on screen.
                AppState.height = newVal;
            }
        });

        aNumberPickerAWeight.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Same as height: the range is 30..130, and AppState.weight is written only on a
                // change, not for the 60 shown at start.
                AppState.weight = newVal;
            }
        });
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Address and admission date are constant; the other fields come from AppState as
                // filled in by this and earlier screens (LpdAndEddActivity sets the last period
                // date and the due date).
                PatientRecordUpdate patientRecordUpdate = new PatientRecordUpdate();
                patientRecordUpdate.setAddress("Banglore");
                patientRecordUpdate.setExpectedDeliveryDate(AppState.expectedDeliveryDate);
                patientRecordUpdate.setAdmissionDate("1992-03-10");
                patientRecordUpdate.setLastPeriodDate(AppState.lastPeriodDate);
                // Concatenating with "" turns the int into a string, so 60 becomes "60".
                patientRecordUpdate.setWeight("" + AppState.weight);
                patientRecordUpdate.setHeight("" + AppState.height);
                // Zero-pads month and day, so year 1995, month 4, day 7 gives "1995-04-07".
                // Locale.ENGLISH keeps ASCII digits whatever the device locale.
                patientRecordUpdate.setDateOfBirth(String.format(Locale.ENGLISH, "%d-%02d-%02d", AppState.birthYear, AppState.birthMonth, AppState.birthDay));

                // Sends the stored access token as a Bearer header. Retrofit runs the callback
                // later on the main thread, once the request completes.
                apiService.registerPatient("Bearer " + sessionManager.getAccessToken(), patientRecordUpdate)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // Codes other than 200 and 401 do nothing.
                                switch (response.code()) {
                                    case 200:

                                        try {
                                            // string() consumes the body, so it can be read only
                                            // once. The navigation sits in the same try, so an
                                            // IOException here also skips opening OtpActivity.
                                            Log.d("registerRequest_success", " onResponse: " + response.body().string());
                                            Intent intent = new Intent(context, OtpActivity.class);
                                            startActivity(intent);
                                            // Removes this screen so that back from OtpActivity
                                            // does not return here.
                                            finish();

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case 401:
                                        // A 401 hands the bracelet service, database helper and
                                        // prefs store to the login dialog.
                                        DialogUtils.showLoginDialog(context, braceletService, deviceStore, sessionManager);
                                        break;
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });
            }
        });

    }

    private void setupViews() {
        toolbarTitle.setTypeface(fontManager.getRageItalic());
        btnGet.setTypeface(fontManager.getPtSansBold());
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX.
        btnGet.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));

        tvWeight.setTypeface(fontManager.getPtSansBold());
        tvWeight.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));
        // The _5sdp dimension is read in pixels, cast to int, passed through CommonUtils.dpToPx,
        // and used on all four sides. The same steps repeat for height and gender.
        tvWeight.setPadding(CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context));

        tvHeight.setTypeface(fontManager.getPtSansBold());
        tvHeight.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));
        tvHeight.setPadding(CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context));

        tvGender.setTypeface(fontManager.getPtSansBold());
        tvGender.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._14sdp));
        tvGender.setPadding(CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context), CommonUtils.dpToPx((int) context.getResources().getDimension(R.dimen._5sdp), context));

        imageNavigationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar icon reuses onBackPressed, so it gets the same slide animation.
                onBackPressed();
            }
        });
        // The start value 160 lies inside 70..200. The bounds are set before setValue so the value
        // is not clamped against the default range.
        aNumberPickerAHeight.setMaxValue(200);//set the maximum value of a picker
        aNumberPickerAHeight.setMinValue(70);//set the minimum value of a picker
        aNumberPickerAHeight.setValue(160);//set the value of a picker

        aNumberPickerAWeight.setMaxValue(130);//set the maximum value of a picker
        aNumberPickerAWeight.setMinValue(30);//set the minimum value of a picker
        aNumberPickerAWeight.setValue(60);//set the value of a picker

        aNumberPickerGender.setMaxValue(3);//set the maximum value of a picker
        aNumberPickerGender.setMinValue(1);//set the minimum value of a picker
        // Starts on 2, shown as "Female", but AppState.userGender is set only when the value changes.
        aNumberPickerGender.setValue(2);//set the value of a picker
        // NumberPicker needs at least max minus min plus one labels. Here that is 3 - 1 + 1 = 3,
        // matching the three labels, with Male at 1, Female at 2 and Other at 3.
        aNumberPickerGender.setDisplayedValues(new String[]{"Male", "Female", "Other"});


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with a slide to the right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        // Fills the @BindView fields. Every view access below depends on it.
        ButterKnife.bind(this);
        // Must be set before the helpers and setupViews, which all read context.
        context = this;

        apiService = ApiServiceFactory.create();
        fontManager = new TypefaceManager(context);
        sessionManager = new PrefsStore(context);
        deviceStore = new VitalsDatabaseHelper(getBaseContext());
        braceletService = BraceletApp.getBleService();
        // setupViews comes before setupListeners, so the picker ranges exist before any change
        // listener is attached.
        setupViews();
        setupListeners();
    }
}
