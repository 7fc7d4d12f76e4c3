package com.eldetec.forsat.Activites;

import com.eldetec.forsat.API.AppController;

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

        AppController.apiService.login(username, password, "password").enqueue(new LoginCallback(this));
    }
}
