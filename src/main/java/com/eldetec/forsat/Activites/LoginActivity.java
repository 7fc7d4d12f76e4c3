/*
 * Shows the login form and turns it into a token request. onCreate wires the views and tries an
 * automatic login when credentials are stored in the LOGIN_PREF preferences; otherwise it
 * validates the typed input before calling login. login shows the progress overlay and schedules a
 * LoginRequest two seconds later. That request's LoginCallback reads this activity's public
 * progressView, parentLayout and language fields to report the outcome, so onCreate must set them
 * before any login runs. onBackPressed asks for a second press before closing the app.
 */
package com.eldetec.forsat.Activites;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.appcompat.app.AppCompatActivity;

import common.util.AppUtils;

import com.eldetec.forsat.R;

public class LoginActivity extends AppCompatActivity {
    public FrameLayout progressView;
    public AppCompatButton loginButton;
    public AppCompatTextView forgetPasswordView;
    public AppCompatTextView registerView;
    public AppCompatAutoCompleteTextView passwordField;
    public AppCompatAutoCompleteTextView emailField;
    public String username;
    public String password;
    public String language;
    public LinearLayout parentLayout;
    /**
     * Time in milliseconds of the previous back press; it starts at 0, so the first press always
     * shows the prompt.
     */
    public long lastBackPressedTime;
    public String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";


    @Override
    public void onBackPressed() {
        // Exits only when this press comes within 2000 ms of the last: presses at 10000 and 11500
        // exit, presses at 10000 and 12500 show the prompt again.
        if (lastBackPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            finish();
            finishAffinity();
            System.exit(0);
        } else {
            if (language.equals("fa"))
                AppUtils.showMessage(parentLayout, "برای خروج دوباره کلیک نمایید");
            else
                AppUtils.showMessage(parentLayout, "Click again to exit");
        }
        // Updated after either branch, so each prompt restarts the two-second window.
        lastBackPressedTime = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Read before any handler runs, since the back handler and LoginCallback compare it with
        // "fa" to pick the message language.
        language = AppUtils.getLanguage(this);

        forgetPasswordView = findViewById(R.id.tv_forgetactivity);
        passwordField = findViewById(R.id.autocomplete_password_login);
        emailField = findViewById(R.id.autocomplete_email_login);
        loginButton = findViewById(R.id.btn_login);
        registerView = findViewById(R.id.tv_register);
        parentLayout = findViewById(R.id.parentLogin);
        progressView = findViewById(R.id.progress_view);

        forgetPasswordView.setText(Html.fromHtml("اگر رمز عبور خود را فراموش کرده اید" + " " + "<font color='#ffaa00'>" + "اینجا" + "</font>" + " کلیک کنید"));

        AppUtils.setLocale(language, this);

        // First call for reading shared preferences
        // Saved credentials log in automatically
        SharedPreferences pref = getSharedPreferences("LOGIN_PREF", MODE_PRIVATE);
        username = pref.getString("USERNAME", null);
        password = pref.getString("PASSWORD", null);
        // Automatic login is skipped only when both saved values are null; otherwise the stored
        // pair is sent as is, without the pattern check.
        if (username == null && password == null) {
            username = emailField.getText().toString();
            password = passwordField.getText().toString();
        } else
            login(username, password);


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                username = emailField.getText().toString();
                password = passwordField.getText().toString();
                // Either field empty shows the fill-in message and leaves validEmail false, so no
                // request is sent.
                boolean fieldsEmpty = username.isEmpty() || password.isEmpty();
                boolean validEmail = false;

                if (fieldsEmpty) {
                    if (language.equals("fa"))
                        AppUtils.showMessage(parentLayout, "لطفا همه ی مقادیر را کامل کنید");
                    else
                        AppUtils.showMessage(parentLayout, "Please fill all parameters");
                } else {
                    if (!username.matches(emailPattern)) {
                        if (language.equals("fa"))
                            AppUtils.showMessage(parentLayout, "فرمت ایمیل نادرست است");
                        else
                            AppUtils.showMessage(parentLayout, "Email is invalid");
                        // Only the email is cleared; the typed password stays in its field.
                        emailField.setText("");
                    } else
                        validEmail = true;
                }

                if (validEmail)
                    login(username, password);
            }
        });

        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, com.eldetec.forsat.Activites.ForgetActivity.class);
                startActivity(intent);
            }
        });

        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
                startActivity(intent);
            }
        });
    }

    public final void login(String email, String password) {
        progressView.setVisibility(View.VISIBLE);
        // Handler() binds to this thread's Looper, so LoginRequest.run executes on the main thread
        // after the 2000 ms delay.
        new Handler().postDelayed(new LoginRequest(LoginActivity.this, email, password), 2000);
    }
}
