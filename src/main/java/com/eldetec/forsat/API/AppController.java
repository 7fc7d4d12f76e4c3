package com.eldetec.forsat.API;

import android.app.Application;
import android.os.StrictMode;
import android.widget.Toast;

import app.network.ApiService;
import app.network.AuthInterceptor;

import c.e.b.k;
import c.e.b.l;

import e.l0.c_2;
import e.y;

import g.d0;
import g.h0;
import g.j;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppController extends Application {

    public static AppController m_instance;
    public static ApiService m_apiService;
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
            // the message is toasted and m_apiService stays null, so code that calls it needs a
            // successful build first.
            if (m_apiService == null) {
                try {
                    y.b_2 clientBuilder = new y.b_2();
                    clientBuilder.e_3.add(new AuthInterceptor());
                    // 8 second timeout
                    clientBuilder.y_2 = c_2.a("timeout", 8L, TimeUnit.SECONDS);
                    y client = clientBuilder.a();

                    //Create our own Gson object
                    l gsonBuilder = new l();
                    gsonBuilder.p = true;
                    k gson = gsonBuilder.a();

                    d0.b_2 retrofitBuilder = new d0.b_2();
                    retrofitBuilder.a("https://backend.example/");
                    g.i0.a.a_2 converterFactory = new g.i0.a.a_2(gson);
                    List<j.a_2> converterFactories = retrofitBuilder.d;
                    h0.a(converterFactory, "factory == null");
                    converterFactories.add(converterFactory);
                    h0.a(client, "client == null");
                    h0.a(client, "factory == null");
                    retrofitBuilder.b = client;

                    // The client and the converter are attached to the builder before this call,
                    // so the service sees both.
                    m_apiService = retrofitBuilder.a().a(ApiService.class);
                } catch (Exception e) {
                    Toast.makeText(m_instance, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

    }
}
