package com.ixvetra.patient.devicesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.zhband.ZhBand;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import bracelet.application.BraceletApp;
import bracelet.data.ScannedDevice;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The ZH band's settings, opened from MainActivity's drawer, against the ZH band stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingFragmentTest {

    private static int lastValue(ZhBand band, int key) {
        List<byte[]> frames = band.framesWithKey(key);
        byte[] frame = frames.get(frames.size() - 1);
        return (frame[13] & 0xFF) << 24 | (frame[14] & 0xFF) << 16 | (frame[15] & 0xFF) << 8 | (frame[16] & 0xFF);
    }

    @Test
    public void switchAndSportTargetReachTheBand() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        ZhBand band = ZhBand.install();
        new PrefsStore(app).setLoggedIn(true);
        MainActivity main = (MainActivity) Screens.launch();
        ZhBraceletService service = BraceletApp.getBleService();
        service.connectDevice(new ScannedDevice(band.device, -60));
        idleMainLooper(4, TimeUnit.SECONDS);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_device_settings));
        Screens.waitFor(() -> main.findViewById(R.id.switchUnite) != null);

        main.findViewById(R.id.switchUnite).performClick();
        main.findViewById(R.id.textview_sport_target).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(9);

        assertTrue(service.isEnabledFlagO());
        assertEquals("units frame", 1, band.framesWithKey(0x0D).get(band.framesWithKey(0x0D).size() - 1)[13]);
        assertEquals(10000, lastValue(band, 0x0A));
        assertEquals("10000", ((TextView) main.findViewById(R.id.textview_sport_target)).getText().toString());
    }
}
