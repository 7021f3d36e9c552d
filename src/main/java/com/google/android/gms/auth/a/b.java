/*
 * Registers the auth proxy API with Play services: the static initializer creates a client key and
 * an e_2 builder, wraps both in an Api named "Auth.PROXY_API" exposed as c, and exposes a zzar
 * instance as the ProxyApi d, so clients built by e_2 are tied to key a.
 */
package com.google.android.gms.auth.a;

public final class b {
    private static final com.google.android.gms.common.api.Api.ClientKey<com.google.android.gms.internal.auth.zzak> a;

    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.android.gms.internal.auth.zzak, com.google.android.gms.auth.api.AuthProxyOptions> b;
    public static final com.google.android.gms.common.api.Api<com.google.android.gms.auth.api.AuthProxyOptions> c;
    public static final com.google.android.gms.auth.api.proxy.ProxyApi d;

    static {
        com.google.android.gms.common.api.Api.ClientKey<com.google.android.gms.internal.auth.zzak> clientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
        a = clientKey;
        e_2 clientBuilder = new e_2();
        b = clientBuilder;
        c = new com.google.android.gms.common.api.Api<>("Auth.PROXY_API", clientBuilder, clientKey);
        d = new com.google.android.gms.internal.auth.zzar();
    }
}
