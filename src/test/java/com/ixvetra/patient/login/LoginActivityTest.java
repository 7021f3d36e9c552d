package com.ixvetra.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.birthdate.LpdAndEddActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final PatientServer server = TestApp.server();

    private LoginActivity logIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsername)).setText(username);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void goodPasswordOpensMainForACompleteProfile() throws Exception {
        String token = server.addUser("login-good@mail.example", "secret1", "9876543210", "Asha");
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/patient/")
                .header("Authorization", "Bearer " + token)
                .put(RequestBody.create(MediaType.parse("application/json"), "{\"lpd\":\"2026-10-01\",\"edd\":\"2027-07-08\"}"))
                .build()).execute().close();

        logIn("login-good@mail.example", "secret1");

        assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        assertTrue(prefs.isLoggedIn());
        assertFalse(prefs.getAccessToken().equals("0"));
    }

    @Test
    public void goodPasswordWithoutPregnancyDatesContinuesTheSignUpSteps() {
        server.addUser("login-new@mail.example", "secret1", "9876543210", "Bea");

        logIn("login-new@mail.example", "secret1");

        assertEquals(LpdAndEddActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertFalse(new PrefsStore(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void wrongPasswordIsRefusedAndStaysOnLogin() {
        server.addUser("login-wrong@mail.example", "secret1", "9876543210", "Cai");

        LoginActivity login = logIn("login-wrong@mail.example", "secret2");

        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("Invalid credentials given.", ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
