package com.ixvetra.patient.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixvetra.patient.ECG.EcgReportActivity;
import com.ixvetra.patient.database2.VitalsDatabaseHelper;
import com.ixvetra.patient.model.DetailRecord;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;
import com.ixvetra.stubs.zhband.ZhBand;

import bracelet.application.BraceletApp;
import bracelet.data.ScannedDevice;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A live measurement on the ZH band stand-in, as the vitals screen opens it, through to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementActivityTest {

    @Test
    public void measurementIsSavedUploadedSyncedAndReported() {
        Application app = RuntimeEnvironment.getApplication();
        PatientServer server = TestApp.server();
        PrefsStore prefs = new PrefsStore(app);
        prefs.setAccessToken(server.addUser("band-measure@mail.example", "secret1", "9876543210", "Asha"));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ZhBand band = ZhBand.install();
        BraceletApp.getBleService().connectDevice(new ScannedDevice(band.device, -60));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        MeasurementActivity measure = Robolectric.buildActivity(MeasurementActivity.class).setup().get();
        measure.findViewById(R.id.btnOpenMeasure).performClick();
        // the countdown runs as long as the measurement
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, measure.findViewById(R.id.tvCounter).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent report = Screens.nextIntent();
        assertEquals(EcgReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("presentation_put_ecg_data").split(",").length > 1000);
        VitalsDatabaseHelper db = new VitalsDatabaseHelper(app);
        Screens.waitFor(() -> db.getHrvAnalysisBySync(0).isEmpty());
        List<DetailRecord> synced = db.getHrvAnalysisBySync(1);
        assertEquals(1, synced.size());
        assertEquals(72, Integer.parseInt(synced.get(0).getLevel()), 3);
        assertEquals(synced.get(0).getExtra(), prefs.getPatientHeartIndex());
    }
}
