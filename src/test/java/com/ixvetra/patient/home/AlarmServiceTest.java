package com.ixvetra.patient.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.zhband.ZhBand;

import bracelet.application.BraceletApp;
import bracelet.data.ScannedDevice;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The app's config starts the poll, and each poll asks the linked ZH band for its profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    @Test
    public void appConfigStartsThePollThatAsksTheBandForItsProfile() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore prefs = new PrefsStore(app);
        prefs.setAccessToken(TestApp.server().addUser("band-poll@mail.example", "secret1", "9876543210", "Asha"));
        prefs.setSelectWatch("zhbracelet");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ZhBand band = ZhBand.install();

        Screens.launch();
        Screens.waitFor(() -> BraceletApp.getBleService() != null);
        BraceletApp.getBleService().connectDevice(new ScannedDevice(band.device, -60));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent poll = shadowOf(app).getNextStartedService();
        while (!AlarmService.class.getName().equals(poll.getComponent().getClassName())) {
            poll = shadowOf(app).getNextStartedService();
        }
        int asked = band.framesWithKey(0x0F).size();

        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, poll).create();
        Screens.waitFor(() -> band.framesWithKey(0x0F).size() > asked);
        service.destroy();
        assertEquals(asked + 1, band.framesWithKey(0x0F).size());
    }
}
