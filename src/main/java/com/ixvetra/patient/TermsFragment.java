/*
 * Fragment that shows a remote terms page in a WebView with JavaScript enabled. The view is
 * inflated from the same WebView layout that the FAQ screen uses.
 */
package com.ixvetra.patient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixvetra.pregnomy.R;

public class TermsFragment extends Fragment {
    WebView webView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_chrome_webview, container, false);

        webView = v.findViewById(R.id.webview);
        webView.loadUrl("https://docs.app.example/TnC/Tnc.html");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links tapped in the page inside this WebView rather than
        // opening an outside browser.
        webView.setWebViewClient(new WebViewClient());

        return v;
    }

}
