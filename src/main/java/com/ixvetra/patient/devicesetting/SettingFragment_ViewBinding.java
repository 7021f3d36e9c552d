/*
 * Wires a settings screen's views into a SettingFragment. The constructor looks up each view under
 * the given source view by resource id and stores it in the matching target field. For tappable
 * rows it also attaches a listener that forwards to the fragment's single onViewClicked handler.
 * Lookups run once, in the order written, and a missing id or a wrong view type stops binding with
 * an exception before any later field is assigned. Because all click paths share one handler,
 * onViewClicked must tell the views apart by the view it receives, such as its id.
 */
package com.ixvetra.patient.devicesetting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetra.pregnomy.R;

/**
 * Implements ButterKnife's Unbinder so a caller can keep this object and call unbind later. The
 * instance stores no fields of its own, so every effect of binding lives on the target and its
 * views.
 */
public class SettingFragment_ViewBinding implements Unbinder {

    /**
     * target is final because each anonymous listener below captures it. source must be the
     * inflated root that holds every id used here, since each lookup is required rather than
     * optional. Build this after the fragment's layout is inflated and before any code reads the
     * bound fields.
     */
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {

        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not a TextView. The quoted description only feeds that error message, so keep it in step
        // with the field name when renaming.
        target.tvBatteryTitle = Utils.findRequiredViewAsType(source, R.id.tvBatteryTitle, "field 'tvBatteryTitle'", TextView.class);
        // When a view is both a field and a click source, the raw View is fetched first and kept
        // in the reused local view, because the same object is needed for the cast and for
        // setOnClickListener.
        View view = Utils.findRequiredView(source, R.id.llWearingPosition, "field 'llWearingPosition' and method 'onViewClicked'");
        // castView checks the type on its own. If the layout changes llWearingPosition to another
        // view class, binding fails here rather than at the first use of the field.
        target.llWearingPosition = Utils.castView(view, R.id.llWearingPosition, "field 'llWearingPosition'", LinearLayout.class);
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click's
        // re-enable is still pending on the main thread. The guard is shared by every such
        // listener, so a fast second tap on a different row of this screen is ignored as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed through unchanged, so onViewClicked receives this
                // row's LinearLayout and can branch on its id.
                target.onViewClicked(view);
            }
        });
        // tvBloodPressureCalibrationDesc is bound before its row. The lookup order only decides
        // which missing id is reported, because binding stops at the first failed lookup.
        target.tvBloodPressureCalibrationDesc = Utils.findRequiredViewAsType(source, R.id.tvBloodPressureCalibrationDesc, "field 'tvBloodPressureCalibrationDesc'", TextView.class);
        // view is reassigned here. Each group must finish its cast and its listener before the
        // next findRequiredView, or the listener would be attached to the wrong view.
        view = Utils.findRequiredView(source, R.id.llBloodPressureCalibration, "field 'llBloodPressureCalibration' and method 'onViewClicked'");
        target.llBloodPressureCalibration = Utils.castView(view, R.id.llBloodPressureCalibration, "field 'llBloodPressureCalibration'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvWearingPositionDesc = Utils.findRequiredViewAsType(source, R.id.tvWearingPositionDesc, "field 'tvWearingPositionDesc'", TextView.class);
        // Same three-step pattern as the rows above: fetch, cast into the field, then attach the
        // forwarding listener to that same object.
        view = Utils.findRequiredView(source, R.id.llTempMonitoring, "field 'llTempMonitoring' and method 'onViewClicked'");
        target.llTempMonitoring = Utils.castView(view, R.id.llTempMonitoring, "field 'llTempMonitoring'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTempMonitoringDesc = Utils.findRequiredViewAsType(source, R.id.tvTempMonitoringDesc, "field 'tvTempMonitoringDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llTempAlarm, "field 'llTempAlarm' and method 'onViewClicked'");
        target.llTempAlarm = Utils.castView(view, R.id.llTempAlarm, "field 'llTempAlarm'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The field and id spelling tvTempAlarmgDesc must match the layout exactly. Changing only
        // one side makes this lookup throw.
        target.tvTempAlarmgDesc = Utils.findRequiredViewAsType(source, R.id.tvTempAlarmgDesc, "field 'tvTempAlarmgDesc'", TextView.class);
        // simpleSwitch gets a click listener, not a checked-change listener. A user tap reaches
        // onViewClicked, but a programmatic setChecked call does not.
        view = Utils.findRequiredView(source, R.id.simpleSwitch, "field 'simpleSwitch' and method 'onViewClicked'");
        target.simpleSwitch = Utils.castView(view, R.id.simpleSwitch, "field 'simpleSwitch'", Switch.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // From here, several views are bound as fields only, with no listener, so taps on them
        // never reach onViewClicked through this binding.
        target.tv_battery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tv_battery'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.img_band = Utils.findRequiredViewAsType(source, R.id.img_band, "field 'img_band'", ImageView.class);
        target.tvSkinTitle = Utils.findRequiredViewAsType(source, R.id.tvSkinTitle, "field 'tvSkinTitle'", TextView.class);
        target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
        target.ivSettingBattery = Utils.findRequiredViewAsType(source, R.id.ivSettingBattery, "field 'ivSettingBattery'", ImageView.class);
        target.tvSkinDesc = Utils.findRequiredViewAsType(source, R.id.tvSkinDesc, "field 'tvSkinDesc'", TextView.class);
        target.tvUnitTitle = Utils.findRequiredViewAsType(source, R.id.tvUnitTitle, "field 'tvUnitTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llDeviceStatus, "field 'llDeviceStatus' and method 'onViewClicked'");
        target.llDeviceStatus = Utils.castView(view, R.id.llDeviceStatus, "field 'llDeviceStatus'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSport, "field 'llSport' and method 'onViewClicked'");
        target.llSport = Utils.castView(view, R.id.llSport, "field 'llSport'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // llSportTarget is bound without a listener, although llSport above has one. The fragment
        // can read and change it through the field, but tapping it does not call onViewClicked.
        target.llSportTarget = Utils.findRequiredViewAsType(source, R.id.llSportTarget, "field 'llSportTarget'", LinearLayout.class);
        target.tvSportTitle = Utils.findRequiredViewAsType(source, R.id.tvSportTitle, "field 'tvSportTitle'", TextView.class);
        target.tvSportDesc = Utils.findRequiredViewAsType(source, R.id.tvSportDesc, "field 'tvSportDesc'", TextView.class);
        target.tvThemeDesc = Utils.findRequiredViewAsType(source, R.id.tvThemeDesc, "field 'tvThemeDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSleep, "field 'llSleep' and method 'onViewClicked'");
        target.llSleep = Utils.castView(view, R.id.llSleep, "field 'llSleep'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvSleepDesc = Utils.findRequiredViewAsType(source, R.id.tvSleepDesc, "field 'tvSleepDesc'", TextView.class);
        target.tvSleepTitle = Utils.findRequiredViewAsType(source, R.id.tvSleepTitle, "field 'tvSleepTitle'", TextView.class);
        // llHelpBar likewise gets no listener here. Taps meant for help are wired through
        // lluseHelp at the end of the constructor.
        target.llHelpBar = Utils.findRequiredViewAsType(source, R.id.llHelpBar, "field 'llHelpBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llUnit, "field 'llUnit' and method 'onViewClicked'");
        target.llUnit = Utils.castView(view, R.id.llUnit, "field 'llUnit'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvUnitDesc = Utils.findRequiredViewAsType(source, R.id.tvUnitDesc, "field 'tvUnitDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llNotification, "field 'llNotification' and method 'onViewClicked'");
        target.llNotification = Utils.castView(view, R.id.llNotification, "field 'llNotification'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tvNotificationTitle, "field 'tvNotificationTitle'", TextView.class);
        target.tvNotificationDesc = Utils.findRequiredViewAsType(source, R.id.tvNotificationDesc, "field 'tvNotificationDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSedentary, "field 'llSedentary' and method 'onViewClicked'");
        target.llSedentary = Utils.castView(view, R.id.llSedentary, "field 'llSedentary'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvSedentaryTitle = Utils.findRequiredViewAsType(source, R.id.tvSedentaryTitle, "field 'tvSedentaryTitle'", TextView.class);
        target.tvSedentaryDesc = Utils.findRequiredViewAsType(source, R.id.tvSedentaryDesc, "field 'tvSedentaryDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llAlramClck, "field 'llAlramClck' and method 'onViewClicked'");
        target.llAlramClck = Utils.castView(view, R.id.llAlramClck, "field 'llAlramClck'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvAlramClckTitle = Utils.findRequiredViewAsType(source, R.id.tvAlramClckTitle, "field 'tvAlramClckTitle'", TextView.class);
        target.tvAlramClckDesc = Utils.findRequiredViewAsType(source, R.id.tvAlramClckDesc, "field 'tvAlramClckDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llRealTimeHr, "field 'llRealTimeHr' and method 'onViewClicked'");
        target.llRealTimeHr = Utils.castView(view, R.id.llRealTimeHr, "field 'llRealTimeHr'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvRealTimeHrTitle = Utils.findRequiredViewAsType(source, R.id.tvRealTimeHrTitle, "field 'tvRealTimeHrTitle'", TextView.class);
        // Unlike most description views, tvRealTimeHrDesc is clickable itself, so onViewClicked
        // can receive a TextView as well as row layouts. A handler that casts its argument to
        // LinearLayout would fail for this view.
        view = Utils.findRequiredView(source, R.id.tvRealTimeHrDesc, "field 'tvRealTimeHrDesc' and method 'onViewClicked'");
        target.tvRealTimeHrDesc = Utils.castView(view, R.id.tvRealTimeHrDesc, "field 'tvRealTimeHrDesc'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // llFindDevice and llTheme, bound next, both forward to the same handler. Adding a row
        // means adding its id to the branching in onViewClicked, or the tap is silently ignored
        // there.
        view = Utils.findRequiredView(source, R.id.llFindDevice, "field 'llFindDevice' and method 'onViewClicked'");
        target.llFindDevice = Utils.castView(view, R.id.llFindDevice, "field 'llFindDevice'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.llTheme, "field 'llTheme' and method 'onViewClicked'");
        target.llTheme = Utils.castView(view, R.id.llTheme, "field 'llTheme'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvFindDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tvFindDeviceTitle, "field 'tvFindDeviceTitle'", TextView.class);
        target.tvFindDeviceDesc = Utils.findRequiredViewAsType(source, R.id.tvFindDeviceDesc, "field 'tvFindDeviceDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llHeartRateAlarm, "field 'llHeartRateAlarm' and method 'onViewClicked'");
        target.llHeartRateAlarm = Utils.castView(view, R.id.llHeartRateAlarm, "field 'llHeartRateAlarm'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvHeartRateAlarmTitle = Utils.findRequiredViewAsType(source, R.id.tvHeartRateAlarmTitle, "field 'tvHeartRateAlarmTitle'", TextView.class);
        // Same pattern as tvRealTimeHrDesc: tvHeartRateAlarmDesc forwards taps. A tap on it and a
        // tap on llHeartRateAlarm arrive with different view ids, so the handler must cover both
        // if they should act alike.
        view = Utils.findRequiredView(source, R.id.tvHeartRateAlarmDesc, "field 'tvHeartRateAlarmDesc' and method 'onViewClicked'");
        target.tvHeartRateAlarmDesc = Utils.castView(view, R.id.tvHeartRateAlarmDesc, "field 'tvHeartRateAlarmDesc'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.llWristBrightness, "field 'llWristBrightness' and method 'onViewClicked'");
        target.llWristBrightness = Utils.castView(view, R.id.llWristBrightness, "field 'llWristBrightness'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvWristBrightnessTitle = Utils.findRequiredViewAsType(source, R.id.tvWristBrightnessTitle, "field 'tvWristBrightnessTitle'", TextView.class);
        target.tvWristBrightnessDesc = Utils.findRequiredViewAsType(source, R.id.tvWristBrightnessDesc, "field 'tvWristBrightnessDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llScreenIntensity, "field 'llScreenIntensity' and method 'onViewClicked'");
        target.llScreenIntensity = Utils.castView(view, R.id.llScreenIntensity, "field 'llScreenIntensity'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvScreenIntensityTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenIntensityTitle, "field 'tvScreenIntensityTitle'", TextView.class);
        target.tvScreenIntensityDesc = Utils.findRequiredViewAsType(source, R.id.tvScreenIntensityDesc, "field 'tvScreenIntensityDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llUndisturbed, "field 'llUndisturbed' and method 'onViewClicked'");
        target.llUndisturbed = Utils.castView(view, R.id.llUndisturbed, "field 'llUndisturbed'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvUndisturbedTitle = Utils.findRequiredViewAsType(source, R.id.tvUndisturbedTitle, "field 'tvUndisturbedTitle'", TextView.class);
        target.tvUndisturbedDesc = Utils.findRequiredViewAsType(source, R.id.tvUndisturbedDesc, "field 'tvUndisturbedDesc'", TextView.class);
        // llReset goes through the same shared debouncer as every other row, so a reset tap that
        // comes right after another debounced tap is dropped.
        view = Utils.findRequiredView(source, R.id.llReset, "field 'llReset' and method 'onViewClicked'");
        target.llReset = Utils.castView(view, R.id.llReset, "field 'llReset'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvResetTitle = Utils.findRequiredViewAsType(source, R.id.tvResetTitle, "field 'tvResetTitle'", TextView.class);
        target.tvResetDesc = Utils.findRequiredViewAsType(source, R.id.tvResetDesc, "field 'tvResetDesc'", TextView.class);
        target.tvBatteryDesc = Utils.findRequiredViewAsType(source, R.id.tvBatteryDesc, "field 'tvBatteryDesc'", TextView.class);
        // btn_disconnect is the only Button bound here. It uses the same shared handler and
        // debouncer as the rows.
        view = Utils.findRequiredView(source, R.id.btn_disconnect, "field 'btn_disconnect' and method 'onViewClicked'");
        target.btn_disconnect = Utils.castView(view, R.id.btn_disconnect, "field 'btn_disconnect'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // llSkin and lluseHelp are looked up only to attach listeners. No field receives them,
        // which is why the description names just the method, and the fragment cannot reach them
        // through this binding.
        view = Utils.findRequiredView(source, R.id.llSkin, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This is the last lookup. If lluseHelp is missing, every earlier field and listener is
        // already set, so a partly bound target is left behind when the exception propagates.
        view = Utils.findRequiredView(source, R.id.lluseHelp, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Does nothing: target fields keep their view references and listeners stay attached after the
     * call, and calling it again has no further effect.
     */
    @Override
    public void unbind() {
    }

}
