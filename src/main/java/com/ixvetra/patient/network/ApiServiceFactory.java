package com.ixvetra.patient.network;

import com.ixvetra.patient.utility.AppState;

import retrofit2.t;

public class ApiServiceFactory {

    public static ApiService create() {

        // A single-space token selects the fixed host.
        if (AppState.accessTokenValue.equals(" ")) {

            t r = RetrofitClient.createRetrofit("https://patientcare.example/");
            return r.b(ApiService.class);
        } else {


            // In the other case, accessTokenValue itself is used as the base URL, so it must be a
            // valid URL ending in a slash or Retrofit throws.
            t r = RetrofitClient.createRetrofit(AppState.accessTokenValue);
            return r.b(ApiService.class);
        }


    }
}
