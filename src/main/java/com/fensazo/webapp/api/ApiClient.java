package com.fensazo.webapp.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the one Retrofit instance of the app. The portal's root is a setting (system property
 * "portal.base_url"); the paths in ApiService are relative to it.
 */
public class ApiClient {

    private static ApiClient instance;
    private final String url = baseUrl();
    private final ApiService api;

    private ApiClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                // Scalars first, so a String body goes out as the raw text it holds.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                // Every callback touches views, so they run on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        api = retrofit.create(ApiService.class);
    }

    public static String baseUrl() {
        return System.getProperty("portal.base_url", "https://payportal.example/");
    }

    public static synchronized ApiClient getInstance() {
        // Built again only when the setting has changed since, so the client follows it.
        if (instance == null || !instance.url.equals(baseUrl())) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}
