package com.ixvetra.patient.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.fragment.DayScreensTest;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.patient.vitals.VitalsHubTest;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;
import com.ixvetra.stubs.zhband.ZhBand;
import com.lanrovio.ycbtsdk.BleCommands;
import com.lanrovio.ycbtsdk.band.YcbtBand;

import bracelet.data.ScannedDevice;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The scan screen as Profile opens it: the watch type is chosen, the band stand-in is found and bound.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDeviceActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PatientServer server = TestApp.server();
    private final PrefsStore prefs = new PrefsStore(app);
    private String token;
    private ScanDeviceActivity scan;

    @Before
    public void signIn() {
        token = server.addUser("band-scan-" + System.nanoTime() + "@mail.example", "secret1", "9876543210", "Asha");
        prefs.setAccessToken(token);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void unlink() {
        BleCommands.disconnectBle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen and picks a watch type in its dialog. */
    private void choose(int watch) {
        scan = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        scan.dialog.findViewById(watch).performClick();
        scan.dialog.findViewById(R.id.buttonOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapFirstDevice() {
        ListView list = scan.findViewById(R.id.device_list);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    public static JSONObject get(String token, String path) {
        Request request = new Request.Builder().url(TestApp.server().baseUrl() + path).header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    private String storedWatchSerial() {
        return get(token, "api/patient/").optJSONObject("patient").optString("watch_serial_number");
    }

    @Test
    public void ycbtScanFindsTheBandAndBindsIt() {
        YcbtBand band = new YcbtBand("YCBLE-E80", "C1:02:03:04:05:06");
        band.powerOn(app);
        choose(R.id.rlYCBTBracelet);
        tapFirstDevice();

        Screens.waitFor(scan::isFinishing);
        assertTrue(band.isLinked());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Screens.waitFor(() -> "YCBLE-E80".equals(storedWatchSerial()));
        // the first bind sends the stored settings, the heart-rate alarm last
        Screens.waitFor(() -> band.settings.containsKey(0x010B));
        // the screen's 2 s scan timer stops the scan and leaves the band linked
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(band.isLinked());
    }

    @Test
    public void ycbtBandsHistoryIsStoredShownAndSentOnARefreshBeforeItIsDeleted() {
        YcbtBand band = new YcbtBand("YCBLE-E80", "C1:02:03:04:05:06");
        band.powerOn(app);
        choose(R.id.rlYCBTBracelet);
        tapFirstDevice();
        Screens.waitFor(() -> scan.isFinishing() && band.commands.contains(0x0700));
        Calendar morning = Calendar.getInstance();
        morning.set(Calendar.HOUR_OF_DAY, 8);
        long today = morning.getTimeInMillis() / 1000;
        for (long time : new long[]{today - 86400, today}) {
            int bpm = time == today ? 72 : 65;
            band.keep(0x40, time - 3600, time, 4200, 3000, 150);
            band.keep(0x41, time - 6 * 3600, time, 2, 3, 200, 160);
            band.keep(0x42, time, bpm);
            band.keep(0x43, time, 120, 80);
            band.keep(0x44, time, 4200, bpm, 98, 120, 80, 16, 40, 0, 36, 5);
            band.ecgRecords.put((int) time, new byte[300]);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VitalsHubTest.openSport(main);
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(main.findViewById(R.id.swipe_home), "mListener");
        pull.onRefresh();
        Screens.waitFor(() -> !band.history.containsKey(0x41) && !band.history.containsKey(0x42) && !band.history.containsKey(0x44));
        assertTrue("read before deleted", band.commands.indexOf(0x0541) > band.commands.lastIndexOf(0x0700));
        assertEquals("72 6Hr:0Min 120/80 98 16 4200 36.50 °C", Stream.of(R.id.tv_Hr_Desc, R.id.tvSleep, R.id.tv_Bp_Desc, R.id.tv_BO_Desc,
                R.id.tv_Rr_Desc, R.id.tvStep, R.id.tvTemp).map(id -> ((TextView) main.findViewById(id)).getText()).collect(Collectors.joining(" ")));
        VitalsHubTest.click(main, R.id.cv_HR);
        assertEquals("72", DayScreensTest.shown(main));
        VitalsHubTest.click(main, R.id.prevD);
        assertEquals("65", DayScreensTest.shown(main));
        main.getSupportFragmentManager().popBackStackImmediate();
        VitalsHubTest.click(main, R.id.cv_Ecg);
        assertEquals(String.valueOf(today), DayScreensTest.shown(main));

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Screens.waitFor(() -> new VitalsDatabaseHelper(app).getEcgBySync(0).isEmpty());
        JSONObject held = get(token, "api/vital/?start_date=" + day.format(new Date((today - 86400) * 1000)) + "&end_date="
                + day.format(new Date()) + "&VITAL=true&SLEEP=true&SPORT=true&BP=true&ECGv2=true");
        for (String type : new String[]{"VITAL", "SLEEP", "SPORT", "BP", "ECGv2"}) {
            assertEquals(type, 2, held.optJSONArray(type).length());
        }
        pull.onRefresh();
        Screens.waitFor(() -> Collections.frequency(band.commands, 0x0700) == 3);
        assertEquals("read again, stored once", 2, new VitalsDatabaseHelper(app).getAllBlood().size());
    }

    @Test
    public void zhScanFindsTheBandAndHandsItToMain() {
        ZhBand band = ZhBand.install();
        choose(R.id.rlZhBraceLet);
        scan.findViewById(R.id.scan_start).performClick();
        band.advertise();
        tapFirstDevice();

        Intent main = Screens.nextIntent();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(ZhBand.ADDRESS, main.<ScannedDevice>getParcelableExtra("ble_device").getAddress());
        assertEquals("ScanActivity", main.getStringExtra("from"));
        Screens.waitFor(() -> ZhBand.ADDRESS.equals(storedWatchSerial()));
    }
}
