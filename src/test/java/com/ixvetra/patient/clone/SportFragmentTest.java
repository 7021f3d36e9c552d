package com.ixvetra.patient.clone;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.fragment.DayScreensTest;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.DateUtils;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.patient.vitals.VitalsHubTest;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.lanrovio.ycbtsdk.BleCommands;
import com.lanrovio.ycbtsdk.band.YcbtBand;

import java.util.Date;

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
    public void cardsShowTheLatestReadingsClearTheBandHistoryAndOpenTheirDayScreen() {
        String token = TestApp.server().addUser("cards@mail.example", "secret1", "9876543210", "Eve");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrefsStore prefs = new PrefsStore(main);
        prefs.setAccessToken(token);
        prefs.setSelectWatch("ycbtbracelet");
        String today = DateUtils.formatDate(new Date());
        VitalsDatabaseHelper db = new VitalsDatabaseHelper(main);
        db.insertHeartRate("hr1", today, "08:00:00", "0", "0", "0", "0", "0", "0", "72", "[]", 0);
        db.insertBlood("bp1", "bp1", today, "08:00:00", "80", "120", "0", 0, 0);
        db.insertAllData("a1", "a1", today, "08:00:00", "72", "40", "0", "98", "4200", "80", "36", "5", "0", "120", "16", 0, 0);
        db.insertSleep("sl1", "sl1", today, "06:00:00", "0", "0", "[]", "2", "3", "200", "160", 0, 0);
        YcbtBand band = new YcbtBand("YCBLE-E82", "C1:02:03:04:05:08");
        band.powerOn(main);
        BleCommands.connectBle(band.address, state -> { });
        VitalsHubTest.idle();
        band.history.put(0x41, 2);
        band.history.put(0x42, 3);
        band.history.put(0x44, 1);

        VitalsHubTest.openSport(main);
        Screens.waitFor(() -> "Eve".equals(prefs.getPatientName()));
        assertEquals("72", text(main, R.id.tv_Hr_Desc));
        assertEquals("120/80", text(main, R.id.tv_Bp_Desc));
        assertEquals("98", text(main, R.id.tv_BO_Desc));
        assertEquals("16", text(main, R.id.tv_Rr_Desc));
        assertEquals("4200", text(main, R.id.tvStep));
        assertEquals("36.50 °C", text(main, R.id.tvTemp));
        assertEquals("6Hr:0Min", text(main, R.id.tvSleep));
        Screens.waitFor(band.history::isEmpty);
        BleCommands.disconnectBle();

        VitalsHubTest.click(main, R.id.cv_Step);
        assertEquals("4200", DayScreensTest.shown(main));
    }

    @Test
    public void healthCardShowsTheHeartIndexAndTheLastMeasurement() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new PrefsStore(main).setPatientHeartIndex("80");
        AppState.pregnancyWeek = "71";
        AppState.lastSyncTime = "117";
        AppState.currentScreen = "77";
        VitalsHubTest.openVitals(main);
        VitalsHubTest.click(main, R.id.cv_one_login);

        assertEquals("80", text(main, R.id.hrv_health_value));
        assertEquals("71", text(main, R.id.tv_healthy_heart));
        assertEquals("117", text(main, R.id.tv_healthy_systolic));
        assertEquals("77", text(main, R.id.tv_healthy_diastole));
    }
}
