package com.ixvetra.patient.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.patient.ItemList;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.heartrate.HeartRateFragment;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.DateUtils;
import com.ixvetra.pregnomy.R;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each day screen with readings for today and yesterday in the vitals database: it opens on today's,
 * previous shows yesterday's, and a day without readings says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DayScreensTest {
    private AppCompatActivity host;
    private VitalsDatabaseHelper db;
    private final String today = DateUtils.formatDate(new Date());
    private String yesterday;

    @Before
    public void setUp() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        yesterday = DateUtils.formatDate(day.getTime());
        db = new VitalsDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** The values the open day screen lists, or its no-data text. */
    public static String shown(AppCompatActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        if (activity.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE) {
            return ((TextView) activity.findViewById(R.id.tvNoData)).getText().toString();
        }
        RecyclerView list = activity.findViewById(R.id.rvVertical);
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            values.append(values.length() > 0 ? ", " : "").append(((TextView) list.getChildAt(i).findViewById(R.id.textViewName)).getText());
        }
        return values.toString();
    }

    private String open(Fragment screen) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        return shown(host);
    }

    private String previousDay() {
        host.findViewById(R.id.prevD).performClick();
        return shown(host);
    }

    private void heartRate(String id, String date, String time, String value) {
        db.insertHeartRate(id, date, time, "0", "0", "0", "0", "0", "0", value, "[]", 0);
    }

    private void allData(String id, String date, int oxygen, int steps, int tempInt, int tempFrac, int respiration) {
        db.insertAllData(id, id, date, "08:00:00", "70", "40", "0", "" + oxygen, "" + steps, "80",
                "" + tempInt, "" + tempFrac, "0", "120", "" + respiration, 0, 0);
    }

    @Test
    public void heartRateDropsEmptyReadingsReloadsOnItsEventAndStepsBack() {
        heartRate("hr1", today, "08:00:00", "72");
        heartRate("hr2", today, "09:00:00", "0");
        heartRate("hr3", yesterday, "08:00:00", "65");

        assertEquals("72", open(new HeartRateFragment()));
        heartRate("hr4", today, "10:00:00", "80");
        EventBus.getDefault().post(new ItemList(db.getHeartRateByDate(today)));
        assertEquals("80, 72", shown(host));
        assertEquals("65", previousDay());
        assertEquals(host.getString(R.string.no_reading_other_date), previousDay());
    }

    @Test
    public void bloodPressure() {
        db.insertBlood("bp1", "bp1", today, "08:00:00", "80", "120", "0", 0, 0);
        db.insertBlood("bp2", "bp2", yesterday, "08:00:00", "75", "110", "0", 0, 0);

        assertEquals("120/80mmHg", open(new BloodPressureFragment()));
        // sharing a reading sends it as the row shows it
        ((RecyclerView) host.findViewById(R.id.rvVertical)).getChildAt(0).findViewById(R.id.infoShareImg).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(" 120/80mmHg on "));
        assertEquals("110/75mmHg", previousDay());
    }

    @Test
    public void bloodOxygen() {
        allData("o1", today, 98, 0, 0, 0, 0);
        allData("o2", yesterday, 95, 0, 0, 0, 0);

        assertEquals("98", open(new Spo2Fragment()));
        assertEquals("95", previousDay());
    }

    @Test
    public void temperatureInTheUnitSet() {
        new PrefsStore(RuntimeEnvironment.getApplication()).setUnitSettingTemperature(1);
        allData("t1", today, 0, 0, 36, 5, 0);
        allData("t2", yesterday, 0, 0, 37, 0, 0);

        assertEquals("97.70 °F", open(new TempratureFragment()));
        assertEquals("98.60 °F", previousDay());
    }

    @Test
    public void respiration() {
        allData("r1", today, 0, 0, 0, 0, 16);
        allData("r2", yesterday, 0, 0, 0, 0, 18);

        assertEquals("16", open(new RrFragment()));
        assertEquals("18", previousDay());
    }

    @Test
    public void steps() {
        allData("s1", today, 0, 4200, 0, 0, 0);
        allData("s2", yesterday, 0, 3100, 0, 0, 0);

        assertEquals("4200", open(new StepFragment()));
        assertEquals("3100", previousDay());
    }

    @Test
    public void sleepPastMidnight() {
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.MARCH, 1, 22, 30, 0);
        long from = start.getTimeInMillis();
        db.insertSleep("sl1", "sl1", today, "06:15:00", "" + from, "" + (from + (7 * 60 + 45) * 60_000L), "[]", "2", "3", "200", "265", 0, 0);
        db.insertSleep("sl2", "sl2", yesterday, "04:30:00", "" + from, "" + (from + 6 * 3_600_000L), "[]", "2", "3", "200", "160", 0, 0);

        assertEquals("7Hr:45Min", open(new SleepFragment()));
        assertEquals("6Hr:0Min", previousDay());
    }
}
