/*
 * Activity that shows a dialog with three numeric fields as soon as it is created and sends their
 * values to the bound bracelet service. onCreate sets a layout, takes the service from
 * BraceletApp, then builds the dialog. The submit button parses steps, distance and calories into
 * a DailyCount, passes it to applyUserProfile and closes the activity with onBackPressed.
 */
package com.ixvetra.patient.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvetra.pregnomy.R;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;
import bracelet.data.DailyCount;

public class CustomDialogActivity extends Activity {

    /**
     * Captured once in onCreate; if no service was bound at that point, submit parses the fields
     * but changes nothing and the dialog stays open.
     */
    private ZhBraceletService braceletService;

    private void showMeasurementDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
        LayoutInflater inflater = LayoutInflater.from(CustomDialogActivity.this);
        final View dialogView = inflater.inflate(R.layout.activity_custom_dialog, null);
        builder.setTitle("Please enter your name and email");
        builder.setView(dialogView);

        ((Button) dialogView.findViewById(R.id.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText stepsField = (EditText) dialogView.findViewById(R.id.et);
                EditText distanceField = (EditText) dialogView.findViewById(R.id.et1);
                EditText caloriesField = (EditText) dialogView.findViewById(R.id.et2);

                // parseInt throws NumberFormatException on an empty or non-numeric field; submit
                // then does nothing and the dialog stays open.
                int step, dist, cal;
                try {
                    step = Integer.parseInt(stepsField.getText().toString());
                    dist = Integer.parseInt(distanceField.getText().toString());
                    cal = Integer.parseInt(caloriesField.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }

                if (braceletService != null) {
                    CommonUtils.printLog("Measurement Activity", CustomDialogActivity.this.getString(R.string.calibration));
                    // Arguments go in the order steps, distance, calories, from fields et, et1 and
                    // et2.
                    braceletService.applyUserProfile(new DailyCount(step, dist, cal));
                    onBackPressed();
                }

            }
        });
        builder.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_dialog1);
        braceletService = BraceletApp.getBleService();
        showMeasurementDialog();

    }
}
