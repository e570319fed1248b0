/*
 * Shows one web page in a WebView it builds itself, loading the URL from the "url" argument, and
 * forwards resume, pause and destroy to that view so the page follows the fragment lifecycle.
 */
package me.mint.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewFragment extends Fragment {
    private WebView webView;

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        webView.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view recreated after onDestroyView still holds the previous WebView, which is
        // destroyed before a new one replaces it.
        if (webView != null) {
            webView.destroy();
        }

        webView = new WebView(getActivity());
        // With a plain WebViewClient, followed links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments().getString("url");
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
