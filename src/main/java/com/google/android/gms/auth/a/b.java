package com.google.android.gms.auth.a;

/**
 * Holds the Auth.PROXY_API definition, built once in the static block.
 */
public final class b {
    private static final com.google.android.gms.common.api.Api.g_2<f.d.a.c.d.c.b> a;

    private static final com.google.android.gms.common.api.Api.a_2<f.d.a.c.d.c.b, c_2> b;
    public static final com.google.android.gms.common.api.Api<c_2> c;
    public static final com.google.android.gms.auth.a.d.a d;

    static {
        // The same key instance goes into the Api, so clients are looked up by it.
        com.google.android.gms.common.api.Api.g_2<f.d.a.c.d.c.b> clientKey = new com.google.android.gms.common.api.Api.g_2<>();
        a = clientKey;
        e_2 clientBuilder = new e_2();
        b = clientBuilder;
        c = new com.google.android.gms.common.api.Api<>("Auth.PROXY_API", clientBuilder, clientKey);
        d = new f.d.a.c.d.c.e_2();
    }
}
