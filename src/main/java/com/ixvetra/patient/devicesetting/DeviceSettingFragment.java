/*
 * Shows the bracelet settings screen and forwards switch and dialog choices to the bracelet
 * service taken from BraceletApp when the fragment is constructed. Once the layout is inflated and
 * bound, initSwitches copies the service's current values into the switches and only then
 * registers this fragment as their change listener. Later toggles reach onCheckedChanged, which
 * maps each switch id to one service call. A tap on the sport target text opens a dialog that
 * sends the chosen step goal. The context saved in onAttach is used for the typeface manager and
 * the dialog, and it is cleared in onDetach.
 */
package com.ixvetra.patient.devicesetting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.TypefaceManager;
import com.ixvetra.pregnomy.R;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;
import bracelet.data.ScannedDevice;

public class DeviceSettingFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tvHourlyHrMonitor)
    TextView tvHourlyHrMonitor;
    @BindView(R.id.switchHourlyHrMonitor)
    SwitchCompat switchHourlyHrMonitor;
    @BindView(R.id.switchReset)
    SwitchCompat switchReset;
    String tag = DeviceSettingFragment.class.getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window and anything
     * built from it must run while the fragment is attached.
     */
    private Context context;
    @BindView(R.id.cv_one_login)
    CardView cvOneLogin;
    @BindView(R.id.tvLiftTheBrightScreen)
    TextView tvLiftTheBrightScreen;
    @BindView(R.id.switchLiftTheBrightScreen)
    SwitchCompat switchLiftTheBrightScreen;
    @BindView(R.id.tvCallRemind)
    TextView tvCallRemind;
    @BindView(R.id.switchCallRemind)
    SwitchCompat switchCallRemind;
    @BindView(R.id.tvDND)
    TextView tvDND;
    @BindView(R.id.switchDND)
    SwitchCompat switchDND;
    @BindView(R.id.tvScreenSaverSetting)
    TextView tvScreenSaverSetting;
    @BindView(R.id.switchScreenSaverSetting)
    SwitchCompat switchScreenSaverSetting;
    @BindView(R.id.tvTimeFormate)
    TextView tvTimeFormate;
    @BindView(R.id.switchTimeFormate)
    SwitchCompat switchTimeFormate;
    @BindView(R.id.tvUnite)
    TextView tvUnite;
    @BindView(R.id.switchUnite)
    SwitchCompat switchUnite;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.tvFirmWareUpdates)
    TextView tvFirmWareUpdates;
    @BindView(R.id.textview_sport_target)
    TextView textview_sport_target;
    @BindView(R.id.switchFirmWareUpdates)
    SwitchCompat switchFirmWareUpdates;

    /**
     * Assigned only in the constructor and never refreshed, so if BraceletApp has no service at
     * that moment, the null checks skip every service call in this fragment.
     */
    private ZhBraceletService braceletService;
    /**
     * Replaced with a fresh ScannedDevice on each initSwitches call, and sendDeviceInfo forwards
     * it only once it carries an address.
     */
    private ScannedDevice deviceInfo;

    /**
     * Fragments are recreated through this no-argument constructor, so each new instance looks up
     * the service again.
     */
    public DeviceSettingFragment() {
        braceletService = BraceletApp.getBleService();

        BraceletApp.getServiceHelper();
    }

    /**
     * Needs the views bound first, since it dereferences the switch fields. Two service flags set
     * switchUnite and switchTimeFormate, the connection state sets switchLiftTheBrightScreen, and
     * the battery level is shown as text in the sport target view until a goal is picked.
     */
    private void initSwitches() {

        deviceInfo = new ScannedDevice();
        if (braceletService != null) {
            sendDeviceInfo();

            switchUnite.setChecked(braceletService.isEnabledFlagO());
            switchTimeFormate.setChecked(braceletService.isEnabledFlagN());
            switchLiftTheBrightScreen.setChecked(braceletService.isConnectedState());
            textview_sport_target.setText(String.valueOf(braceletService.getBatteryLevel()));
        }

        // Listeners are attached after the setChecked calls above; attaching them first would make
        // each initial setChecked fire onCheckedChanged and write the device's own values straight
        // back to it.
        switchTimeFormate.setOnCheckedChangeListener(this);
        switchReset.setOnCheckedChangeListener(this);
        switchUnite.setOnCheckedChangeListener(this);
        switchLiftTheBrightScreen.setOnCheckedChangeListener(this);
        // Any click on the sport target text opens the step-goal dialog through setSportTarget.
        textview_sport_target.setOnClickListener(this::setSportTarget);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }
        // context here comes from onAttach, which the fragment lifecycle calls before onCreate.
        new TypefaceManager(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // Inflate the layout for this fragment
        View view = layoutInflater.inflate(R.layout.fragment_devicesettings, viewGroup, false);
        // Binding must come before initSwitches, which would otherwise hit null view fields;
        // ButterKnife assigns them through DeviceSettingFragment_ViewBinding.
        ButterKnife.bind(this, view);

        initSwitches();
        return view;
    }

    @Override
    public void onDetach() {
        // From here on the fragment holds no context, so setSportTarget must only run while the
        // fragment is attached.
        context = null;
        super.onDetach();
    }

    // Hands the device to the service only when it has a non-empty address.
    public void sendDeviceInfo() {
        // Both null checks make this do nothing when it runs before initSwitches has created
        // deviceInfo or when no service was found.
        if (braceletService != null && deviceInfo != null) {

            // Only a non-null, non-empty address is forwarded.
            if (deviceInfo.getAddress() != null && !deviceInfo.getAddress().equals("")) {
                braceletService.connectDevice(deviceInfo);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the four switches given this listener in initSwitches arrive here; any other id
        // falls to the default and is ignored.
        switch (buttonView.getId()) {
            case R.id.switchLiftTheBrightScreen:
                if (braceletService != null) {
                    braceletService.setFlagB(isChecked);
                    Log.i(tag, "onCheckedChanged: switchLiftTheBrightScreen -->" + isChecked);
                }
                break;
            // The reset switch calls requestStatus whatever its new state, so both turning it on
            // and turning it off send the same request.
            case R.id.switchReset:
                if (braceletService != null) {
                    braceletService.requestStatus();
                    Log.i(tag, "onCheckedChanged: switchReset -->" + isChecked);
                }
                break;
            // Before the time-format flag is written, sendDeviceInfo may connect the stored device
            // if that device has an address.
            case R.id.switchTimeFormate:
                sendDeviceInfo();
                if (braceletService != null) {
                    braceletService.setFlagC(isChecked);
                    Log.i(tag, "onCheckedChanged: switchTimeFormate -->" + isChecked);
                }
                break;
            case R.id.switchUnite:
                if (braceletService != null) {
                    braceletService.setFlagD(isChecked);
                    Log.i(tag, "onCheckedChanged: switchUnite -->" + isChecked);
                }
                break;
            default:
                break;
        }


    }

    public void setSportTarget(View v) {
        // The dialog is built from the attached context, and its rows come from AppState.stepGoals
        // in array order.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(getString(R.string.sport_target));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setItems(AppState.stepGoals, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (braceletService != null) {
                    // which is the tapped row's index into the same array that fed the rows; an
                    // entry such as 8000 is shown as 8000 and passed as setInterval(8000).
                    // Integer.valueOf throws NumberFormatException for a non-numeric entry, and
                    // without a service the text is left unchanged.
                    String value = AppState.stepGoals[which];
                    textview_sport_target.setText(value);
                    braceletService.setInterval(Integer.valueOf(value));
                }

            }
        });
        builder.create().show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
