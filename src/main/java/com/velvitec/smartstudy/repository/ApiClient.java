package com.velvitec.smartstudy.repository;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's server. The server's address is the system property
 * "smartstudy.server", by default the stand-in server on this machine. Callbacks run on the main
 * thread, also where Retrofit does not find a device (Robolectric).
 */
public class ApiClient {

    public static Retrofit getClient() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("smartstudy.server", "http://localhost:8080/"))
                .callbackExecutor(mainThread::post)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()))
                .build();
    }
}
