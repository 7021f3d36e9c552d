/*
 * Builds Google Sign-In clients: getImpliedScopes reports the scopes held in the
 * GoogleSignInOptions passed as options, and buildClient passes those same options into a new zzg
 * along with the context, looper, settings and callbacks.
 */
package com.google.android.gms.auth.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzg;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.List;

final class g_2 extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final List getImpliedScopes(Object obj) {
        GoogleSignInOptions signInOptions = (GoogleSignInOptions) obj;
        // Null options yield an empty list instead of a NullPointerException from getScopes.
        if (signInOptions == null) {
            return Collections.emptyList();
        }
        return signInOptions.getScopes();
    }

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object obj, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // Unlike getImpliedScopes there is no null check here, so null options reach zzg as they
        // are.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return new zzg(context, looper, settings, googleSignInOptions, callbacks, listener);
    }
}
