package com.eldetec.forsat.API;

import android.app.Application;
import android.os.StrictMode;
import android.widget.Toast;

import app.network.ApiService;
import app.network.AuthInterceptor;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class AppController extends Application {

    public static AppController m_instance;
    public static ApiService apiService;
    public static String token="";

    /**
     * Storing the instance in the constructor gives static callers, and the toast in onCreate, a
     * context before onCreate runs.
     */
    public AppController() { m_instance = this;}


    @Override
    public void onCreate() {
        super.onCreate();
            // The service is built only while the static field is still null. If building fails,
            // the message is toasted and apiService stays null, so code that calls it needs a
            // successful build first.
            if (apiService == null) {
                try {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.addInterceptor(new AuthInterceptor());
                    // 8 second timeout
                    clientBuilder.callTimeout(8L, TimeUnit.SECONDS);
                    OkHttpClient client = clientBuilder.build();

                    //Create our own Gson object
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setLenient();
                    Gson gson = gsonBuilder.create();

                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.baseUrl(System.getProperty("forsat.backend", "https://backend.example/"));
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                    retrofitBuilder.client(client);
                    // Replies are handed to the callbacks on the main thread.
                    retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);

                    // The client and the converter are attached to the builder before this call,
                    // so the service sees both.
                    apiService = retrofitBuilder.build().create(ApiService.class);
                } catch (Exception e) {
                    Toast.makeText(m_instance, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

    }
}
