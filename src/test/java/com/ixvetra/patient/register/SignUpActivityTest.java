package com.ixvetra.patient.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.birthdate.BirthdateDetails;
import com.ixvetra.patient.birthdate.LpdAndEddActivity;
import com.ixvetra.patient.otp.OtpActivity;
import com.ixvetra.patient.profiledetail.ProfileDetails;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;

import java.time.LocalDate;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private final PatientServer server = TestApp.server();

    private SignUpActivity fillIn(String name, String mobile, String email, String password) {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.etName)).setText(name);
        ((EditText) signUp.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) signUp.findViewById(R.id.etEmail)).setText(email);
        ((EditText) signUp.findViewById(R.id.etPass)).setText(password);
        return signUp;
    }

    @Test
    public void signUpRunsThroughDatesProfileAndMobileCodeToMain() throws Exception {
        fillIn("Dana", "9123456780", "signup@mail.example", "secret1").findViewById(R.id.btnNext).performClick();

        Activity dates = Screens.next();
        assertEquals(LpdAndEddActivity.class, dates.getClass());
        dates.findViewById(R.id.btnNext).performClick();
        Activity birthDate = Screens.next();
        assertEquals(BirthdateDetails.class, birthDate.getClass());
        birthDate.findViewById(R.id.btnGet).performClick();
        Activity profile = Screens.next();
        assertEquals(ProfileDetails.class, profile.getClass());
        profile.findViewById(R.id.btnGet).performClick();
        Activity otp = Screens.next();
        assertEquals(OtpActivity.class, otp.getClass());

        String code = server.issuedCode("signup@mail.example");
        int[] fields = {R.id.otp, R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5};
        // a mistyped code is refused: the screen says so and stays
        String wrong = (code.charAt(0) == '0' ? "1" : "0") + code.substring(1);
        for (int i = 0; i < fields.length; i++) {
            ((EditText) otp.findViewById(fields[i])).setText(wrong.substring(i, i + 1));
        }
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not verify OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        for (int i = 0; i < fields.length; i++) {
            ((EditText) otp.findViewById(fields[i])).setText(code.substring(i, i + 1));
        }

        assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        assertTrue("a later launch opens Main", prefs.isLoggedIn());
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/patient/")
                .header("Authorization", "Bearer " + prefs.getAccessToken()).build()).execute().body().string();
        JsonObject patient = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("patient");
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), patient.get("lpd").getAsString());
        assertEquals("due date is 40 weeks after the last period", today.plusDays(280).toString(), patient.get("edd").getAsString());
        assertEquals(today.toString(), patient.get("dob").getAsString());
    }

    @Test
    public void emptyNameIsCaughtByTheFormAndTheFilledInNameSignsUp() {
        SignUpActivity signUp = fillIn("", "9123456781", "noname@mail.example", "secret1");
        signUp.findViewById(R.id.btnNext).performClick();

        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please enter your name",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) signUp.findViewById(R.id.etName)).setText("Nia");
        signUp.findViewById(R.id.btnNext).performClick();
        assertEquals(LpdAndEddActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }
}
