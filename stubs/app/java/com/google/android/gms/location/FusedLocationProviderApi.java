/*
 * Stand-in for Play services' FusedLocationProviderApi, whose provider is in the Google Play
 * services host, which doesn't run here (see LocationServices).
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {

    void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);
}
