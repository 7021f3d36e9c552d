/*
 * Shows and edits the settings of a connected bracelet. onCreateView builds the network client,
 * the PrefsStore wrapper and the database and BLE helpers, binds the views, fills the battery
 * header from AppState.deviceData for one watch type, and then fills each row from stored prefs. A
 * row click opens a SinglePicker or dialog. Its pick sends a BleCommands call whose
 * SensorCallback, usually after checking for status 0, uploads one key through uploadSettings,
 * writes the pref and updates the row. context is set in onAttach and cleared in onDetach, and
 * most helpers read resources or the host activity through it.
 */
package com.ixvetra.patient.devicesetting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.measurement.DeviceInfoResponse;
import com.ixvetra.patient.network.ApiService;
import com.ixvetra.patient.network.ApiServiceFactory;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.patient.utility.DialogUtils;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;
import com.google.gson.Gson;
import com.lanrovio.ycbtsdk.BleCommands;
import com.lanrovio.ycbtsdk.callback.SensorCallback;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;

import okhttp3.ResponseBody;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings screen for the connected bracelet. Each picker sends the chosen value to the device
 * through BleCommands first. Only when the device callback reports 0 is the value uploaded to the server,
 * saved in PrefsStore and shown in its row. So the device, the server and local prefs change
 * together or not at all. Real-time heart rate and find-device are the two exceptions, noted where
 * they occur.
 */
