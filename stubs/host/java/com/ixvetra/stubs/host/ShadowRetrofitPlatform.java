/*
 * Host side (Robolectric), not part of the app: on a device Retrofit sees the Dalvik VM and hands every
 * callback to the main thread; on the JVM that runs Robolectric it would call back on OkHttp's threads,
 * where the app's screens can't touch their views. This gives Retrofit the main thread as a device does.
 */
package com.ixvetra.stubs.host;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
