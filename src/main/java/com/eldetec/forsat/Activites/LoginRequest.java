/*
 * Delayed task posted by LoginActivity.login that sends the email and password to the login
 * endpoint with grant type "password".
 */
package com.eldetec.forsat.Activites;

import app.data.TokenResponse;

import com.eldetec.forsat.API.AppController;

import retrofit2.Call;

public class LoginRequest implements Runnable {

    public final LoginActivity activity;
    public final String username;
    public final String password;


    public LoginRequest(LoginActivity activity, String username, String password) {

        this.activity = activity;
        this.username = username;
        this.password = password;
    }


    @Override
    public void run() {

        final Call<TokenResponse> call = AppController.apiService.login(username, password, "password");
        // Asynchronous; passing this lets LoginCallback reach the activity and the credentials.
        call.enqueue(new LoginCallback(this));
    }
}
