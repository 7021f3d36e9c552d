/*
 * Host side (Robolectric), not part of the app: Robolectric runs this in place of App (its rule: the same
 * name with the prefix Test). It does what a device does before App.onCreate and that Robolectric leaves
 * out: creates the manifest's content providers and lets ZhBraceletService be bound. A device makes one
 * App per process, Robolectric one per test in one JVM, so it also clears the per-process singletons the
 * last test's App left. And it points the app at the server stand-in through the dev base URL setting.
 */
package com.ixvetra.patient.utility;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.ixvetra.stubs.server.PatientServer;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class TestApp extends App {
    private static PatientServer server;

    /** The server stand-in shared by the runs in this JVM, started on first use. */
    public static synchronized PatientServer server() {
        if (server == null) {
            try {
                server = new PatientServer().start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.setStaticField(ForegroundDetector.class, "instance", null);
        // A device creates the manifest's content providers before Application.onCreate (the Facebook
        // SDK sets itself up in its provider); Robolectric leaves that to the host.
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("pregnomy_prefs", MODE_PRIVATE).edit().putString("DEV_BASEURL", server().baseUrl()).commit();
        Intent bracelet = new Intent(this, ZhBraceletService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, ZhBraceletService.class),
                Robolectric.buildService(ZhBraceletService.class, bracelet).create().get().onBind(bracelet));
        super.onCreate();
    }
}
