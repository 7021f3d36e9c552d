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

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;
import com.ixvetra.stubs.zhband.ZhBand;
import com.lanrovio.ycbtsdk.BleCommands;
import com.lanrovio.ycbtsdk.band.YcbtBand;

import bracelet.data.ScannedDevice;

import java.io.IOException;
import java.time.Duration;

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

    private String storedWatchSerial() {
        Request request = new Request.Builder().url(server.baseUrl() + "api/patient/").header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("patient").optString("watch_serial_number");
        } catch (IOException | JSONException e) {
            throw new AssertionError(e);
        }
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
