package com.ixvetra.patient.vitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.ble.MeasurementActivity;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.fragment.DayScreensTest;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.DateUtils;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.melrenia.zhbraceletsdk.service.DeviceSettings;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The vitals tab of the main screen and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VitalsHubTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    public static void openVitals(MainActivity main) {
        main.onItemSelected(null, 1);
        idle();
    }

    /** The sport cards, reached from the drawer as the user does. */
    public static void openSport(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_sport));
        idle();
    }

    @Test
    public void hubShowsTheHealthIndexAndSymptomsCalibratesAndMeasuresWithASavedBand() {
        new PrefsStore(main).setPatientHeartIndex("80");
        new PrefsStore(main).setSelectWatch("zhbracelet");
        new DeviceSettings(main).saveAddress("C4:7C:8D:00:00:01");
        // The splash binds the band service as the app starts.
        ((App) main.getApplication()).bindBraceletService();
        openVitals(main);

        assertEquals("Your Health Index: 80", ((TextView) main.findViewById(R.id.hrv_index_value)).getText().toString());
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(main, R.id.btnCallibaration);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        ShadowDialog.getLatestDialog().dismiss();
        click(main, R.id.btnMeasure);
        assertEquals(MeasurementActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void heartRateButtonOpensTheHeartRateDay() {
        new VitalsDatabaseHelper(main).insertHeartRate("hr1", DateUtils.formatDate(new Date()), "08:00:00", "0", "0", "0", "0", "0", "0", "72", "[]", 0);
        openVitals(main);
        click(main, R.id.btnPPG);

        assertEquals("72", DayScreensTest.shown(main));
    }

    @Test
    public void hrvAnalysesFromTheHealthIndexInformation() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        VitalsDatabaseHelper db = new VitalsDatabaseHelper(main);
        db.insertHrvAnalysis("h1", DateUtils.formatDate(new Date()), "08:00:00", "70", "118", "76", "50", "40", "30", "60", "80", "[]", 1, 1);
        db.insertHrvAnalysis("h2", DateUtils.formatDate(day.getTime()), "08:00:00", "66", "110", "72", "50", "40", "30", "60", "80", "[]", 1, 1);
        openVitals(main);
        click(main, R.id.hrv_index_value_information_img);

        assertEquals("70 bpm ", DayScreensTest.shown(main));
        click(main, R.id.prevD);
        assertEquals("66 bpm ", DayScreensTest.shown(main));
    }
}
