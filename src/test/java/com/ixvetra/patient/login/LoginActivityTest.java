package com.ixvetra.patient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.birthdate.LpdAndEddActivity;
import com.ixvetra.patient.register.SignUpActivity;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.TestApp;
import com.ixvetra.pregnomy.R;
import com.ixvetra.stubs.host.FacebookSignInStandIn;
import com.ixvetra.stubs.host.GoogleSignInStandIn;
import com.ixvetra.stubs.host.Screens;
import com.ixvetra.stubs.server.PatientServer;

import okhttp3.FormBody;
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

    private void signInWithGoogle(String idToken, String email, String name) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ivGoogleImg).performClick();
        Intent request = Screens.nextIntent();
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, GoogleSignInStandIn.signedIn(idToken, email, name));
    }

    @Test
    public void googleSignInOfANewUserContinuesToSignUpWithTheAccount() throws Exception {
        signInWithGoogle("google-token-new", "google-new@mail.example", "Gia");

        Intent signUp = Screens.nextIntent();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("google-new@mail.example", signUp.getStringExtra("email"));
        assertEquals("Gia", signUp.getStringExtra("name"));
        assertEquals("google-oauth2", signUp.getStringExtra("socialProvider"));
        assertEquals("google-token-new", signUp.getStringExtra("socialAccessToken"));
    }

    @Test
    public void googleSignInOfAKnownUserTradesTheTokenForTheServers() throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/register")
                .post(new FormBody.Builder().add("username", "google-known@mail.example").add("password", "secret1")
                        .add("mobile", "9876543210").add("name", "Hana")
                        .add("social_provider", "google-oauth2").add("social_access_token", "google-token-known").build())
                .build()).execute().close();

        signInWithGoogle("google-token-known", "google-known@mail.example", "Hana");

        assertEquals(LpdAndEddActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        String token = new PrefsStore(RuntimeEnvironment.getApplication()).getAccessToken();
        assertEquals(200, new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/patient/")
                .header("Authorization", "Bearer " + token).build()).execute().code());
    }

    @Test
    public void facebookSignInOfANewUserContinuesToSignUpWithTheProfile() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ivFbImage).performClick();
        Intent request = Screens.nextIntent();
        shadowOf(login).receiveResult(request, Activity.RESULT_OK,
                FacebookSignInStandIn.signedIn("facebook-token-new", "1001", "Ida", "facebook-new@mail.example"));

        Intent signUp = Screens.nextIntent();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("facebook-new@mail.example", signUp.getStringExtra("email"));
        assertEquals("facebook", signUp.getStringExtra("socialProvider"));
        assertEquals("facebook-token-new", signUp.getStringExtra("socialAccessToken"));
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
