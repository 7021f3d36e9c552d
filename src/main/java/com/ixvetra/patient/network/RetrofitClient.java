package com.ixvetra.patient.network;

import android.util.Log;

import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.AppState;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {


    /**
     * A dev base URL equal to a single space counts as the unset state.
     */
    public static Retrofit createRetrofit(String baseUrl) {

        OkHttpClient client;

        // equals throws if devBaseUrl is null.
        if (AppState.devBaseUrl.equals(" ")) {

            // With no dev base URL, the client only trusts the bundled certificates.
            client = SslOkHttpClientFactory.createClient(App.getAppContext());
        } else {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

            // Basic level keeps tokens and passwords out of the log
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // Otherwise the client uses default trust and OkHttp's default timeouts, not the 60 s
            // ones.
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.addInterceptor(logging);
            client = builder.build();
        }


        Log.d("RetrofitClient ", "getClient: " + baseUrl);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(client);
        // Gson converter first, then the RxJava2 call adapter used by uploadProfilePicture.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return retrofitBuilder.build();

    }

}
