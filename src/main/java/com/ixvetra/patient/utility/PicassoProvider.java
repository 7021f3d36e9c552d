/*
 * Lazily builds one shared Picasso instance that downloads images through OkHttp3Downloader and
 * logs every failed load under the tag "PICASSO ". The constructor stores the built instance in
 * the static field, and getPicasso returns it on every later call.
 */
package com.ixvetra.patient.utility;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class PicassoProvider {
    private static Picasso picasso;

    public static Picasso getPicasso(Context context) {
        if (picasso == null) {
            // The constructor assigns the static picasso field itself, so the new object is not
            // kept.
            new PicassoProvider(context);
        }
        return picasso;
    }

    private PicassoProvider(Context context) {

        OkHttpClient client = new OkHttpClient();
        client.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // null trust managers keep the platform's default certificate validation
            sslContext.init(null, null, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            client.setSslSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(new OkHttp3Downloader(context));
        builder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                // Only the exception text is logged; the failing URI is not included.
                Log.e("PICASSO ", exception.toString());
            }
        });
        picasso = builder.build();
    }
}
