package com.fensazo.webapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.fensazo.webapp.api.ApiClient;
import com.fensazo.webapp.databinding.ActivityMainBinding;
import com.fensazo.webapp.helper.MyHelper;

/**
 * The app's start: the portal page in a WebView, with the JavaScript bridge "Android" that opens
 * the native screens.
 */
public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    private WebAppInterface webAppInterface;
    private TextToSpeech textToSpeech;

    /**
     * Set when the main frame fails to load, so the onPageFinished that follows the error keeps the
     * no-internet layout in place of the WebView.
     */
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MyHelper.setStatusBarColor(this);

        textToSpeech = new TextToSpeech(this, status -> {
            if (status != TextToSpeech.SUCCESS) {
                Log.e("MainActivity", "TextToSpeech init failed: " + status);
            }
        });

        WebSettings settings = binding.myWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Kept in a field: the contact picker's result and permission answer come back to this
        // activity and must be forwarded to the same bridge object.
        webAppInterface = new WebAppInterface(this);
        binding.myWebView.addJavascriptInterface(webAppInterface, "Android");

        binding.myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                binding.shimmer.setVisibility(View.VISIBLE);
                binding.shimmer.startShimmer();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.shimmer.stopShimmer();
                binding.shimmer.setVisibility(View.GONE);
                if (!loadFailed) {
                    binding.myWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A failed image or script inside the page leaves the page shown.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    showNoInternet();
                }
            }
        });

        binding.btnNoConnection.setOnClickListener(view -> {
            binding.relativeLayout.setVisibility(View.GONE);
            loadPortal();
        });

        loadPortal();
    }

    /**
     * Loads the page the WebView last tried, or the portal's root the first time. Without a network
     * the no-internet layout shows instead.
     */
    private void loadPortal() {
        if (!isOnline()) {
            showNoInternet();
            return;
        }
        binding.myWebView.setVisibility(View.VISIBLE);
        String url = binding.myWebView.getUrl();
        binding.myWebView.loadUrl(url != null ? url : ApiClient.baseUrl());
    }

    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private void showNoInternet() {
        binding.shimmer.stopShimmer();
        binding.shimmer.setVisibility(View.GONE);
        binding.myWebView.setVisibility(View.GONE);
        binding.relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the bridge's playMessage; a new message cuts off the one being spoken.
     */
    public void speakMessage(String message) {
        textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    @Override
    public void onBackPressed() {
        // Back walks the portal's history first and leaves the app only from its first page.
        if (binding.myWebView.canGoBack()) {
            binding.myWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webAppInterface.handleActivityResult(requestCode, resultCode, data, binding.myWebView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        webAppInterface.handleRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        textToSpeech.stop();
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
