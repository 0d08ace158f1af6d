package com.db.nascorp.demo.RestAPI;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {

    // The gateway that lists the schools: the setting erp.baseUrl, else this machine's gateway
    public static String BASE_URL = System.getProperty("erp.baseUrl", "https://localhost:8443");

    // The chosen school's gateway, set at login from the school list
    public static String BASE_URL_After_Login = BASE_URL;

    public static Retrofit getRetrofitInstance() {
        return getRetrofitInstanceForGoogleMap(BASE_URL);
    }

    public static Retrofit getRetrofitInstanceForAfterLogin() {
        return getRetrofitInstanceForGoogleMap(BASE_URL_After_Login);
    }

    public static Retrofit getRetrofitInstanceForAfterLogin(String baseUrl) {
        return getRetrofitInstanceForGoogleMap(baseUrl);
    }

    // Any other host, such as a vehicle tracker's or the e-book search
    public static Retrofit getRetrofitInstanceForGoogleMap(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
