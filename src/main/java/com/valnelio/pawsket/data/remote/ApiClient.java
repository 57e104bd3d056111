package com.valnelio.pawsket.data.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.helpers.BooleanDeserializer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance. The server's address is a setting: the system property
 * "pawsket.api.url" (the base URL, ending in '/'), by default a server on this machine.
 * Every request carries the stored token and the chosen language.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static String getBaseUrl() {
        return System.getProperty("pawsket.api.url", "http://localhost:8080/api/");
    }

    /**
     * The server's root, where its plain pages (help, terms) are.
     */
    public static String getHost() {
        return okhttp3.HttpUrl.get(getBaseUrl()).resolve("/").toString();
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                AppPreferences preferences = AppPreferences.getInstance();
                if (preferences.hasToken())
                    request.header("Authorization", "Bearer " + preferences.getToken());
                request.header("Accept-Language", preferences.getLanguage());
                return chain.proceed(request.build());
            }).build();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Boolean.class, new BooleanDeserializer())
                    .registerTypeAdapter(boolean.class, new BooleanDeserializer())
                    .create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
