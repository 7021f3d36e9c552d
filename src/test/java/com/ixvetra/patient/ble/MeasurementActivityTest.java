package com.ixvetra.patient.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvetra.patient.ECG.EcgReportActivity;
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.model.DetailRecord;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;
import com.ixvetra.stubs.zhband.ZhBand;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import bracelet.application.BraceletApp;
import bracelet.data.ScannedDevice;

import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A live measurement on the ZH band stand-in, as the vitals screen opens it, through to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementActivityTest {

    private static JsonArray serverEcg(PatientServer server, String token) {
        Request request = new Request.Builder().url(server.baseUrl() + "api/all-vital-ecg/").header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("Vitals");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final PatientServer server = TestApp.server();
    private final PrefsStore prefs = new PrefsStore(app);
    private String token;

    /** A signed-in patient with the ZH band linked, as the vitals screen has it when Measure opens this screen. */
    @Before
    public void linkBand() {
        token = server.addUser("band-measure-" + System.nanoTime() + "@mail.example", "secret1", "9876543210", "Asha");
        prefs.setAccessToken(token);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ZhBand band = ZhBand.install();
        App.getInstance().bindBraceletService();
        shadowOf(Looper.getMainLooper()).idle();
        BraceletApp.getBleService().connectDevice(new ScannedDevice(band.device, -60));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void measurementIsSavedUploadedSyncedAndReported() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onItemSelected(null, 1);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btnMeasure).performClick();
        MeasurementActivity measure = Robolectric.buildActivity(MeasurementActivity.class, Screens.nextIntent()).setup().get();
        measure.findViewById(R.id.btnOpenMeasure).performClick();
        // the countdown runs as long as the measurement
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, measure.findViewById(R.id.tvCounter).getVisibility());
        // the band streams with its electrode on: no electrode-off notice
        assertEquals(View.GONE, measure.findViewById(R.id.android_tuoluo).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent report = Screens.nextIntent();
        assertEquals(EcgReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("presentation_put_ecg_data").split(",").length > 1000);
        VitalsDatabaseHelper db = new VitalsDatabaseHelper(app);
        Screens.waitFor(() -> db.getHrvAnalysisBySync(0).isEmpty());
        List<DetailRecord> synced = db.getHrvAnalysisBySync(1);
        assertEquals(1, synced.size());
        assertTrue(Integer.parseInt(synced.get(0).getLevel()) > 40);
        JsonObject uploaded = serverEcg(server, token).get(0).getAsJsonObject();
        assertEquals(synced.get(0).getName(), uploaded.get("sync_id").getAsString());
        assertEquals(synced.get(0).getLevel(), uploaded.get("ecg_hr").getAsString());
        assertEquals(synced.get(0).getExtra(), prefs.getPatientHeartIndex());

        // the report draws the run's samples
        EcgReportActivity shown = Robolectric.buildActivity(EcgReportActivity.class, report).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Screens.waitFor(() -> !progress.isShowing());
        assertTrue(progress.getMax() > 100);
        assertEquals(progress.getMax(), progress.getProgress());
        // as the streamed waveform, not a flat line of zeros
        List<Integer> drawn = ReflectionHelpers.getField(shown, "ecgValues");
        assertTrue(new HashSet<>(drawn).size() > 10);
        assertEquals(report.getStringExtra("presentation_put_ecg_data").split(",").length, drawn.size());
    }

    @Test
    public void readingsFromBeforeMeasureAreShown() {
        MeasurementActivity measure = Robolectric.buildActivity(MeasurementActivity.class).setup().get();
        BraceletApp.getBleService().startMeasure();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BraceletApp.getBleService().stopMeasure();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((TextView) measure.findViewById(R.id.my_sbp)).getText().toString().startsWith(measure.getString(R.string.sbp) + " = "));
    }
}
