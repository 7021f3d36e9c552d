/*
 * Host side (Robolectric), not part of the app: a stand-in for the Crashlytics crash-report service, which
 * can't be had here (it needs the project's Firebase configuration and its build-time plugin). The app's
 * calls keep the custom keys and user id in memory, where a report would carry them.
 */
package com.ixvetra.stubs.host;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(value = FirebaseCrashlytics.class, isInAndroidSdk = false)
public class ShadowFirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    public static final Map<String, String> customKeys = new HashMap<>();
    public static String userId;

    @Implementation
    protected void __constructor__(CrashlyticsCore core) {
    }

    @Implementation
    protected static FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = Shadow.newInstance(FirebaseCrashlytics.class, new Class<?>[]{CrashlyticsCore.class}, new Object[]{null});
        }
        return instance;
    }

    @Implementation
    protected void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    @Implementation
    protected void setUserId(String id) {
        userId = id;
    }
}
