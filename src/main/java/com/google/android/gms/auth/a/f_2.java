package com.google.android.gms.auth.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.d_2;

/**
 * Builder that casts the options object to a.a_2 before creating the client.
 */
final class f_2 extends com.google.android.gms.common.api.Api.a_2 {
    @Override
    public final com.google.android.gms.common.api.Api.f_2 c(Context context, Looper looper, com.google.android.gms.common.internal.e_2 settings, Object obj, d_2.b callbacks, d_2.c_2 listener) {
        return new f.d.a.c.d.b.f_2(context, looper, settings, (a.a_2) obj, callbacks, listener);
    }
}
