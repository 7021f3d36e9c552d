/*
 * Provides UI helpers: showing and hiding the keyboard through the application context, logging,
 * custom-layout toasts, snackbars and two dialogs that act on the bracelet service. Error
 * responses arrive as JSON and are parsed with Gson into ErrorDetails before they are logged or
 * shown. showInputDialog reads three whole numbers and sends them to the bracelet as calibration
 * or measurement data. showLoginDialog ends the session: it clears the stored vitals and patient
 * preferences, disconnects the bracelet and opens the login screen.
 */
package com.ixvetra.patient.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixvetra.patient.ErrorDetails;
import com.ixvetra.patient.ble.ScanDeviceActivity;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.login.LoginActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.pregnomy.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.data.DailyCount;
import bracelet.data.SportSummary;

public class DialogUtils {
    /**
     * Needs v to be attached to a window, since its window token picks which input is closed; flag
     * 0 requests no special hide behaviour.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * A trailing space is added to the tag, so these entries are filtered under "tag " rather than
     * "tag".
     */
    public static void logDebug(String tag, String message) {
        Log.d(tag + " ", message);
    }

    /**
     * data must be JSON shaped like ErrorDetails, and only its error field is logged, not the raw
     * string.
     */
    public static void logJson(String tag, String data) {
        Gson gson = new Gson();
        Log.d(tag, gson.fromJson(data, ErrorDetails.class)
                .getError());
    }

    /**
     * Builds a toast from the custom_toast layout with the default short duration; it behaves the
     * same as showToast, but takes an Activity.
     */
    public static void showActivityToast(String data, Activity activity) {
        Toast toast = new Toast(activity);
        View toastView = LayoutInflater.from(activity).inflate(R.layout.custom_toast, null);
        TextView toastText = toastView.findViewById(R.id.toast_message);
        toastText.setText(data);
        toast.setView(toastView);
        toast.show();
    }