public class SettingFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach. The description helpers, picker builders and toast
     * posting all go through it, so they rely on the fragment being attached when they run. Late
     * device callbacks must cope with it being null, as showSuccessToast does.
     */
    private Context context;
    @BindView(R.id.tvSkinTitle)
    TextView tvSkinTitle;
    @BindView(R.id.tvSkinDesc)
    TextView tvSkinDesc;
    @BindView(R.id.ivSettingBattery)
    ImageView ivSettingBattery;
    @BindView(R.id.tvUnitDesc)
    TextView tvUnitDesc;
    @BindView(R.id.tvUnitTitle)
    TextView tvUnitTitle;
    @BindView(R.id.llUnit)
    LinearLayout llUnit;
    @BindView(R.id.iv_content)
    ImageView iv_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_battery)
    TextView tv_battery;
    @BindView(R.id.img_band)
    ImageView img_band;
    @BindView(R.id.btn_disconnect)
    Button btn_disconnect;
    @BindView(R.id.tvFindDeviceTitle)
    TextView tvFindDeviceTitle;
    @BindView(R.id.tvFindDeviceDesc)
    TextView tvFindDeviceDesc;
    @BindView(R.id.tvAlramClckTitle)
    TextView tvAlramClckTitle;
    @BindView(R.id.tvAlramClckDesc)
    TextView tvAlramClckDesc;
    @BindView(R.id.tvRealTimeHrTitle)
    TextView tvRealTimeHrTitle;
    @BindView(R.id.tvRealTimeHrDesc)
    TextView tvRealTimeHrDesc;
    @BindView(R.id.tvWearingPositionDesc)
    TextView tvWearingPositionDesc;
    @BindView(R.id.tvWristBrightnessDesc)
    TextView tvWristBrightnessDesc;
    @BindView(R.id.tvWristBrightnessTitle)
    TextView tvWristBrightnessTitle;
    @BindView(R.id.llWristBrightness)
    LinearLayout llWristBrightness;
    @BindView(R.id.tvBatteryTitle)
    TextView tvBatteryTitle;
    @BindView(R.id.tvBatteryDesc)
    TextView tvBatteryDesc;
    @BindView(R.id.tvSportTitle)
    TextView tvSportTitle;
    @BindView(R.id.tvSportDesc)
    TextView tvSportDesc;
    @BindView(R.id.tvSleepTitle)
    TextView tvSleepTitle;
    @BindView(R.id.tvSleepDesc)
    TextView tvSleepDesc;
    @BindView(R.id.tvThemeDesc)
    TextView tvThemeDesc;
    @BindView(R.id.llTheme)
    LinearLayout llTheme;
    @BindView(R.id.tvHeartRateAlarmTitle)
    TextView tvHeartRateAlarmTitle;
    @BindView(R.id.tvHeartRateAlarmDesc)
    TextView tvHeartRateAlarmDesc;
    @BindView(R.id.tvTempMonitoringDesc)
    TextView tvTempMonitoringDesc;
    @BindView(R.id.tvBloodPressureCalibrationDesc)
    TextView tvBloodPressureCalibrationDesc;
    @BindView(R.id.tvScreenIntensityDesc)
    TextView tvScreenIntensityDesc;
    @BindView(R.id.tvScreenIntensityTitle)
    TextView tvScreenIntensityTitle;
    @BindView(R.id.tvUndisturbedTitle)
    TextView tvUndisturbedTitle;
    @BindView(R.id.tvUndisturbedDesc)
    TextView tvUndisturbedDesc;
    @BindView(R.id.llUndisturbed)
    LinearLayout llUndisturbed;
    @BindView(R.id.tvResetTitle)
    TextView tvResetTitle;
    @BindView(R.id.tvResetDesc)
    TextView tvResetDesc;
    @BindView(R.id.tvNotificationTitle)
    TextView tvNotificationTitle;
    @BindView(R.id.tvNotificationDesc)
    TextView tvNotificationDesc;
    @BindView(R.id.tvSedentaryTitle)
    TextView tvSedentaryTitle;
    @BindView(R.id.tvSedentaryDesc)
    TextView tvSedentaryDesc;
    @BindView(R.id.llFindDevice)
    LinearLayout llFindDevice;
    @BindView(R.id.llAlramClck)
    LinearLayout llAlramClck;
    @BindView(R.id.llRealTimeHr)
    LinearLayout llRealTimeHr;
    @BindView(R.id.llHeartRateAlarm)
    LinearLayout llHeartRateAlarm;
    @BindView(R.id.llTempMonitoring)
    LinearLayout llTempMonitoring;
    @BindView(R.id.llBloodPressureCalibration)
    LinearLayout llBloodPressureCalibration;
    @BindView(R.id.llScreenIntensity)
    LinearLayout llScreenIntensity;

    @BindView(R.id.tvTempAlarmgDesc)
    TextView tvTempAlarmgDesc;
    @BindView(R.id.llTempAlarm)
    LinearLayout llTempAlarm;
    @BindView(R.id.llWearingPosition)
    LinearLayout llWearingPosition;
    @BindView(R.id.llNotification)
    LinearLayout llNotification;
    @BindView(R.id.llHelpBar)
    LinearLayout llHelpBar;

    @BindView(R.id.llSport)
    LinearLayout llSport;
    @BindView(R.id.llSleep)
    LinearLayout llSleep;
    @BindView(R.id.simpleSwitch)
    Switch simpleSwitch;
    @BindView(R.id.llSedentary)
    LinearLayout llSedentary;


    @BindView(R.id.llReset)
    LinearLayout llReset;
    /**
     * Retrofit service built in onCreateView. uploadSettings is its only user here, and each
     * picker's success path reaches it through that method.
     */
    private ApiService apiService;
    /**
     * Local copy of the last value each picker applied. refreshViews and the picker preselect
     * loops read it, each success callback writes it, and uploadSettings takes the access token
     * from it for the Bearer header.
     */
    PrefsStore settings;
    /**
     * Same object as context, cast in onAttach. uploadSettings uses its fragment manager to host
     * the loading dialog. Unlike context, onDetach does not clear it.
     */
    private FragmentActivity activity;
    /**
     * Built in onCreateView from the attached context, before anything uses it.
     */
    private VitalsDatabaseHelper deviceCache;
    /**
     * Taken from BraceletApp in onCreateView and passed on only to the login dialog that a 401
     * response opens.
     */
    private ZhBraceletService braceletService;
    /**
     * Typeface source for the header and row titles. It is built in onCreate, and refreshViews
     * needs it before it applies any font.
     */
    public TypefaceManager fontManager;
    @BindView(R.id.llDeviceStatus)
    LinearLayout llDeviceStatus;
    @BindView(R.id.llSportTarget)
    LinearLayout llSportTarget;

    /**
     * Log tag used by the step and sleep goal callbacks. The other callbacks log under their own
     * literal tags.
     */
    String tag = SettingFragment.class.getSimpleName();

    public SettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // context is already set here because onAttach runs before onCreate. If this line moved to
        // a point before attach, the TypefaceManager would get a null context.
        fontManager = new TypefaceManager(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        // The layout is inflated first. Everything below that touches a view needs
        // ButterKnife.bind, which runs after the helpers are built.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        apiService = ApiServiceFactory.create();
        // The prefs wrapper has to exist before getSelectWatch and refreshViews read it. The
        // database helper and BLE service built next are only handed to the 401 login dialog.
        settings = new PrefsStore(context);
        deviceCache = new VitalsDatabaseHelper(context);
        braceletService = BraceletApp.getBleService();
        ButterKnife.bind(this, view);


        // Only the watch type stored as "ycbtbracelet" gets the battery header. For any other type
        // the header keeps its layout defaults, while the rows below are still filled from prefs.
        if (settings.getSelectWatch().equals("ycbtbracelet")) {
            updateBraceletInfo();
        }
        refreshViews();


        return view;
    }

    /**
     * Fills every row from prefs alone, without querying the device. Rows therefore show the last
     * value a picker confirmed, not what the bracelet currently holds. Examples: a sleep target of
     * 8 shows "8Hour", and a theme of 3 shows "Theme3".
     */
    private void refreshViews() {
        tv_name.setTypeface(fontManager.getMoskSemiBold());
        tvBatteryTitle.setTypeface(fontManager.getMoskMedium());
        tvBatteryDesc.setTypeface(fontManager.getMoskNormal());
        tvSportTitle.setTypeface(fontManager.getMoskMedium());
        tvSportDesc.setTypeface(fontManager.getMoskNormal());
        tvSkinTitle.setTypeface(fontManager.getMoskMedium());
        tvSkinDesc.setTypeface(fontManager.getMoskNormal());
        tvSleepTitle.setTypeface(fontManager.getMoskMedium());
        tvUnitTitle.setTypeface(fontManager.getMoskMedium());
        tvSleepDesc.setTypeface(fontManager.getMoskNormal());
        // String.valueOf is needed because TextView.setText(int) would treat the step count as a
        // string resource id.
        tvSportDesc.setText(String.valueOf(settings.getDeviceStepTarget()));
        tvSleepDesc.setText(settings.getDeviceSleepTarget() + "Hour");
        updateSkinDesc();
        tvThemeDesc.setText("Theme" + settings.getTheme());
        tvRealTimeHrDesc.setText(settings.getRealtimeHr() + " min");
        // Wrapping the int in a StringBuffer gives setText a CharSequence instead of an int. An
        // int would be looked up as a resource id.
        tvHeartRateAlarmDesc.setText((new StringBuffer().append(settings.getHeartRate())));
        tvTempMonitoringDesc.setText((new StringBuffer().append(settings.getTempMonitor() + " min")));
        // Builds the alarm text with a space and trailing space around the unit. A stored 38 shows
        // "38 °C ", which differs from the "38°C" label the picker writes after a change.
        tvTempAlarmgDesc.setText((new StringBuffer().append(settings.getTempAlarm()).append(" °C ")));
        // These three helpers index their string arrays with the stored value. A stored value
        // outside the array would throw ArrayIndexOutOfBoundsException during onCreateView.
        updateBloodPressureDesc();
        updateScreenIntensityDesc();
        updateWearingPositionDesc();
        // A stored toggle of 1 checks the switch. Any other value, including 0, leaves it
        // unchecked.
        simpleSwitch.setChecked(settings.getToggle() == 1);
    }

    /**
     * Parses the JSON in AppState.deviceData on each call. A non-null result fills the header with
     * the device image, AppState.deviceName and the battery level. A null result switches the
     * header to its unconnected look.
     */
    private void updateBraceletInfo() {
        Gson gson = new Gson();
        // Gson returns null for input it cannot map to an object, and that null is what selects
        // the unconnected branch below.
        DeviceInfoResponse deviceInfoResponse = gson.fromJson(AppState.deviceData, DeviceInfoResponse.class);
        if (deviceInfoResponse != null) {
            tv_battery.setVisibility(View.VISIBLE);
            ivSettingBattery.setVisibility(View.VISIBLE);

            img_band.setImageDrawable(getActivity().getDrawable(R.drawable.ic_zh_bracelet));
            tvBatteryDesc.setText(AppState.deviceName);
            tv_name.setText(AppState.deviceName);

            int battery = deviceInfoResponse.getDeviceInfo().getBatteryValue();
            tv_battery.setVisibility(View.VISIBLE);
            ivSettingBattery.setVisibility(View.VISIBLE);

            // The battery description was given the device name above but is hidden here. With a
            // device present the header shows only the name and the percentage.
            tvBatteryDesc.setVisibility(View.GONE);
            tv_battery.setText(String.valueOf(battery) + "%");
            // Maps the percentage to an icon in 20-point bands, with a separate icon for exactly
            // 100. For example 57 gives ico_battery_40 and 99 gives ico_battery_80. A value below
            // 0 or above 100 matches no branch and keeps whatever icon the view already had.
            if (battery >= 0 && battery <= 19) {
                ivSettingBattery.setImageResource(R.drawable.ico_battery_0);
            } else if (battery >= 20 && battery <= 39) {
                ivSettingBattery.setImageResource(R.drawable.ico_battery_20);
            } else if (battery >= 40 && battery <= 59) {
                ivSettingBattery.setImageResource(R.drawable.ico_battery_40);
            } else if (battery >= 60 && battery <= 79) {
                ivSettingBattery.setImageResource(R.drawable.ico_battery_60);
            } else if (battery >= 80 && battery <= 99) {
                ivSettingBattery.setImageResource(R.drawable.ico_battery_80);
            } else if (battery == 100) {
                ivSettingBattery.setImageResource(R.drawable.ico_battery_100);
            }
        } else {
            // With no parsed device info, both the name and the battery rows show the unconnected
            // string. The percentage text and icon are hidden rather than left showing stale
            // values.
            img_band.setImageDrawable(getActivity().getDrawable(R.mipmap.band));
            tv_name.setText(getString(R.string.unconnected));
            tvBatteryDesc.setText(getString(R.string.unconnected));
            tv_battery.setVisibility(View.GONE);
            ivSettingBattery.setVisibility(View.GONE);
        }

    }


    /**
     * Casting to FragmentActivity requires the host to be one. Any other host throws
     * ClassCastException here, before onCreate runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (FragmentActivity) context;
    }

    /**
     * Clearing context lets showSuccessToast detect a device callback that arrives after detach
     * and skip its toast.
     */
    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    /**
     * Routes each bound row id to its picker or action. The rows shown as unavailable answer with
     * a toast and send nothing to the device.
     */
    @OnClick({R.id.llSkin, R.id.llSport, R.id.llSleep, R.id.llTheme, R.id.llWristBrightness, R.id.llHeartRateAlarm, R.id.llTempMonitoring, R.id.llBloodPressureCalibration, R.id.llScreenIntensity,
            R.id.llUndisturbed, R.id.llReset, R.id.llNotification, R.id.llSedentary, R.id.llFindDevice, R.id.btn_disconnect, R.id.llRealTimeHr,R.id.llAlramClck,
            R.id.llWearingPosition, R.id.llUnit, R.id.simpleSwitch,R.id.lluseHelp,R.id.llTempAlarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.llUnit:
                startActivity(new Intent(getActivity(), UnitSettingActivity.class));
                break;
            case R.id.btn_disconnect:
                // Disconnecting only clears local state: the in-memory address and connected flag
                // and the stored device name. It then leaves the screen through the back action,
                // and nothing is sent to the server.
                BleCommands.disconnectBle();
                AppState.deviceAddress="";
                AppState.deviceConnected=false;
                settings.setDeviceName("");
                getActivity().onBackPressed();
                break;
            case R.id.llSkin:
                showSkinColorDialog();
                break;
            case R.id.llSport:
                showStepGoalDialog();
                break;
            case R.id.llSleep:
                showSleepGoalDialog();
                break;
            case R.id.llTheme:
                showThemeDialog();
                break;
            case R.id.llHeartRateAlarm:
                showHeartRateAlarmDialog();
                break;
            case R.id.llTempMonitoring:
                showTempMonitoringDialog();
                break;
            case R.id.llBloodPressureCalibration:
                showBloodPressureDialog();
                break;
            case R.id.llScreenIntensity:
                showScreenIntensityDialog();
                break;
            case R.id.llUndisturbed:
                Toast.makeText(getContext(), "Functionality Not available in this watch", Toast.LENGTH_SHORT).show();
                break;
            case R.id.llReset:
                showResetDialog();
                break;

            case R.id.llNotification:
                Toast.makeText(getContext(), "Functionality Not available in this watch", Toast.LENGTH_SHORT).show();
                break;
            case R.id.llSedentary:
                Toast.makeText(getContext(), "Functionality Not available in this watch", Toast.LENGTH_SHORT).show();
                break;
            case R.id.llFindDevice:
                findDevice();
                break;
            case R.id.simpleSwitch:
                toggleWristBrightness();
                break;
            case R.id.llRealTimeHr:
                showRealTimeHrDialog();
                break;
            case R.id.llWearingPosition:
                showWearingPositionDialog();
                break;
            case R.id.llTempAlarm:
                showTempAlarmDialog();
                break;
            case R.id.llAlramClck:
                Toast.makeText(getContext(), "Functionality Not available in this watch", Toast.LENGTH_SHORT).show();
                break;
    case R.id.lluseHelp:
            startActivity(new Intent(getActivity(), HelpActivity.class));

         Toast.makeText(getContext(), "Functionality Not available in this watch", Toast.LENGTH_LONG).show();
                      break;
            default:
                break;

    }


    }

    /**
     * The dialog cannot be cancelled by tapping outside it, so only its two buttons close it.
     * Confirm hands off to onResetConfirmed, which talks to the device. Nothing is uploaded or
     * reset in prefs, so the rows keep their stored values after a device reset.
     */
    private void showResetDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("Remind");
        alertDialog.setMessage("Restore the factory setting of the bracelet");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("confirm", (dialog, which) -> onResetConfirmed(dialog, which));
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * Sends the reset command and dismisses the dialog from the callback only when the device
     * reports status 0. The dialog and which arguments come from the positive-button lambda.
     */
    private void onResetConfirmed(DialogInterface dialog, int which) {
        BleCommands.sendMagicHandshake(new SensorCallback() {
            @Override
            public void onSample(int i, float v, HashMap hashMap) {
                if (i == 0) {
                    // Device reset successful, dismiss the dialog
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Reads the switch after the click has flipped it and sends 1 for checked, 0 for unchecked. On
     * status 0 it uploads setting_raise_screen, stores the same 1 or 0 and shows the toast. On any
     * other status the switch keeps its new position while prefs keep the old one, until
     * refreshViews runs again.
     */
    private void toggleWristBrightness() {
        Boolean ToggleButtonState = simpleSwitch.isChecked();
        BleCommands.sendByteSetting0116(ToggleButtonState ? 1 : 0, new SensorCallback() {
            @Override
            public void onSample(int i, float v, HashMap hashMap) {
                if (i == 0) {
                    Log.i("wristBrightness", "value of ToggleButtonState : " + String.valueOf(ToggleButtonState));
                    Map<String, Object> param = new HashMap<>();
                    param.put("setting_raise_screen", ToggleButtonState ? 1 : 0);
                    uploadSettings(param);
                    settings.setToggle(ToggleButtonState ? 1 : 0);
                    showSuccessToast();
                }

            }
        });
    }

    /**
     * Sends a command with fixed arguments and shows the success toast on any callback, whatever
     * the status. Nothing is uploaded or stored because this is a one-off action rather than a
     * setting.
     */
    private void findDevice() {
        BleCommands.sendThreeByteCommand(1, 1, 10, new SensorCallback() {
            @Override
            public void onSample(int i, float v, HashMap hashMap) {
                showSuccessToast();
            }
        });
    }

    /**
     * Offers heart-rate intervals in minutes and preselects the stored one by parsing each label
     * back to a number. A stored 30 matches "30 min" at index 3. A stored 70 matches no label and
     * falls back to index 0, "0 min".
     */
    private void showRealTimeHrDialog() {
        List<String> data = new ArrayList<>();
        data.add("0 min");
        data.add("10 min");
        data.add("20 min");
        data.add("30 min");
        data.add("40 min");
        data.add("50 min");
        data.add("60 min");
        data.add("80 min");
        data.add("90 min");
        data.add("100 min");
        // Picker styling from here through setBackgroundColor is the same in every picker method
        // of this class, so a change to the look has to be made in each copy.
        SinglePicker<String> picker = new SinglePicker<>(getActivity(), data);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(-1118482);
        picker.setTopHeight(50);
        picker.setTopLineColor(-13388315);
        picker.setTopLineHeight(1);
        picker.setSubmitText(getString(R.string.confirm));
        picker.setTitleText(getString(R.string.pls_select));
        picker.setTitleTextColor(getResources().getColor(R.color.appColor));
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.red));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.green_active));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.appColor));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.grey_active));
        picker.setGravity(Gravity.BOTTOM);

        LineConfig textStyle = new LineConfig();
        textStyle.setColor(getResources().getColor(R.color.appColor));
        textStyle.setAlpha(140);
        picker.setHalfScreen(true);

        picker.setLineConfig(textStyle);
        int height = 200;
        picker.setItemWidth(height);
        picker.setBackgroundColor(getResources().getColor(R.color.light_white));

        // Stops at the first label whose number equals the stored minutes. If none matches, index
        // stays 0.
        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            if (settings.getRealtimeHr() == Integer.parseInt(data.get(i).replace(" min", ""))) {
                index = i;
                break;
            }
        }
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int options1, String heartRateValue) {
                // Strips the " min" suffix before parsing, so "50 min" becomes 50 and "0 min"
                // becomes 0.
                int min = Integer.parseInt(heartRateValue.replace(" min", ""));
                // The first argument is 0 only for "0 min" and 1 otherwise, and the minutes go
                // second. So "0 min" sends (0, 0) and "20 min" sends (1, 20).
                BleCommands.sendTwoByteSetting(!heartRateValue.equals("0 min") ? 1 : 0, min, new SensorCallback() {
                    @Override
                    public void onSample(int i, float v, HashMap hashMap) {
                        // This callback does not check the status. The row, the upload and the
                        // pref are updated on any callback, as the class comment notes.
                        tvRealTimeHrDesc.setText(heartRateValue);
                        Map<String, Object> param = new HashMap<>();
                        param.put("setting_heart_monitoring", min);
                        uploadSettings(param);
                        settings.setRealtimeHr(min);
                        showSuccessToast();
                    }
                });
            }
        });
        picker.show();
    }

    /**
     * The first entry "0" turns the alarm off, and the others are degrees. "44°C" and "120°C" each
     * appear twice. Picking either copy sends the same number, and the preselect loop lands on the
     * first copy.
     */
    private void showTempAlarmDialog() {
        List<String> data = new ArrayList<>();
        data.add("0");
        data.add("38°C");
        data.add("39°C");
        data.add("40°C");
        data.add("41°C");
        data.add("42°C");
        data.add("43°C");
        data.add("44°C");
        data.add("44°C");
        data.add("45°C");
        data.add("46°C");
        data.add("47°C");
        data.add("49°C");
        data.add("50°C");
        data.add("51°C");
        data.add("52°C");
        data.add("53°C");
        data.add("54°C");
        data.add("55°C");
        data.add("56°C");
        data.add("57°C");
        data.add("58°C");
        data.add("59°C");
        data.add("60°C");
        data.add("61°C");
        data.add("62°C");
        data.add("63°C");
        data.add("64°C");
        data.add("65°C");
        data.add("66°C");
        data.add("67°C");
        data.add("68°C");
        data.add("69°C");
        data.add("70°C");
        data.add("71°C");
        data.add("72°C");
        data.add("73°C");
        data.add("74°C");
        data.add("75°C");
        data.add("76°C");
        data.add("77°C");
        data.add("79°C");
        data.add("80°C");
        data.add("81°C");
        data.add("82°C");
        data.add("83°C");
        data.add("84°C");
        data.add("85°C");
        data.add("86°C");
        data.add("87°C");
        data.add("88°C");
        data.add("89°C");
        data.add("90°C");
        data.add("91°C");
        data.add("92°C");
        data.add("93°C");
        data.add("94°C");
        data.add("95°C");
        data.add("96°C");
        data.add("97°C");
        data.add("98°C");
        data.add("99°C");
        data.add("100°C");
        data.add("101°C");
        data.add("102°C");
        data.add("103°C");
        data.add("104°C");
        data.add("105°C");
        data.add("106°C");
        data.add("107°C");
        data.add("108°C");
        data.add("109°C");
        data.add("110°C");
        data.add("111°C");
        data.add("112°C");
        data.add("113°C");
        data.add("114°C");
        data.add("115°C");
        data.add("116°C");
        data.add("117°C");
        data.add("118°C");
        data.add("119°C");
        data.add("120°C");
        data.add("120°C");
        data.add("121°C");
        data.add("122°C");
        data.add("123°C");
        data.add("124°C");
        data.add("125°C");
        data.add("126°C");
        data.add("127°C");

        SinglePicker<String> picker = new SinglePicker<>(getActivity(), data);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(-1118482);
        picker.setTopHeight(50);
        picker.setTopLineColor(-13388315);
        picker.setTopLineHeight(1);
        picker.setSubmitText(getString(R.string.confirm));
        picker.setTitleText(getString(R.string.pls_select));
        picker.setTitleTextColor(getResources().getColor(R.color.appColor));
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.red));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.green_active));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.appColor));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.grey_active));
        picker.setGravity(Gravity.BOTTOM);

        LineConfig textStyle = new LineConfig();
        textStyle.setColor(getResources().getColor(R.color.appColor));
        textStyle.setAlpha(140);
        picker.setHalfScreen(true);

        picker.setLineConfig(textStyle);
        int height = 200;
        picker.setItemWidth(height);
        picker.setBackgroundColor(getResources().getColor(R.color.light_white));

        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            // Compares the stored temperature with each label after removing "°C". A stored 37
            // matches nothing and selects index 0, the "0" entry.
            if (settings.getTempAlarm() == Integer.parseInt(data.get(i).replace("°C", ""))) {
                index = i;
                break;
            }
        }
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int options1, String alarmValue) {
                // "0" parses as 0 and sends (false, 0), while "40°C" parses as 40 and sends (true,
                // 40). The on/off flag comes from the label, not from the number.
                int temperature = Integer.parseInt(alarmValue.replace("°C", ""));
                BleCommands.sendBoolByteSetting(!alarmValue.equals("0"), temperature, new SensorCallback() {
                    @Override
                    public void onSample(int i, float v, HashMap hashMap) {
                        if (i == 0) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("setting_temperature_alarm", temperature);
                            uploadSettings(param);
                            tvTempAlarmgDesc.setText(alarmValue);
                            settings.setTempAlarm(temperature);
                            showSuccessToast();
                        }
                    }
                });
            }
        });
        picker.show();
    }

    /**
     * The first entry "0" carries no " min" suffix, so replace leaves it unchanged and it parses
     * as 0. That keeps the preselect loop and the picked value consistent with a stored 0.
     */
    private void showTempMonitoringDialog() {
        List<String> data = new ArrayList<>();
        data.add("0");
        data.add("10 min");
        data.add("20 min");
        data.add("30 min");
        data.add("40 min");
        data.add("50 min");
        data.add("60 min");
        SinglePicker<String> picker = new SinglePicker<>(getActivity(), data);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(-1118482);
        picker.setTopHeight(50);
        picker.setTopLineColor(-13388315);
        picker.setTopLineHeight(1);
        picker.setSubmitText(getString(R.string.confirm));
        picker.setTitleText(getString(R.string.pls_select));
        picker.setTitleTextColor(getResources().getColor(R.color.appColor));
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.red));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.green_active));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.appColor));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.grey_active));
        picker.setGravity(Gravity.BOTTOM);

        LineConfig textStyle = new LineConfig();
        textStyle.setColor(getResources().getColor(R.color.appColor));
        textStyle.setAlpha(140);
        picker.setHalfScreen(true);

        picker.setLineConfig(textStyle);
        int height = 200;
        picker.setItemWidth(height);
        picker.setBackgroundColor(getResources().getColor(R.color.light_white));

        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            if (settings.getTempMonitor() == Integer.parseInt(data.get(i).replace(" min", ""))) {
                index = i;
                break;
            }
        }
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int options1, String tempMonitoringValue) {
                int min = Integer.parseInt(tempMonitoringValue.replace(" min", ""));
                // "0" sends (false, 0) and "30 min" sends (true, 30). On status 0 the stored
                // minutes and the upload use the same parsed number.
                BleCommands.sendBoolSetting(!tempMonitoringValue.equals("0"), min, new SensorCallback() {
                    @Override
                    public void onSample(int i, float v, HashMap hashMap) {
                        if (i == 0) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("setting_temp_monitoring", min);
                            uploadSettings(param);
                            tvTempMonitoringDesc.setText(tempMonitoringValue);
                            settings.setTempMonitor(min);
                            showSuccessToast();
                        }
                    }
                });
            }
        });
        picker.show();
    }

    /**
     * Labels are plain integers, so the preselect loop parses them directly. A stored 125 matches
     * nothing and selects index 0, the value 100.
     */
    private void showHeartRateAlarmDialog() {
        List<String> data = new ArrayList<>();
        data.add("100");
        data.add("120");
        data.add("130");
        data.add("140");
        data.add("150");
        data.add("160");
        data.add("170");
        data.add("180");
        data.add("190");
        data.add("200");
        data.add("220");
        data.add("240");
        SinglePicker<String> picker = new SinglePicker<>(getActivity(), data);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(-1118482);
        picker.setTopHeight(50);
        picker.setTopLineColor(-13388315);
        picker.setTopLineHeight(1);
        picker.setSubmitText(getString(R.string.confirm));
        picker.setTitleText(getString(R.string.pls_select));
        picker.setTitleTextColor(getResources().getColor(R.color.appColor));
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.red));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.green_active));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.appColor));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.grey_active));
        picker.setGravity(Gravity.BOTTOM);

        LineConfig textStyle = new LineConfig();
        textStyle.setColor(getResources().getColor(R.color.appColor));
        textStyle.setAlpha(140);
        picker.setHalfScreen(true);

        picker.setLineConfig(textStyle);
        int height = 200;
        picker.setItemWidth(height);
        picker.setBackgroundColor(getResources().getColor(R.color.light_white));

        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            if (settings.getHeartRate() == Integer.parseInt(data.get(i))) {
                index = i;
                break;
            }
        }
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int options1, String heartRateValue) {
                // The chosen threshold is the middle argument. The first and third arguments are
                // fixed values sent with every pick.
                BleCommands.sendThreeByteSetting(1, Integer.parseInt(heartRateValue), 40, new SensorCallback() {
                    @Override
                    public void onSample(int i, float v, HashMap hashMap) {
                        Log.i("heartRateAlarm", "value of i : " + i);
                        if (i == 0) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("setting_heart_alarm", Integer.parseInt(heartRateValue));
                            uploadSettings(param);
                            settings.setHeartRate(Integer.parseInt(heartRateValue));
                            tvHeartRateAlarmDesc.setText(heartRateValue);
                            showSuccessToast();
                        }
                    }
                });
            }
        });
        picker.show();
    }

    /**
     * Labels come from the blood_Pressure array, and the picked position is both what the device
     * receives and what is stored. The array's order therefore defines the meaning of each stored
     * level, and reordering it changes what existing prefs refer to.
     */
    private void showBloodPressureDialog() {

        String[] bloodRanges = context.getResources().getStringArray(R.array.blood_Pressure);
        SinglePicker<String> picker = new SinglePicker<>(getActivity(), bloodRanges);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(-1118482);
        picker.setTopHeight(50);
        picker.setTopLineColor(-13388315);
        picker.setTopLineHeight(1);
        picker.setSubmitText(getString(R.string.confirm));
        picker.setTitleText(getString(R.string.pls_select));
        picker.setTitleTextColor(getResources().getColor(R.color.appColor));
        picker.setTitleTextSize(12);



        picker.setCancelTextColor(getResources().getColor(R.color.red));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.green_active));
        picker.setSubmitTextSize(13);

        picker.setSelectedTextColor(getResources().getColor(R.color.appColor));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.grey_active));
        picker.setGravity(Gravity.BOTTOM);

        LineConfig textStyle = new LineConfig();
        textStyle.setColor(getResources().getColor(R.color.appColor));
        textStyle.setAlpha(140);
        picker.setHalfScreen(true);

        picker.setLineConfig(textStyle);
        int height = 200;
        picker.setItemWidth(height);
        picker.setBackgroundColor(getResources().getColor(R.color.light_white));

        // The loop leaves index equal to the stored level when it lies within the array, and 0
        // otherwise. That keeps the picker away from an out-of-range level, which
        // updateBloodPressureDesc does not guard against.
        int index = 0;
        for (int i = 0; i < bloodRanges.length; i++) {
            if (settings.getBpLevel() == i) {
                index = i;
                break;
            }
        }
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String options2) {
                // Inside the callback, j is the device status and i stays the picked position
                // captured from onItemPicked. Both the upload and the pref take i.
                BleCommands.sendByteSetting0113(i, new SensorCallback() {
                    @Override
                    public void onSample(int j, float v, HashMap hashMap) {
                        Log.i("settingBloodRange", "value of i :" + j);
                        if (j == 0) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("setting_blood_range", i);
                            uploadSettings(param);
                            tvBloodPressureCalibrationDesc.setText(options2);
                            settings.setBpLevel(i);
                            showSuccessToast();
                        }
                    }
                });
            }
        });
        picker.show();
    }

    /**
     * Uses the same position-as-value scheme as blood pressure. Picking the third entry sends 2,
     * uploads setting_display_brightness 2 and stores 2, so updateScreenIntensityDesc later shows
     * intensity[2].
     */
    public void showScreenIntensityDialog() {
        String[] intensity = context.getResources().getStringArray(R.array.screen_Intensity);
        SinglePicker<String> picker = new SinglePicker<>(getActivity(), intensity);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(-1118482);
        picker.setTopHeight(50);
        picker.setTopLineColor(-13388315);
        picker.setTopLineHeight(1);
        picker.setSubmitText(getString(R.string.confirm));
        picker.setTitleText(getString(R.string.pls_select));
        picker.setTitleTextColor(getResources().getColor(R.color.appColor));
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.red));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.green_active));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.appColor));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.grey_active));
        picker.setGravity(Gravity.BOTTOM);

        LineConfig textStyle = new LineConfig();
        textStyle.setColor(getResources().getColor(R.color.appColor));
        textStyle.setAlpha(140);
        picker.setHalfScreen(true);

        picker.setLineConfig(textStyle);
        int height = 200;
        picker.setItemWidth(height);
        picker.setBackgroundColor(getResources().getColor(R.color.light_white));

        int index = 0;
        for (int i = 0; i < intensity.length; i++) {
            if (settings.getScreenIntensity() == i) {
                index = i;
                break;
            }
        }
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String options2) {
                BleCommands.sendByteSetting0114(i, new SensorCallback() {
                    @Override
                    public void onSample(int j, float v, HashMap hashMap) {
                        Log.i("screenIntensity", "value of i : " + j);
                        if (j == 0) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("setting_display_brightness", i);
                            uploadSettings(param);
                            tvScreenIntensityDesc.setText(options2);
                            settings.setScreenIntensity(i);
                            showSuccessToast();
                        }
                    }
                });
            }
        });
        picker.show();
    }

    /**
     * Uses the same position-as-value scheme, with the wearing_Position array. The array order
     * defines what each stored setting_handwear value means.
     */
    private void showWearingPositionDialog() {
        String[] stringArray = context.getResources().getStringArray(R.array.wearing_Position);
        SinglePicker<String> picker = new SinglePicker<>(getActivity(), stringArray);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(-1118482);
        picker.setTopHeight(50);
        picker.setTopLineColor(-13388315);
        picker.setTopLineHeight(1);
        picker.setSubmitText(getString(R.string.confirm));
        picker.setTitleText(getString(R.string.pls_select));
        picker.setTitleTextColor(getResources().getColor(R.color.appColor));
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.red));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.green_active));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.appColor));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.grey_active));
        picker.setGravity(Gravity.BOTTOM);

        LineConfig textStyle = new LineConfig();
        textStyle.setColor(getResources().getColor(R.color.appColor));
        textStyle.setAlpha(140);
        picker.setHalfScreen(true);

        picker.setLineConfig(textStyle);
        int height = 200;
        picker.setItemWidth(height);
        picker.setBackgroundColor(getResources().getColor(R.color.light_white));

        int index = 0;
        for (int i = 0; i < stringArray.length; i++) {
            if (settings.getWearingPosition() == i) {
                index = i;
                break;
            }
        }
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String options2) {
                // The device receives the picked position i. j in the callback is only the status
                // checked below.
                BleCommands.sendSingleByteQuery(i, new SensorCallback() {
                    @Override
                    public void onSample(int j, float v, HashMap hashMap) {
                        Log.i("settingHandWear", "value of i : " + j);
                        if (j == 0) {
                            Log.i("settingHandWear", "valueof i ");
                            Map<String, Object> param = new HashMap<>();
                            param.put("setting_handwear", i);
                            uploadSettings(param);
                            settings.setWearingPosition(i);
                            tvWearingPositionDesc.setText(options2);
                            showSuccessToast();
                        }
                    }
                });
            }
        });
        picker.show();
    }


    private void showSleepGoalDialog() {
        List<String> data = new ArrayList<>();
        // i is incremented before it is used, so the list holds 5 through 14 hours, ten entries:
        // index 0 is 5 and index 9 is 14.
        for (int i = 4; i < 14;) {
            i++;
            data.add(i + getString(R.string.nhour));
        }
        SinglePicker<String> picker = new SinglePicker<>(getActivity(), data);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(-1118482);
        picker.setTopHeight(50);
        picker.setTopLineColor(-13388315);
        picker.setTopLineHeight(1);
        picker.setSubmitText(getString(R.string.confirm));
        picker.setTitleText(getString(R.string.pls_select));
        picker.setTitleTextColor(getResources().getColor(R.color.appColor));
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.red));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.green_active));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.appColor));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.grey_active));
        picker.setGravity(Gravity.BOTTOM);

        LineConfig textStyle = new LineConfig();
        textStyle.setColor(getResources().getColor(R.color.appColor));
        textStyle.setAlpha(140);
        picker.setLineConfig(textStyle);
        picker.setHalfScreen(true);
        int height = 200;
        picker.setItemWidth(height);
        picker.setBackgroundColor(getResources().getColor(R.color.light_white));
        // the list starts at 5 hours
        int index = settings.getDeviceSleepTarget() - 5;
        // A stored 8 gives index 3. A stored target outside 5 to 14 gives an index outside the
        // list, and it is passed to the picker without a check.
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String sleepTime) {
                // Hours are recovered from the position as i + 5, so position 3 sends 8, passed as
                // the third argument. The other arguments stay fixed, whereas the step goal call
                // puts its value second.
                BleCommands.sendCompositeSetting(3, 0, i + 5, 2, new SensorCallback() {
                    @Override
                    public void onSample(int j, float v, HashMap hashMap) {
                        Log.d(tag, "onDataResponse: " + i);
                        if (j == 0) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("setting_goal_sleep_hour", i + 5);
                            uploadSettings(param);
                            tvSleepDesc.setText(sleepTime);
                            settings.setDeviceSleepTarget(i + 5);
                            showSuccessToast();
                        }
                    }
                });
            }
        });

        picker.show();
    }


    /**
     * Step targets from 8000 to 100000. A stored target that is not one of these labels, such as
     * 12000, preselects index 0, 8000.
     */
    private void showStepGoalDialog() {
        List<String> data = new ArrayList<>();
        data.add("8000");
        data.add("10000");
        data.add("15000");
        data.add("20000");
        data.add("25000");
        data.add("30000");
        data.add("35000");
        data.add("40000");
        data.add("45000");
        data.add("50000");
        data.add("60000");
        data.add("70000");
        data.add("80000");
        data.add("90000");
        data.add("100000");


        SinglePicker<String> picker = new SinglePicker<>(getActivity(), data);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(-1118482);
        picker.setTopHeight(50);
        picker.setTopLineColor(-13388315);
        picker.setTopLineHeight(1);
        picker.setSubmitText(getString(R.string.confirm));
        picker.setTitleText(getString(R.string.pls_select));
        picker.setTitleTextColor(getResources().getColor(R.color.appColor));
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.red));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.green_active));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.appColor));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.grey_active));
        picker.setGravity(Gravity.BOTTOM);

        LineConfig textStyle = new LineConfig();
        textStyle.setColor(getResources().getColor(R.color.appColor));
        textStyle.setAlpha(140);
        picker.setHalfScreen(true);

        picker.setLineConfig(textStyle);

        int height = 200;
        picker.setItemWidth(height);
        picker.setBackgroundColor(getResources().getColor(R.color.light_white));

        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            if (settings.getDeviceStepTarget() == Integer.parseInt(data.get(i))) {
                index = i;
                break;
            }
        }
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String stepGoal) {
                // The parsed step count is the second argument and the rest are zeros. The same
                // number is uploaded and stored on status 0.
                BleCommands.sendCompositeSetting(0, Integer.parseInt(stepGoal), 0, 0, new SensorCallback() {
                    @Override
                    public void onSample(int j, float v, HashMap hashMap) {
                        Log.d(tag, "onDataResponse: " + j);
                        if (j == 0) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("setting_goal_steps", Integer.parseInt(stepGoal));
                            uploadSettings(param);
                            tvSportDesc.setText(stepGoal);
                            settings.setDeviceStepTarget(Integer.parseInt(stepGoal));
                            ((Activity) (context)).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Posts its toast itself instead of calling showSuccessToast.
                                    // context is cast without that method's null check, so it must
                                    // still be set when the device answers.
                                    Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                });
            }
        });
        picker.show();
    }

    /**
     * Labels are "Theme1" to "Theme6". Removing "Theme" and parsing gives the number that is sent,
     * uploaded and stored, so position 3 sends 4. A stored 0 or 7 matches nothing and preselects
     * Theme1.
     */
    private void showThemeDialog() {
        List<String> data = new ArrayList<>();
        data.add("Theme1");
        data.add("Theme2");
        data.add("Theme3");
        data.add("Theme4");
        data.add("Theme5");
        data.add("Theme6");

        SinglePicker<String> picker = new SinglePicker<>(getActivity(), data);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(-1118482);
        picker.setTopHeight(50);
        picker.setTopLineColor(-13388315);
        picker.setTopLineHeight(1);
        picker.setSubmitText(getString(R.string.confirm));
        picker.setTitleText(getString(R.string.pls_select));
        picker.setTitleTextColor(getResources().getColor(R.color.appColor));
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.red));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.green_active));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.appColor));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.grey_active));
        picker.setGravity(Gravity.BOTTOM);

        LineConfig textStyle = new LineConfig();
        textStyle.setColor(getResources().getColor(R.color.appColor));
        textStyle.setAlpha(140);
        picker.setHalfScreen(true);

        picker.setLineConfig(textStyle);
        int height = 200;
        picker.setItemWidth(height);
        picker.setBackgroundColor(getResources().getColor(R.color.light_white));

        int index = 0;
        for (int i = 0; i < data.size(); i++) {
            if (settings.getTheme() == Integer.parseInt(data.get(i).replace("Theme", ""))) {
                index = i;
                break;
            }
        }
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String options2) {
                int theme = Integer.parseInt(options2.replace("Theme", ""));
                // The callback's own parameter i shadows the picked position. Inside it, i is the
                // device status, and the theme number comes from the label captured above.
                BleCommands.sendByteSetting0115(theme, new SensorCallback() {
                    @Override
                    public void onSample(int i, float v, HashMap hashMap) {
                        if (i == 0) {
                            Log.i("Theme", "Value of i : " + i);

                            Map<String, Object> param = new HashMap<>();
                            param.put("setting_theme", theme);
                            uploadSettings(param);

                            tvThemeDesc.setText(options2);
                            settings.setTheme(theme);
                            showSuccessToast();
                        }
                    }
                });
            }
        });
        picker.show();
    }

    /**
     * Sets the text only when the stored skin index lies within the array. Otherwise the row keeps
     * its layout text, unlike the three helpers below that index directly.
     */
    private void updateSkinDesc() {
        String[] skinNames = context.getResources().getStringArray(R.array.skin_color);
        for (int i = 0; i < skinNames.length; i++) {
            if (settings.getSkinColor() == i) {
                tvSkinDesc.setText(skinNames[i]);
                break;
            }
        }
    }

    /**
     * Precondition: the stored level must be a valid index into blood_Pressure, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private void updateBloodPressureDesc() {
        String[] bloodRanges = context.getResources().getStringArray(R.array.blood_Pressure);
        tvBloodPressureCalibrationDesc.setText(bloodRanges[settings.getBpLevel()]);
    }

    /**
     * Precondition: the stored intensity must be a valid index into screen_Intensity. The picker
     * only ever stores positions from that same array.
     */
    private void updateScreenIntensityDesc() {
        String[] intensity = context.getResources().getStringArray(R.array.screen_Intensity);
        tvScreenIntensityDesc.setText(intensity[settings.getScreenIntensity()]);
    }

    /**
     * Precondition: the stored position must be a valid index into wearing_Position, as
     * showWearingPositionDialog writes it.
     */
    private void updateWearingPositionDesc() {
        String[] handWear = context.getResources().getStringArray(R.array.wearing_Position);
        tvWearingPositionDesc.setText(handWear[settings.getWearingPosition()]);
    }

    /**
     * Sends the picked skin position through sendModeSetting. On status 0 it uploads and stores
     * that same position, which updateSkinDesc later maps back to a name.
     */
    private void showSkinColorDialog() {
        String[] stringArray = context.getResources().getStringArray(R.array.skin_color);
        SinglePicker<String> picker = new SinglePicker<>(getActivity(), stringArray);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(-1118482);
        picker.setTopHeight(50);
        picker.setTopLineColor(-13388315);
        picker.setTopLineHeight(1);
        picker.setSubmitText(getString(R.string.confirm));
        picker.setTitleText(getString(R.string.pls_select));
        picker.setTitleTextColor(getResources().getColor(R.color.appColor));
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(getResources().getColor(R.color.red));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.green_active));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.appColor));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.grey_active));
        picker.setGravity(Gravity.BOTTOM);

        LineConfig textStyle = new LineConfig();
        textStyle.setColor(getResources().getColor(R.color.appColor));
        textStyle.setAlpha(140);
        picker.setHalfScreen(true);

        picker.setLineConfig(textStyle);
        int height = 200;
        picker.setItemWidth(height);
        picker.setBackgroundColor(getResources().getColor(R.color.light_white));

        int index = 0;
        for (int i = 0; i < stringArray.length; i++) {
            if (settings.getSkinColor() == i) {
                index = i;
                break;
            }
        }
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int i, String options2) {
                BleCommands.sendModeSetting(i, new SensorCallback() {
                    @Override
                    public void onSample(int j, float v, HashMap hashMap) {
                        Log.i("SkinColor", "White color : " + j);
                        // Logs the full map the device returned, which may help when a status
                        // other than 0 comes back.
                        Log.i("SkinColor", "HashMap : " + hashMap);
                        if (j == 0) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("setting_skin", i);
                            uploadSettings(param);
                            settings.setSkinColor(i);
                            tvSkinDesc.setText(options2);
                            showSuccessToast();
                        }
                    }
                });
            }
        });
        picker.show();
    }

    /**
     * Device callbacks may arrive after the fragment detaches. A null context then skips the toast
     * silently. runOnUiThread lets a callback on any thread show the toast.
     */
    private void showSuccessToast() {
        final Activity host = (Activity) context;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(host, "Success", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends a one-key settings map with the stored token as a Bearer header and shows a loading
     * dialog first. Each response branch, the IOException catch and onFailure dismiss that dialog.
     * Callers write prefs and rows without waiting for this call, so a server rejection leaves the
     * local value in place.
     */
    private void uploadSettings(Map<String, Object> param) {
        CommonUtils.showLoadingDialog(activity.getFragmentManager());
        apiService.updateSettings("Bearer " + settings.getAccessToken(), param).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String jwtToken = null;
                    if (response.body() != null) {
                        // ResponseBody.string() reads the whole body once and can throw
                        // IOException, which the outer catch handles by dismissing the dialog. The
                        // text is only logged.
                        jwtToken = (response.body()).string();
                    }

                    Log.d("updateWatchSetting", " onResponse: " + response.code() + " --> " + jwtToken);
                    switch (response.code()) {
                        case 200:
                            CommonUtils.dismissLoadingDialog();

                            break;
                        case 401:
                            CommonUtils.dismissLoadingDialog();
                            // A 401 opens the login dialog, passing the BLE service, database
                            // helper and prefs built in onCreateView.
                            DialogUtils.showLoginDialog(context, braceletService, deviceCache, settings);

                            break;
                        // For 400 and 500 the error body is logged. Because the dialog is
                        // dismissed before reading it, an IOException here cannot leave the
                        // loading dialog up.
                        case 500:
                        case 400:
                            CommonUtils.dismissLoadingDialog();
                            try {
                                DialogUtils.logJson("TAG", response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            CommonUtils.dismissLoadingDialog();
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    CommonUtils.dismissLoadingDialog();
                }
            }

            // A network failure only dismisses the dialog. There is no retry, and the local pref
            // already written by the caller stays as it is.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                CommonUtils.dismissLoadingDialog();
            }
        });
    }

}
