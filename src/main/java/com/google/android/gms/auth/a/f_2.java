/*
 * Builds the client for the credentials API: buildClient casts the untyped options to
 * Auth.AuthCredentialsOptions and hands them, with the context, looper, settings and callbacks, to
 * a new f.d.a.c.d.b.f_2.
 */
package com.google.android.gms.auth.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Builder that casts the options object to AuthCredentialsOptions before creating the client.
 */
final class f_2 extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // Options of any other type throw ClassCastException at this cast, while null passes
        // through unchanged.
        return new f.d.a.c.d.b.f_2(context, looper, settings, (com.google.android.gms.auth.api.Auth.AuthCredentialsOptions) obj, callbacks, listener);
    }
}
