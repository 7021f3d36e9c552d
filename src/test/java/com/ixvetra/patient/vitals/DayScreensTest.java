package com.ixvetra.patient.vitals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.ble.MeasurementActivity;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.session.PrefsStore;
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

/**
 * The vitals hub, and each day screen with readings for today and yesterday in the vitals database: it opens on today's,
 * previous shows yesterday's, and a day without readings says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DayScreensTest {
    private MainActivity main;
    private VitalsDatabaseHelper db;
    private final String today = DateUtils.formatDate(new Date());
    private String yesterday;

    @Before
    public void setUp() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        yesterday = DateUtils.formatDate(day.getTime());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = new VitalsDatabaseHelper(main);
        new PrefsStore(main).setSelectWatch("ycbtbracelet");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** The values the open day screen lists, or its no-data text. */
    static String shown(MainActivity main) {
        idle();
        if (main.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE) {
            return ((TextView) main.findViewById(R.id.tvNoData)).getText().toString();
        }
        RecyclerView list = main.findViewById(R.id.rvVertical);
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            values.append(values.length() > 0 ? ", " : "").append(((TextView) list.getChildAt(i).findViewById(R.id.textViewName)).getText());
        }
        return values.toString();
    }

    private String fromVitals(int button) {
        main.onItemSelected(null, 1);
        idle();
        click(main, button);
        return shown(main);
    }

    /** The sport cards, reached from the drawer as the user does. */
    static void openSport(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_sport));
        idle();
    }

    private String previousDay() {
        click(main, R.id.prevD);
        return shown(main);
    }

    private void allData(String id, String date, int oxygen, int steps, int tempInt, int tempFrac, int respiration) {
        db.insertAllData(id, id, date, "08:00:00", "70", "40", "0", "" + oxygen, "" + steps, "80",
                "" + tempInt, "" + tempFrac, "0", "120", "" + respiration, 0, 0);
    }

    @Test
    public void hubShowsTheHealthIndexAndSymptomsAndMeasuresWithASavedBand() {
        new PrefsStore(main).setPatientHeartIndex("80");
        new PrefsStore(main).setSelectWatch("zhbracelet");
        new DeviceSettings(main).saveAddress("C4:7C:8D:00:00:01");
        main.onItemSelected(null, 1);
        idle();

        assertEquals("Your Health Index: 80", ((TextView) main.findViewById(R.id.hrv_index_value)).getText().toString());
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(main, R.id.btnMeasure);
        assertEquals(MeasurementActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void heartRateDropsEmptyReadingsAndStepsBack() {
        db.insertHeartRate("hr1", today, "08:00:00", "0", "0", "0", "0", "0", "0", "72", "[]", 0);
        db.insertHeartRate("hr2", today, "09:00:00", "0", "0", "0", "0", "0", "0", "0", "[]", 0);
        db.insertHeartRate("hr3", yesterday, "08:00:00", "0", "0", "0", "0", "0", "0", "65", "[]", 0);

        assertEquals("72", fromVitals(R.id.btnPPG));
        assertEquals("65", previousDay());
        assertEquals(main.getString(R.string.no_reading_other_date), previousDay());
    }

    @Test
    public void bloodPressure() {
        db.insertBlood("bp1", "bp1", today, "08:00:00", "80", "120", "0", 0, 0);
        db.insertBlood("bp2", "bp2", yesterday, "08:00:00", "75", "110", "0", 0, 0);

        assertEquals("120/80mmHg", fromVitals(R.id.btnBp));
        assertEquals("110/75mmHg", previousDay());
    }

    @Test
    public void bloodOxygen() {
        allData("o1", today, 98, 0, 0, 0, 0);
        allData("o2", yesterday, 95, 0, 0, 0, 0);

        assertEquals("98", fromVitals(R.id.btnSpo2));
        assertEquals("95", previousDay());
    }

    @Test
    public void temperatureInTheUnitSet() {
        new PrefsStore(main).setUnitSettingTemperature(1);
        allData("t1", today, 0, 0, 36, 5, 0);
        allData("t2", yesterday, 0, 0, 37, 0, 0);

        assertEquals("97.70 °F", fromVitals(R.id.btnTemp));
        assertEquals("98.60 °F", previousDay());
    }

    @Test
    public void respiration() {
        allData("r1", today, 0, 0, 0, 0, 16);
        allData("r2", yesterday, 0, 0, 0, 0, 18);

        assertEquals("16", fromVitals(R.id.btnRr));
        assertEquals("18", previousDay());
    }

    @Test
    public void stepsFromTheirCard() {
        allData("s1", today, 0, 4200, 0, 0, 0);
        allData("s2", yesterday, 0, 3100, 0, 0, 0);

        openSport(main);
        click(main, R.id.cv_Step);
        assertEquals("4200", shown(main));
        assertEquals("3100", previousDay());
    }

    @Test
    public void sleepPastMidnightFromItsCard() {
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.MARCH, 1, 22, 30, 0);
        long end = start.getTimeInMillis() + (7 * 60 + 45) * 60_000L;
        db.insertSleep("sl1", "sl1", today, "06:15:00", "" + start.getTimeInMillis(), "" + end, "[]", "2", "3", "200", "265", 0, 0);
        db.insertSleep("sl2", "sl2", yesterday, "06:00:00", "" + start.getTimeInMillis(), "" + (start.getTimeInMillis() + 6 * 3_600_000L), "[]", "2", "3", "200", "160", 0, 0);

        openSport(main);
        click(main, R.id.cv_Sleep);
        assertEquals("7Hr:45Min", shown(main));
        assertEquals("6Hr:0Min", previousDay());
    }

    @Test
    public void hrvAnalysesFromTheHealthIndex() {
        db.insertHrvAnalysis("h1", today, "08:00:00", "70", "118", "76", "50", "40", "30", "60", "80", "[]", 1, 1);
        db.insertHrvAnalysis("h2", yesterday, "08:00:00", "66", "110", "72", "50", "40", "30", "60", "80", "[]", 1, 1);

        assertEquals("70 bpm ", fromVitals(R.id.hrv_index_value_information_img));
        assertEquals("66 bpm ", previousDay());
    }
}
