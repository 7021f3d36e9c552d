package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Stand-in for Play services' LocationServices, whose fused provider is in the Google Play
 * services host, which doesn't run here. Its FusedLocationApi hands on to the platform's
 * LocationManager: the listener hears this machine's last known position, then each update of
 * the enabled providers.
 */
public class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                                              Api.ApiOptions.NoOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks,
                                              GoogleApiClient.OnConnectionFailedListener listener) {
                    throw new UnsupportedOperationException("The stand-in GoogleApiClient builds no clients");
                }
            }, new Api.ClientKey<>());

    public static final FusedLocationProviderApi FusedLocationApi = (client, request, listener) -> {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
            manager.requestLocationUpdates(provider, request.getInterval(), 0, listener::onLocationChanged, Looper.getMainLooper());
        }
        if (newest != null) {
            listener.onLocationChanged(newest);
        }
    };
}
