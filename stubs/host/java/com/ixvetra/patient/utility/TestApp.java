/*
 * Host side (Robolectric), not part of the app: Robolectric runs this in place of App (its rule: the same
 * name with the prefix Test). It does what a device does before App.onCreate and that Robolectric leaves
 * out: creates the manifest's content providers and lets ZhBraceletService be bound. A device makes one
 * App per process, Robolectric one per test in one JVM, so it also clears the per-process singletons the
 * last test's App left. And it points the app at the server stand-in through the dev base URL setting.
 * This host has no network but this machine: a request to any other host (the Facebook SDK's settings,
 * image URLs in the content) is refused here, through a proxy address on which nothing listens.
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
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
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

    private static final ProxySelector LOCAL_ONLY = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            String host = uri.getHost();
            boolean local = "127.0.0.1".equals(host) || "localhost".equals(host) || "::1".equals(host) || "[::1]".equals(host);
            return Collections.singletonList(local ? Proxy.NO_PROXY
                    : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    };

    @Override
    public void onCreate() {
        ProxySelector.setDefault(LOCAL_ONLY);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.setStaticField(ForegroundDetector.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // A device creates the manifest's content providers before Application.onCreate (the Facebook
        // SDK sets itself up in its provider); Robolectric leaves that to the host. Each gets its manifest
        // entry, which FileProvider checks.
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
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
