package com.ixvetra.patient.devicesetting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;
import com.lanrovio.ycbtsdk.BleCommands;
import com.lanrovio.ycbtsdk.band.YcbtBand;
import com.lanrovio.ycbtsdk.bean.ScanDevice;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The YCBT band's settings, opened as device management from MainActivity's Profile tab, against the band
 * and server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PatientServer server = TestApp.server();
    private final PrefsStore prefs = new PrefsStore(app);
    private final YcbtBand band = new YcbtBand("YCBLE-E80", "C1:02:03:04:05:06");
    private String token;
    private MainActivity main;

    /** Signs a patient in, links the band and opens device management from the Profile tab. */
    private void openSettings(String username) {
        token = server.addUser(username, "secret1", "9876543210", "Asha");
        prefs.setAccessToken(token);
        prefs.setLoggedIn(true);
        band.powerOn(app);
        main = (MainActivity) Screens.launch();
        ScanDevice device = new ScanDevice();
        device.setName(band.name);
        device.setAddress(band.address);
        App.getInstance().connectDevice(device, false);
        Screens.waitFor(() -> band.commands.contains(0x0200));
        main.findViewById(R.id.bubble_profile).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.tvDeviceManagement) != null);
        click(R.id.tvDeviceManagement);
        Screens.waitFor(() -> main.findViewById(R.id.llSport) != null);
    }

    @After
    public void unlink() {
        BleCommands.disconnectBle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Opens a row's picker, chooses the item and confirms. */
    private void pick(int row, String item) {
        click(row);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = picker.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(String.valueOf(items.getItem(i)))) {
                shadowOf(picker).clickOnItem(i);
            }
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private JsonObject serverSettings() {
        Request request = new Request.Builder().url(server.baseUrl() + "api/settings/").header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("watch_settings");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void stepGoalReachesTheBandThePrefsAndTheServer() {
        openSettings("settings-goal@mail.example");

        assertEquals("80%", text(R.id.tv_battery));
        assertEquals("YCBLE-E80", text(R.id.tv_name));
        pick(R.id.llSport, "15000");

        Screens.waitFor(() -> serverSettings().has("setting_goal_steps"));
        assertEquals(15000, serverSettings().get("setting_goal_steps").getAsInt());
        assertArrayEquals("type 0, steps LE32", new byte[]{0, (byte) 0x98, 0x3A, 0, 0, 0, 0}, band.settings.get(0x0102));
        assertEquals(15000, (int) prefs.getDeviceStepTarget());
        assertEquals("15000", text(R.id.tvSportDesc));
    }

    @Test
    public void settingTheBandRefusesKeepsTheOldValue() {
        openSettings("settings-refused@mail.example");
        band.refused.add(0x0114);

        pick(R.id.llScreenIntensity, "High");

        Screens.waitFor(() -> band.commands.contains(0x0114));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) prefs.getScreenIntensity());
        assertEquals("Medium", text(R.id.tvScreenIntensityDesc));
        assertFalse(serverSettings().has("setting_display_brightness"));
    }

    @Test
    public void unitsReachTheBandThePrefsAndTheServer() {
        openSettings("settings-units@mail.example");
        click(R.id.llUnit);
        UnitSettingActivity units = (UnitSettingActivity) Screens.next();

        for (int id : new int[]{R.id.milesetting, R.id.lbsetting, R.id.fsetting, R.id.twelvehSetting, R.id.toolbarSave}) {
            units.findViewById(id).performClick();
        }

        Screens.waitFor(() -> serverSettings().has("setting_time_format"));
        assertArrayEquals(new byte[]{1, 1, 1, 1}, band.settings.get(0x0104));
        for (String key : new String[]{"setting_distance_unit", "setting_weight_unit", "setting_temperature_unit", "setting_time_format"}) {
            assertEquals(key, 1, serverSettings().get(key).getAsInt());
        }
        assertEquals(1, (int) prefs.getUnitSettingWeight());
        assertEquals(1, (int) prefs.getUnitSettingTime());
    }

    @Test
    public void helpTopicOpensItsPage() {
        openSettings("settings-help@mail.example");
        click(R.id.lluseHelp);
        HelpActivity help = (HelpActivity) Screens.next();

        ListView topics = help.findViewById(R.id.listview);
        topics.performItemClick(null, 2, 2);

        Intent page = Screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.bracelet-help.example:8080/app/help/connection/connection_en.html", page.getDataString());
    }
}
