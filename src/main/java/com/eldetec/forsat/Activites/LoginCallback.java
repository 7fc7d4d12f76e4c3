package com.eldetec.forsat.Activites;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.common.text.util.AuthUtils;

import app.data.TokenResponse;

import base.ui.view.util.AppUtils;

import com.eldetec.forsat.API.AppController;

import g.b_2;
import g.c0;
import g.d_2;

public class LoginCallback implements d_2<TokenResponse> {

    public final LoginRequest request;


    public LoginCallback(LoginRequest request) {

        this.request = request;
    }

    @Override
    public void a(b_2<TokenResponse> call, c0<TokenResponse> response) {

        if (response.a()) {
            request.activity.progressView.setVisibility(View.GONE);
            final String token = response.b.getAccessToken();
            //Shared preference for saving username and password
            SharedPreferences.Editor pref = request.activity.getSharedPreferences("LOGIN_PREF", Context.MODE_PRIVATE).edit();
            pref.putString("USERNAME", request.username);
            pref.putString("PASSWORD", request.password);
            pref.apply();

            final Intent mainActivity = new Intent(request.activity, MainActivity.class);
            AppController.token = AuthUtils.buildHeader("Bearer ", token);
            request.activity.startActivity(mainActivity);
            request.activity.finishAffinity();
            request.activity.finish();
        }
        if (response.a.d == 400) {
            request.activity.progressView.setVisibility(View.GONE);
            if (request.activity.language.equals("fa"))
                AppUtils.showSnackbar(request.activity.parentLayout, "ایمیل یا رمز عبور اشتباه است");
            else
                AppUtils.showSnackbar(request.activity.parentLayout, "Wrong email or password");
        }
    }

    @Override
    public void a(b_2<TokenResponse> call, Throwable t) {
        request.activity.progressView.setVisibility(View.GONE);
        if (request.activity.language.equals("fa"))
            AppUtils.showSnackbar(request.activity.parentLayout, "اتصال اینترنت خود را بررسی کنید");
        else
            AppUtils.showSnackbar(request.activity.parentLayout, "Check Your Internet Connection");
    }
}
