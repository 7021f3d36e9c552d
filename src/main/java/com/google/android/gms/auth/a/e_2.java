package com.google.android.gms.auth.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Builder that creates the client for the proxy API, casting the options object to AuthProxyOptions.
 */
final class e_2 extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        return new com.google.android.gms.internal.auth.zzak(context, looper, settings, (com.google.android.gms.auth.api.AuthProxyOptions) obj, callbacks, listener);
    }
}
