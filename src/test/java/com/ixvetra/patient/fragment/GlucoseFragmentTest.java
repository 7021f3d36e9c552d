package com.ixvetra.patient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.patient.vitals.VitalsHubTest;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GlucoseFragmentTest {

    @Test
    public void aReadingIsSavedToTheServerAndListedOnceEveryFieldIsFilled() {
        String token = TestApp.server().addUser("glucose@mail.example", "secret1", "9876543210", "Dee");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new PrefsStore(main).setAccessToken(token);
        VitalsHubTest.openVitals(main);
        // leaving before the empty history arrives
        main.findViewById(R.id.btnGlucose).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        GlucoseFragment left = (GlucoseFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        main.getSupportFragmentManager().popBackStackImmediate();
        Screens.waitFor(() -> left.tvNoData.getText().toString().equals(main.getString(R.string.no_reading_current_date)));

        VitalsHubTest.click(main, R.id.btnGlucose);
        Screens.waitFor(() -> DayScreensTest.shown(main).equals(main.getString(R.string.no_reading_current_date)));

        VitalsHubTest.click(main, R.id.tv_Date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VitalsHubTest.click(main, R.id.tv_Time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VitalsHubTest.click(main, R.id.ig_Random);

        VitalsHubTest.click(main, R.id.btn_Save);
        assertEquals("Enter Reading", ShadowToast.getTextOfLatestToast());

        ((EditText) main.findViewById(R.id.ed_Glucose)).setText("110");
        // a second tap undoes the choice
        VitalsHubTest.click(main, R.id.ig_Random);
        VitalsHubTest.click(main, R.id.btn_Save);
        assertEquals("Please Select Activity", ShadowToast.getTextOfLatestToast());
        VitalsHubTest.click(main, R.id.ig_Random);
        VitalsHubTest.click(main, R.id.btn_Save);
        Screens.waitFor(() -> DayScreensTest.shown(main).equals("110mg/dl"));
        assertEquals("Select Date", ((android.widget.TextView) main.findViewById(R.id.tv_Date)).getText().toString());
        assertFalse(main.findViewById(R.id.ig_Random).isSelected());
    }
}
