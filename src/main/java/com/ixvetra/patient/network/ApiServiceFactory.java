package com.ixvetra.patient.network;

import com.ixvetra.patient.utility.AppState;

import retrofit2.Retrofit;

public class ApiServiceFactory {

    public static ApiService create() {

        // A dev base URL of a single space selects the fixed host.
        if (AppState.devBaseUrl.equals(" ")) {

            Retrofit r = RetrofitClient.createRetrofit("https://patientcare.example/");
            return r.create(ApiService.class);
        } else {


            // In the other case, devBaseUrl itself is used as the base URL, so it must be a
            // valid URL ending in a slash or Retrofit throws.
            Retrofit r = RetrofitClient.createRetrofit(AppState.devBaseUrl);
            return r.create(ApiService.class);
        }


    }
}