    public static void showConnectSnackbar(String data, Activity activity) {
        // Attaching to the decor view places the snackbar over the whole window; its action opens
        // ScanDeviceActivity so a watch can be paired.
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView(),
                data, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.white));
        snackbar.setAction("CONNECT WATCH", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(activity, ScanDeviceActivity.class);
                activity.startActivity(intent);
            }
        });
        // This call replaces the white action colour set above, so the action text shows red.
        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(activity.getResources().getColor(R.color.colorYellow));
        snackbar.show();
    }

    public static void showToast(String data, Context context) {
        Toast toast = new Toast(context);
        View toastView = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        TextView toastText = toastView.findViewById(R.id.toast_message);
        toastText.setText(data);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Shows the errorDescription field of the parsed JSON, while logJson logs the error field.
     */
    public static void showJsonToast(Context context, String data) {
        Gson gson = new Gson();
        DialogUtils.showToast(gson.fromJson(data, ErrorDetails.class)
                .getErrorDescription(), context);
    }

    /**
     * STEP_TYPE 0 sends the values as a DailyCount through applyUserProfile, and 1 sends them as a
     * SportSummary through onOfflineSummary. Any other value sends nothing and leaves the dialog
     * open. The fields are read in the order steps, distance, calories.
     */
    public static void showInputDialog(Context context, ZhBraceletService braceletService, String title, int STEP_TYPE) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog));
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_custom_dialog, null);
        alertDialog.setTitle(title);
        alertDialog.setView(view);

        // The alert is shown first because its title view exists only once the dialog has been
        // created.
        final Dialog dialog = alertDialog.show();
        // Not cancelable, so only a successful submit or the Cancel button closes it.
        dialog.setCancelable(false);

        // Looks up the framework's own alert title view by its resource name so that its colour
        // can be changed.
        int textViewId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
        TextView tv = dialog.findViewById(textViewId);
        tv.setTextColor(context.getResources().getColor(R.color.colorYellow)); // change title text color
        Button submitBtn = (Button) view.findViewById(R.id.submit);
        Button cancelBtn = (Button) view.findViewById(R.id.btnCancel);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText stepsField = (EditText) view.findViewById(R.id.et);
                EditText distanceField = (EditText) view.findViewById(R.id.et1);
                EditText caloriesField = (EditText) view.findViewById(R.id.et2);

                // If any field is empty or blank after trimming, a toast appears and the dialog
                // stays open for correction.
                if (stepsField.getText().toString().trim().equals("") || distanceField.getText().toString().trim().equals("") || caloriesField.getText().toString().trim().equals("")) {
                    DialogUtils.showToast("Please Enter Correct value", context);
                } else {
                    int steps = Integer.parseInt(stepsField.getText().toString());
                    int distance = Integer.parseInt(distanceField.getText().toString());
                    int calories = Integer.parseInt(caloriesField.getText().toString());
                    // Without a connected service the values are discarded and the dialog stays
                    // open, so the user can connect and submit again.
                    if (braceletService != null) {
                        switch (STEP_TYPE) {
                            case 0:
                                // The log tag is the application's class name taken from
                                // ApplicationInfo.
                                CommonUtils.printLog(context.getApplicationInfo().className, context.getResources().getString(R.string.Calibration));
                                braceletService.applyUserProfile(new DailyCount(steps, distance, calories));
                                dialog.dismiss();
                                break;
                            case 1:
                                CommonUtils.printLog(context.getApplicationInfo().className, context.getResources().getString(R.string.Measurement));
                                braceletService.onOfflineSummary(new SportSummary(steps, distance, calories));
                                dialog.dismiss();
                                break;
                        }
                    } else {

                        DialogUtils.showToast("Please Connect Watch", context);
                    }
                }
            }
        });


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * The keyboard is requested only if the view actually took focus; SHOW_IMPLICIT asks for it
     * without forcing it.
     */
    public static void showKeyboard(View v) {
        boolean requested = v.requestFocus();
        if (requested) {
            InputMethodManager inputMethodManager = (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    /**
     * A title-less dialog whose single button logs the user out. Touching outside does not close
     * it, and its transparent window lets the layout's own background show.
     */
    public static void showLoginDialog(Context context, ZhBraceletService braceletService, VitalsDatabaseHelper vitalsDatabaseHelper, PrefsStore prefs) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        dialog.setCanceledOnTouchOutside(false);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button submitBtn = (Button) dialog.findViewById(R.id.btnLogin);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the logged-in flag and drops the bracelet link, then empties the vitals
                // tables and resets each cached patient and device preference.
                prefs.setLoggedIn(false);
                braceletService.disconnectDevice();

                vitalsDatabaseHelper.openDatabase();
                vitalsDatabaseHelper.clearTables();
                // The recent heart value goes back to "0", while the other fields become empty
                // strings.
                prefs.setPoHeartRecent("0");
                prefs.setPatientName("");
                prefs.setPatientEmail("");
                prefs.setPatientMobile("");
                prefs.setPatientDetails("");
                prefs.setPatientDeliveryEstimatedDate("");
                prefs.setSelectWatch("");
                prefs.setDeviceName("");
                Intent goLogin = new Intent(context, LoginActivity.class);
                // CLEAR_TOP finishes any activities above an existing LoginActivity in the task,
                // so back does not return to screens from the old session.
                goLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(goLogin);
            }
        });

        dialog.show();
        // The params are applied after show() because the window is configured when shown. They
        // start from the window's current attributes, so the wrap-content layout set earlier stays.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        dialog.getWindow().setAttributes(layoutParams);

    }


    /**
     * Shows a long snackbar in the app colour, inset from the window edges.
     */
    public static void showSnackbar(Activity activity, String Data) {
        Snackbar snackbar = Snackbar
                .make(activity.getWindow().getDecorView(), Data, Snackbar.LENGTH_LONG);

        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();

        sbView.setBackgroundColor(activity.getResources().getColor(R.color.appColor));

        // The cast expects FrameLayout params, which is what the snackbar view gets when it is
        // placed under the decor view.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sbView.getLayoutParams();
        // Margins are raw pixels (left, top, right, bottom), so their visible size changes with
        // screen density.
        params.setMargins(50, 50, 50, 100);
        sbView.setLayoutParams(params);
        snackbar.show();
    }

}
