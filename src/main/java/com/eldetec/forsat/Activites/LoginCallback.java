/*
 * Handles the result of the token request started by LoginRequest, reaching the screen through
 * request.activity. On success it stores the submitted credentials under the same LOGIN_PREF keys
 * that LoginActivity reads at startup. It then installs the bearer header in AppController.token
 * and replaces the login task with MainActivity. Every other outcome hides the progress overlay
 * and shows a message.
 */
package com.eldetec.forsat.Activites;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.common.text.util.AuthUtils;

import app.data.TokenResponse;

import common.util.AppUtils;

import com.eldetec.forsat.API.AppController;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class LoginCallback implements Callback<TokenResponse> {

    public final LoginRequest request;


    public LoginCallback(LoginRequest request) {

        this.request = request;
    }

    @Override
    public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {

        if (response.isSuccessful()) {
            request.activity.progressView.setVisibility(View.GONE);
            final String token = response.body().getAccessToken();
            //Shared preference for saving username and password
            SharedPreferences.Editor editor = request.activity.getSharedPreferences("LOGIN_PREF", Context.MODE_PRIVATE).edit();
            // Saves the credentials carried by the request, which are the ones the server just
            // accepted.
            editor.putString("USERNAME", request.username);
            editor.putString("PASSWORD", request.password);
            editor.apply();

            // No fragmentStack extra is added, so MainActivity opens on its home tab.
            final Intent mainActivity = new Intent(request.activity, MainActivity.class);
            AppController.token = AuthUtils.buildHeader("Bearer ", token);
            request.activity.startActivity(mainActivity);
            request.activity.finishAffinity();
            request.activity.finish();
        }
        // A 400 is never successful, so this block and the success block never both run; other
        // non-2xx codes fall through to AppUtils.errorMessage.
        if (response.code() == 400) {
            request.activity.progressView.setVisibility(View.GONE);
            if (request.activity.language.equals("fa"))
                AppUtils.showMessage(request.activity.parentLayout, "ایمیل یا رمز عبور اشتباه است");
            else
                AppUtils.showMessage(request.activity.parentLayout, "Wrong email or password");
        } else if (!response.isSuccessful()) {
            request.activity.progressView.setVisibility(View.GONE);
            AppUtils.showMessage(request.activity.parentLayout, AppUtils.errorMessage(response));
        }
    }

    @Override
    public void onFailure(Call<TokenResponse> call, Throwable t) {
        // Runs when no HTTP response arrived at all, so it always shows the connection message.
        request.activity.progressView.setVisibility(View.GONE);
        if (request.activity.language.equals("fa"))
            AppUtils.showMessage(request.activity.parentLayout, "اتصال اینترنت خود را بررسی کنید");
        else
            AppUtils.showMessage(request.activity.parentLayout, "Check Your Internet Connection");
    }
}
