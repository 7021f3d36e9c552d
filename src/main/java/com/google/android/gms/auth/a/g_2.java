package com.google.android.gms.auth.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.h_2;
import com.google.android.gms.common.api.d_2;

import java.util.Collections;
import java.util.List;

/**
 * Builder for sign-in clients that use GoogleSignInOptions.
 */
final class g_2 extends com.google.android.gms.common.api.Api.a_2 {
    @Override
    public final List a(Object obj) {
        GoogleSignInOptions signInOptions = (GoogleSignInOptions) obj;
        if (signInOptions == null) {
            return Collections.emptyList();
        }
        return signInOptions.z();
    }

    @Override
    public final com.google.android.gms.common.api.Api.f_2 c(Context context, Looper looper, com.google.android.gms.common.internal.e_2 settings, Object obj, d_2.b callbacks, d_2.c_2 listener) {
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return new h_2(context, looper, settings, googleSignInOptions, callbacks, listener);
    }
}
