package com.ixvetra.patient.clone;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.vitals.VitalsHubTest;
import com.ixvetra.pregnomy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void healthCardShowsTheHeartIndexAndTheLastMeasurement() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new PrefsStore(main).setPatientHeartIndex("80");
        AppState.measuredHeartRate = "71";
        AppState.measuredSystolic = "117";
        AppState.measuredDiastolic = "77";
        VitalsHubTest.openVitals(main);
        VitalsHubTest.click(main, R.id.cv_one_login);

        assertEquals("80", text(main, R.id.hrv_health_value));
        assertEquals("71", text(main, R.id.tv_healthy_heart));
        assertEquals("117", text(main, R.id.tv_healthy_systolic));
        assertEquals("77", text(main, R.id.tv_healthy_diastole));
    }
}
