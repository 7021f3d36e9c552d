package com.ixvetra.patient.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.ixvetra.patient.model2.OtpRequest;
import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.patient.utility.AppState;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        AppState.devBaseUrl = " ";
        server.shutdown();
    }

    @Test
    public void callGoesToStoredBaseUrlWithAppSourceAndBearerToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.setDevBaseUrl(server.url("/").toString());
        prefs.setAccessToken("token-1");
        // as App.onCreate does: the stored base URL selects the server
        AppState.devBaseUrl = prefs.getDevBaseUrl();
        OtpRequest otp = new OtpRequest();
        otp.setOtp("123456");

        Response<okhttp3.ResponseBody> response = ApiServiceFactory.create()
                .verifyMobile("Bearer " + prefs.getAccessToken(), otp).execute();

        assertEquals(200, response.code());
        assertEquals("{}", response.body().string());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /api/mobile-verification/ HTTP/1.1", request.getRequestLine());
        assertEquals("P", request.getHeader("APPSOURCE"));
        assertEquals("Bearer token-1", request.getHeader("Authorization"));
        assertEquals("{\"otp\":\"123456\"}", request.getBody().readUtf8());
    }

    @Test
    public void pinnedClientLoadsTheBundledCertificate() {
        // the fixed host's client trusts only R.raw.ixvetra_com; a bad file would stop the app's start
        assertNotNull(SslOkHttpClientFactory.createClient(RuntimeEnvironment.getApplication()).sslSocketFactory());
    }
}
