/*
 * Lets the user pick display units for distance, weight, temperature, time format and height.
 * Three parties see the first four choices: the device, through BleCommands, then local
 * preferences, then the server. onCreate copies the stored choices into the static AppState fields
 * and draws the check icons from them, and each row tap flips one icon pair and writes 0 or 1 into
 * AppState. Save sends the four AppState values through BleCommands. Only when the callback
 * reports status 0 are they written to PrefsStore and uploaded with a bearer-token request, and a
 * 401 reply opens the login dialog.
 */
package com.ixvetra.patient.devicesetting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.pregnomy.R;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import bracelet.application.BraceletApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UnitSettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Check icons, one per unit option; a tap sets one icon of a pair to check and its partner to
     * un_check.
     */
    private ImageView milesIcon, kgIcon, fahrenheitIcon, cmIcon, inchIcon, kmIcon, lbIcon,
            twentyFourHourIcon, twelveHourIcon, celsiusIcon;
    /**
     * Retrofit service used only by uploadSettings.
     */
    private ApiService apiClient;
    /**
     * Built in onCreate, so the field is never null once the screen is live.
     */
    private VitalsDatabaseHelper vitalsDb;
    /**
     * Supplies the access token for uploads and holds the persisted unit choices that onCreate
     * reads and a successful Save writes.
     */
    private PrefsStore settingsStore;
    /**
     * Taken from BraceletApp in onCreate and used here only as an argument to the login dialog on
     * a 401.
     */
    private ZhBraceletService braceletService;

    /**
     * Sets each pair of check icons from AppState, with 0 meaning the first unit of each pair and
     * any other value the second. Height icons are not set here, so cm and inch both keep their
     * layout default until tapped.
     */
    private void refreshUnitIcons() {
        if (AppState.distanceUnit == 0) {
            // km
            kmIcon.setImageResource(R.drawable.check);
            milesIcon.setImageResource(R.drawable.un_check);
        } else {
            // miles
            kmIcon.setImageResource(R.drawable.un_check);
            milesIcon.setImageResource(R.drawable.check);
        }

        if (AppState.weightUnit == 0) {
            // kg
            kgIcon.setImageResource(R.drawable.check);
            lbIcon.setImageResource(R.drawable.un_check);
        } else {
            // lbs
            kgIcon.setImageResource(R.drawable.un_check);
            lbIcon.setImageResource(R.drawable.check);
        }

        if (AppState.temperatureUnit == 0) {
            // celsius
            celsiusIcon.setImageResource(R.drawable.check);
            fahrenheitIcon.setImageResource(R.drawable.un_check);
        } else {
            // fahrenheit
            celsiusIcon.setImageResource(R.drawable.un_check);
            fahrenheitIcon.setImageResource(R.drawable.check);
        }

        if (AppState.timeFormat == 0) {
            // 24 hour
            twentyFourHourIcon.setImageResource(R.drawable.check);
            twelveHourIcon.setImageResource(R.drawable.un_check);
        } else {
            // 12 hour
            twentyFourHourIcon.setImageResource(R.drawable.un_check);
            twelveHourIcon.setImageResource(R.drawable.check);
        }
    }

    /**
     * Sends the chosen units to the server while a loading dialog is shown. Every handled path
     * dismisses the dialog, and so does an IOException while reading the body.
     */
    private void uploadSettings(Map<String, Object> parameters) {
        CommonUtils.showLoadingDialog(getFragmentManager());
        // The token is passed with a "Bearer " prefix as the first argument of updateSettings;
        // enqueue returns at once, so the dialog stays up until one of the callbacks below closes
        // it.
        apiClient.updateSettings("Bearer " + settingsStore.getAccessToken(), parameters).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Reading the body consumes it and can throw IOException, which skips the
                    // switch and lands in the outer catch; a null body is logged as null.
                    String res = response.body() != null ? response.body().string() : null;
                    Log.d("updateWatchSetting", " onResponse: " + response.code() + " --> " + res);
                    switch (response.code()) {
                        case 200:
                            CommonUtils.dismissLoadingDialog();
                            break;
                        case 500:
                        case 400:
                            CommonUtils.dismissLoadingDialog();
                            // The error body read has its own catch, so a failure while logging it
                            // stays here, after the dialog was already closed.
                            try {
                                DialogUtils.logJson("TAG", response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                        // On a rejected token the loading dialog is closed first, then the login
                        // dialog receives the bracelet service, database helper and store.
                        case 401: {
                            CommonUtils.dismissLoadingDialog();
                            DialogUtils.showLoginDialog(UnitSettingActivity.this, braceletService, vitalsDb, settingsStore);
                            break;
                        }
                        default:
                            CommonUtils.dismissLoadingDialog();
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    CommonUtils.dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CommonUtils.dismissLoadingDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {

        // Each unit row sets AppState to 0 for km, kg, 24 hour, celsius or cm and to 1 for miles,
        // lb, 12 hour, fahrenheit or inch; nothing is stored or sent until Save succeeds.
        switch (v.getId()) {
            case R.id.milesetting:
                milesIcon.setImageResource(R.drawable.check);
                kmIcon.setImageResource(R.drawable.un_check);
                AppState.distanceUnit = 1;
                break;
            case R.id.kmsetting:
                kmIcon.setImageResource(R.drawable.check);
                milesIcon.setImageResource(R.drawable.un_check);
                AppState.distanceUnit = 0;
                break;
            case R.id.lbsetting:
                lbIcon.setImageResource(R.drawable.check);
                kgIcon.setImageResource(R.drawable.un_check);
                AppState.weightUnit = 1;
                break;
            case R.id.kgSetting:
                kgIcon.setImageResource(R.drawable.check);
                lbIcon.setImageResource(R.drawable.un_check);
                AppState.weightUnit = 0;
                break;
            case R.id.twelvehSetting:
                twelveHourIcon.setImageResource(R.drawable.check);
                twentyFourHourIcon.setImageResource(R.drawable.un_check);
                AppState.timeFormat = 1;
                break;
            case R.id.twentyfourtgsettings:
                twentyFourHourIcon.setImageResource(R.drawable.check);
                twelveHourIcon.setImageResource(R.drawable.un_check);
                AppState.timeFormat = 0;
                break;
            case R.id.cSetting:
                celsiusIcon.setImageResource(R.drawable.check);
                fahrenheitIcon.setImageResource(R.drawable.un_check);
                AppState.temperatureUnit = 0;
                break;
            case R.id.fsetting:
                fahrenheitIcon.setImageResource(R.drawable.check);
                celsiusIcon.setImageResource(R.drawable.un_check);
                AppState.temperatureUnit = 1;
                break;
            // heightUnit is updated here, but Save neither sends, stores nor uploads it, and
            // onCreate does not load it.
            case R.id.cmsetting:
                cmIcon.setImageResource(R.drawable.check);
                inchIcon.setImageResource(R.drawable.un_check);
                AppState.heightUnit = 0;
                break;
            case R.id.inSetting:
                inchIcon.setImageResource(R.drawable.check);
                cmIcon.setImageResource(R.drawable.un_check);
                AppState.heightUnit = 1;
                break;
            case R.id.toolbarSave:
                // The four values go to the SDK in the order distance, weight, temperature, time;
                // for example after tapping miles and 12 hour with kg and celsius kept, the call
                // gets (1, 0, 0, 1).
                com.lanrovio.ycbtsdk.BleCommands.sendFourByteSetting(AppState.distanceUnit, AppState.weightUnit, AppState.temperatureUnit, AppState.timeFormat,
                        new com.lanrovio.ycbtsdk.callback.SensorCallback() {
                            @Override
                            public void onSample(int switchStatus, float sensorValueFloat, HashMap sensorValueHashMap) {
                                // Only status 0 counts as accepted; any other status leaves
                                // preferences, server and screen unchanged, with no message. The
                                // AppState values are read when this callback runs, not when Save
                                // was tapped.
                                if (switchStatus == 0) {
                                    settingsStore.setUnitSettingDistance(AppState.distanceUnit);
                                    settingsStore.setUnitSettingWeight(AppState.weightUnit);
                                    settingsStore.setUnitSettingTemperature(AppState.temperatureUnit);
                                    settingsStore.setUnitSettingTime(AppState.timeFormat);

                                    // The loading dialog uses the fragment manager and the Toast
                                    // needs a UI thread, so this work is posted to the main
                                    // thread; the preferences above were already written on the
                                    // callback's thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Each AppState value goes under its own key, so the
                                            // example above uploads setting_distance_unit=1,
                                            // setting_weight_unit=0, setting_temperature_unit=0
                                            // and setting_time_format=1.
                                            Map<String, Object> parameters = new HashMap<>();
                                            parameters.put("setting_distance_unit", AppState.distanceUnit);
                                            parameters.put("setting_weight_unit", AppState.weightUnit);
                                            parameters.put("setting_temperature_unit", AppState.temperatureUnit);
                                            parameters.put("setting_time_format", AppState.timeFormat);

                                            uploadSettings(parameters);
                                            // The toast appears right after the request is queued,
                                            // before any reply, so it reflects the status-0
                                            // callback, not the upload result.
                                            Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });
                break;
            // The back button in the toolbar behaves like the system back key and discards unsaved
            // taps from storage, though AppState keeps them.
            case R.id.ivBackButton:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    // Must come before the findViewById calls below, which look up views in this layout.
    setContentView(R.layout.activity_unit_setting);

        settingsStore = new PrefsStore(this);
        apiClient = ApiServiceFactory.create();
        vitalsDb = new VitalsDatabaseHelper(this);
        braceletService = BraceletApp.getBleService();

        // Stored choices are copied into AppState before refreshUnitIcons runs, since it reads
        // only AppState; heightUnit is not loaded and keeps whatever value AppState already holds.
        AppState.distanceUnit = settingsStore.getUnitSettingDistance();
        AppState.weightUnit = settingsStore.getUnitSettingWeight();
        AppState.temperatureUnit = settingsStore.getUnitSettingTemperature();
        AppState.timeFormat = settingsStore.getUnitSettingTime();

        kmIcon = (ImageView) findViewById(R.id.kmclicked);
        milesIcon = (ImageView) findViewById(R.id.milesClicked);
        kgIcon = (ImageView) findViewById(R.id.kgClicked);
        lbIcon = (ImageView) findViewById(R.id.lbclicked);
        twentyFourHourIcon = (ImageView) findViewById(R.id.twentyfourtclicked);
        twelveHourIcon = (ImageView) findViewById(R.id.twelvehclicked);
        celsiusIcon = (ImageView) findViewById(R.id.cclicked);
        fahrenheitIcon = (ImageView) findViewById(R.id.fclicked);
        cmIcon = (ImageView) findViewById(R.id.cmClicked);
        inchIcon = (ImageView) findViewById(R.id.inclicked);

        // Every unit row and both toolbar buttons route to onClick, which tells them apart by view
        // id.
        findViewById(R.id.toolbarSave).setOnClickListener(this);
        findViewById(R.id.kmsetting).setOnClickListener(this);
        findViewById(R.id.milesetting).setOnClickListener(this);
        findViewById(R.id.kgSetting).setOnClickListener(this);
        findViewById(R.id.lbsetting).setOnClickListener(this);
        findViewById(R.id.twentyfourtgsettings).setOnClickListener(this);
        findViewById(R.id.twelvehSetting).setOnClickListener(this);
        findViewById(R.id.cSetting).setOnClickListener(this);
        findViewById(R.id.fsetting).setOnClickListener(this);
        findViewById(R.id.cmsetting).setOnClickListener(this);
        findViewById(R.id.inSetting).setOnClickListener(this);
        findViewById(R.id.ivBackButton).setOnClickListener(this);
        refreshUnitIcons();
    }
}
