package com.ixvetra.patient.network;

import android.util.Log;

import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.AppState;

import j.c0;

import retrofit2.t;

public class RetrofitClient {


    /**
     * A token equal to a single space counts as the unset state.
     */
    public static t createRetrofit(String baseUrl) {

        c0 client;

        // equals throws if accessTokenValue is null.
        if (AppState.accessTokenValue.equals(" ")) {

            // With no token, the client only trusts the bundled certificates.
            client = SslOkHttpClientFactory.createClient(App.getAppContext());
        } else {

            j.l0.a logging = new j.l0.a();

            // Basic level keeps tokens and passwords out of the log
            logging.d(j.l0.a.a_2.BASIC);

            // Otherwise the client uses default trust and OkHttp's default timeouts, not the 60 s
            // ones.
            c0.a builder = new c0().B();
            builder.a(logging);
            client = builder.b();
        }


        Log.d("RetrofitClient ", "getClient: " + baseUrl);

        t.b rB = new t.b();
        rB.c(baseUrl);
        rB.g(client);
        // Gson converter first, then the RxJava2 call adapter used by uploadProfilePicture.
        rB.b(retrofit2.y.a.a.f());
        rB.a(com.jakewharton.retrofit2.adapter.rxjava2.f_2.d());

        return rB.e();

    }

}
