/*
 * Builds an OkHttpClient whose TLS connections accept only server certificates that chain to the
 * certificates packed in a raw app resource. createClient stores the context, reads that resource,
 * loads every certificate into a fresh in-memory key store, turns the store into a single X509
 * trust manager, and hands it to an SSLContext whose socket factory the client uses. A failure at
 * any of these steps surfaces as a RuntimeException from createClient.
 */
package com.ixvetra.patient.network;

import android.content.Context;

import com.ixvetra.pregnomy.R;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslOkHttpClientFactory {
    /**
     * Set by createClient before openCertificateStream reads it, so openCertificateStream must not
     * run first; each call replaces it.
     */
    private static Context context;

    public static OkHttpClient createClient(Context context2) {
        try {
            context = context2;
            // Trust only the certificates bundled in the raw resource
            X509TrustManager trustManager = createTrustManager(openCertificateStream());
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered; only the server side is
            // checked.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Basic level keeps tokens and passwords out of the log
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Connect, read and write timeouts are each 60 seconds. The builder is built and then
            // reopened with newBuilder() so the SSL factory can be set afterwards.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(logging).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS).build().newBuilder();
            // OkHttp takes the trust manager alongside the factory so it can check certificate
            // chains against the same trust set.
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            return builder.build();
        } catch (Exception e) {
            // Every exception raised while building leaves here wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    private static X509TrustManager createTrustManager(InputStream certificateStream) throws GeneralSecurityException {
        // Reads every certificate in the stream, so a resource holding three concatenated
        // certificates yields three entries.
        Collection<? extends Certificate> certificates = CertificateFactory.getInstance("X.509").generateCertificates(certificateStream);
        if (!certificates.isEmpty()) {
            char[] password = "password".toCharArray();
            KeyStore keyStore = createKeyStore(password);
            int i = 0;
            for (Certificate certificate : certificates) {
                // Aliases are the running index as text, 0, 1, 2 and so on, which keeps them
                // unique.
                keyStore.setCertificateEntry(Integer.toString(i), certificate);
                i++;
            }
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one trust manager of the X509 kind is accepted; any other result is
            // rejected.
            if (trustManagers.length == 1 && (trustManagers[0] instanceof X509TrustManager)) {
                return (X509TrustManager) trustManagers[0];
            }
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
        throw new IllegalArgumentException("expected non-empty set of trusted certificates");
    }

    private static KeyStore createKeyStore(char[] password) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from a null stream gives an empty store ready for entries.
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static InputStream openCertificateStream() {
        return context.getResources().openRawResource(R.raw.ixvetra_com);
    }
}
