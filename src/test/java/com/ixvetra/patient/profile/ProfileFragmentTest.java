package com.ixvetra.patient.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.ble.ScanDeviceActivity;
import com.ixvetra.patient.devicesetting.SettingFragment;
import com.ixvetra.patient.login.LoginActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each job of the Profile tab, opened from MainActivity's bubble bar, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private static final LocalDate LPD = LocalDate.now().minusDays(100);

    private final PatientServer server = TestApp.server();
    private final OkHttpClient http = new OkHttpClient();
    private final PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
    private String token;
    private MainActivity main;

    /** Signs a patient in with a stored profile and opens the Profile tab once it shows her data. */
    private ProfileFragment openProfile(String username) throws IOException {
        token = server.addUser(username, "secret1", "9876543210", "Asha");
        patient("PUT", "{\"lpd\":\"" + LPD + "\",\"edd\":\"" + LPD.plusDays(280) + "\",\"height\":\"160\",\"weight\":\"62\","
                + "\"baby_nickname\":\"Bean\",\"dad_name\":\"Ravi\",\"dad_mobile\":\"9123456780\",\"dad_email\":\"ravi@mail.example\"}");
        prefs.setAccessToken(token);
        prefs.setLoggedIn(true);
        main = (MainActivity) Screens.launch();
        main.findViewById(R.id.bubble_profile).performClick();
        Screens.waitFor(() -> main.findViewById(R.id.etWeight) != null && "62".equals(text(R.id.etWeight)));
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
    }

    private JsonObject patient(String method, String json) throws IOException {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        try (Response response = http.newCall(new Request.Builder().url(server.baseUrl() + "api/patient/")
                .header("Authorization", "Bearer " + token).method(method, body).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("patient");
        }
    }

    private String stored(String key) {
        try {
            JsonObject p = patient("GET", null);
            return p.has(key) ? p.get(key).getAsString() : null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** A tap, and the frame after it. */
    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePatientFromTheServer() throws IOException {
        openProfile("profile-show@mail.example");

        assertEquals("160", text(R.id.etHeight));
        assertEquals("Bean", text(R.id.etBabyNickName));
        assertEquals("Ravi", text(R.id.etDadName));
        assertEquals(LPD.toString(), text(R.id.etLastPeriodDate));
        assertEquals(LPD.plusDays(280).toString(), text(R.id.etEstimationDueDate));
        // 100 days gone (week 14, day 2) of 280, in the second trimester.
        assertEquals("100", text(R.id.tvNoofDays));
        assertEquals("180", text(R.id.tvNoofDaysRemain));
        assertEquals("2 Trimester", text(R.id.tvTrimester));
        assertEquals("profile-show@mail.example", prefs.getPatientEmail());
    }

    @Test
    public void eachEditorSavesItsFieldOnTheSecondTap() throws IOException {
        openProfile("profile-edit@mail.example");
        Object[][] editors = {
                {R.id.etHeight, R.id.tvHeightEdit, "height", "165"},
                {R.id.etWeight, R.id.tvWeightEdit, "weight", "64.5"},
                {R.id.etBabyNickName, R.id.tvBabyNickNameEdit, "baby_nickname", "Pip"},
                {R.id.etDadName, R.id.tvDadNameEdit, "dad_name", "Ravi Kumar"},
                {R.id.etDadMobile, R.id.tvDadMobileEdit, "dad_mobile", "9000000001"},
                {R.id.etDadEmail, R.id.tvDadEmailChange, "dad_email", "ravi.k@mail.example"},
                {R.id.etFirstName, R.id.tvFirstNameEdit, "name", "Asha Rao"},
                {R.id.etEmail, R.id.tvEmailChange, "email", "asha@mail.example"},
                {R.id.etPhone, R.id.tvPhoneChange, "mobile", "9000000002"},
        };
        for (Object[] editor : editors) {
            click((int) editor[1]);
            ((TextView) main.findViewById((int) editor[0])).setText((String) editor[3]);
            click((int) editor[1]);
            Screens.waitFor(() -> editor[3].equals(stored((String) editor[2])));
        }
        Screens.waitFor(() -> "Asha Rao".equals(prefs.getPatientName()));
    }

    @Test
    public void nineDigitMobileIsRefused() throws IOException {
        openProfile("profile-mobile@mail.example");

        click(R.id.tvDadMobileEdit);
        ((TextView) main.findViewById(R.id.etDadMobile)).setText("912345678");
        click(R.id.tvDadMobileEdit);

        assertEquals("kindly enter 10 Digit Mobile Number!", ShadowToast.getTextOfLatestToast());
        assertEquals("Done", text(R.id.tvDadMobileEdit));
        assertEquals("9123456780", stored("dad_mobile"));
    }

    @Test
    public void lastPeriodDateSetsTheDueDateAndSavesBoth() throws IOException {
        openProfile("profile-dates@mail.example");
        LocalDate lpd = LocalDate.now().minusDays(50);

        click(R.id.tvLastPeriodDateEdit);
        MaterialCalendarView calendar = main.findViewById(R.id.calendarViewProfile);
        calendar.setSelectedDate(CalendarDay.from(lpd.getYear(), lpd.getMonthValue() - 1, lpd.getDayOfMonth()));
        click(R.id.tvLastPeriodDateDone);

        assertEquals(lpd.plusDays(280).toString(), text(R.id.etEstimationDueDate));
        Screens.waitFor(() -> lpd.toString().equals(stored("lpd")));
        assertEquals(lpd.plusDays(280).toString(), stored("edd"));
    }

    @Test
    public void cameraPhotoIsCompressedAndUploaded() throws Exception {
        ProfileFragment profile = openProfile("profile-photo@mail.example");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.example";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // FileProvider keeps the folders of the first run in this JVM; each Robolectric run has its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());

        click(R.id.ivProfileImage);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = Screens.nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", profile.photoFile);
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);

        Screens.waitFor(() -> prefs.getPatientProfileImage() != null && prefs.getPatientProfileImage().contains("media/profile_pictures/"));
        assertEquals(prefs.getPatientProfileImage(), stored("profile_picture_url"));
    }

    @Test
    public void newServerAddressAsksForANewLogin() throws IOException {
        openProfile("profile-url@mail.example");
        String host = server.baseUrl().substring("http://".length());

        ((TextView) main.findViewById(R.id.etBaseUrl)).setText(host);
        click(R.id.btnAdd);

        assertEquals(server.baseUrl(), prefs.getDevBaseUrl());
        assertEquals(server.baseUrl(), AppState.devBaseUrl);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertFalse(prefs.isLoggedIn());
    }

    @Test
    public void deviceLinksAndLogoutGoWhereTheySay() throws IOException {
        openProfile("profile-links@mail.example");

        click(R.id.tvConnectDevice);
        Intent scan = Screens.nextIntent();
        assertEquals(ScanDeviceActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("ProfileFragment", scan.getStringExtra("from"));

        click(R.id.btnLogOut);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(R.id.tvDeviceManagement);
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) instanceof SettingFragment);
    }
}
