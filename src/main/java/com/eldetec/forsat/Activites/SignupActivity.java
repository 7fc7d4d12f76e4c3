/*
 * Registration screen that checks the form locally before sending anything. A click on register
 * reads the three fields and runs the checks in a fixed order: all fields filled, email format,
 * passwords equal, length of at least 8, terms accepted. The first failing check shows a message
 * and stops. If all pass, a progress view is shown and a SignupRequestTask is posted with a
 * 2-second delay. Acceptance of the terms is tracked in rulesAccepted, which only the dialog's
 * accept button sets. login signs in with the given credentials, stores the resulting header in
 * AppController.token, and replaces the task with MainActivity.
 */
package com.eldetec.forsat.Activites;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.SignupRequestTask;
import app.data.TokenResponse;

import app.common.text.util.AuthUtils;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import common.util.AppUtils;

public class SignupActivity extends AppCompatActivity {

    public AppCompatCheckBox rulesCheckBox;
    public AppCompatAutoCompleteTextView emailField, passwordField, confirmPasswordField;
    public Button registerButton;
    public TextView loginLink;
    public LinearLayout parentLayout;
    public FrameLayout progressView;

    public String emailValue, passwordValue,confirmPasswordValue,language;
    public String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";
    /**
     * Set only by the dialog's accept button and reset when the box is unchecked. A ticked box
     * without a press of accept still leaves this false.
     */
    public boolean rulesAccepted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        language = AppUtils.getLanguage(SignupActivity.this);
        registerButton = findViewById(R.id.btn_register);
        rulesCheckBox = findViewById(R.id.checkbox_rouls);
        emailField = findViewById(R.id.autocomplete_email_register);
        passwordField = findViewById(R.id.autocomplete_password_register1);
        confirmPasswordField = findViewById(R.id.autocomplete_password_register2);
        loginLink = findViewById(R.id.textview_link_login);
        parentLayout = findViewById(R.id.parentSignUp);
        progressView = findViewById(R.id.progress_view);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The values are read at click time into fields, so later checks and the delayed
                // task work on this snapshot.
                emailValue = emailField.getText().toString();
                passwordValue = passwordField.getText().toString();
                confirmPasswordValue = confirmPasswordField.getText().toString();
                    // Only truly empty strings count; a field holding just spaces passes this
                    // check.
                    if (emailValue.isEmpty() || passwordValue.isEmpty() || confirmPasswordValue.isEmpty()) {
                        if (language.equals("en"))
                            AppUtils.showMessage(parentLayout, "لطفا مقادیر را کامل کنید");
                        else
                            AppUtils.showMessage(parentLayout, "لطفا مقادیر را کامل کنید");
                    } else {
                        // matches needs the whole string to fit the pattern. A bad email clears
                        // only the email field, and the password fields keep their text.
                        if (!emailValue.matches(emailPattern)){
                            if (language.equals("en"))
                                AppUtils.showMessage(parentLayout, "فرمت ایمیل نادرست است");
                            else
                                AppUtils.showMessage(parentLayout, "فرمت ایمیل نادرست است");
                            emailField.setText("");
                        }else if (!passwordValue.equals(confirmPasswordValue)) {
                            // Both password fields are cleared so they are entered again together.
                            progressView.setVisibility(View.GONE);
                            if (language.equals("en"))
                                AppUtils.showMessage(parentLayout, "رمز ها یکسان نیستند");
                            else
                                AppUtils.showMessage(parentLayout, "رمز ها یکسان نیستند");
                            confirmPasswordField.setText("");
                            passwordField.setText("");
                        } else if (passwordValue.length() < 8) {
                            // For example, "abc12345" (8 characters) passes and "abc1234" (7) is
                            // rejected. This runs only after the two passwords are known to be
                            // equal.
                            AppUtils.showMessage(parentLayout, "رمز عبور شما نباید کمتر از 8 کارکتر باشد!");
                        } else if (!rulesCheckBox.isChecked() || !rulesAccepted) {
                            // Both the ticked box and the accepted dialog are needed, so
                            // rulesAccepted alone is not enough.
                            Toast.makeText(SignupActivity.this, "شما قوانین را نپذیرفته اید", Toast.LENGTH_SHORT).show();
                        } else {
                            // The progress view stays visible until some later code hides it. The
                            // visible hide calls are in login's result paths.
                            progressView.setVisibility(View.VISIBLE);
                            // A Handler created without a Looper uses this thread's looper, here
                            // the main thread, so the task runs on the UI thread about 2000 ms
                            // later. The activity reference is kept until then.
                            new Handler().postDelayed(new SignupRequestTask(SignupActivity.this), 2000);
                        }
                    }
            }
            });



            // LoginActivity is started on top and this screen is not finished, so back returns to
            // the filled-in form.
            loginLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });


        // A tick opens the terms dialog; an untick clears acceptance at once.
        rulesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    // A new dialog is built on every tick, so repeated ticks each show a fresh
                    // one.
                    final Dialog dialog = new Dialog(SignupActivity.this);
                    dialog.setContentView(R.layout.dialog_accept_roules);
                    // The dialog cannot be closed with back or an outside tap; the accept button
                    // is its only exit.
                    dialog.setCancelable(false);
                    // A transparent window background lets the dialog layout's own shape show
                    // instead of the default frame.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    AppCompatButton acceptRulesButton = dialog.findViewById(R.id.btnAcceptRuols);

                    acceptRulesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Acceptance is recorded before the dismiss, so the register check
                            // sees true as soon as the dialog closes.
                            rulesAccepted = true;
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                else {
                    // Unticking after acceptance sends the user back through the dialog on the
                    // next tick.
                    rulesAccepted = false;
                }
            }
        });
    }

    /**
     * Sends the username and password with the fixed value "password" as the third argument; the
     * call is asynchronous and both results come back on the callback below.
     */
    public final void login(final String username,final String password)
    {
        Call<TokenResponse> call = AppController.apiService.login(username,password,"password");
        call.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                if (response.isSuccessful()){
                    progressView.setVisibility(View.GONE);
                    TokenResponse token = response.body();
                    String access_token = token.getAccessToken();
                    // On success the credentials are written to the private "LOGIN_PREF"
                    // preferences under "USERNAME" and "PASSWORD". apply writes them in the
                    // background.
                    SharedPreferences.Editor editor = getSharedPreferences("LOGIN_PREF",MODE_PRIVATE).edit();
                    editor.putString("USERNAME",username);
                    editor.putString("PASSWORD",password);
                    editor.apply();
                    Intent intent = new Intent(SignupActivity.this, MainActivity.class);
                    // The header is built from "Bearer " and the access token and stored before
                    // MainActivity starts. Later requests, such as getAdmission and the searches,
                    // read AppController.token.
                    AppController.token = AuthUtils.buildHeader("Bearer ", access_token);
                    startActivity(intent);
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, so back from MainActivity does not return to signup or login.
                    finishAffinity();
                    finish();
                }
                // This is checked after the success block and not as an else. A successful
                // response never has code 400, so it falls through both branches.
                if (response.code() == 400){
                    progressView.setVisibility(View.GONE);
                    if (language.equals("en"))
                        AppUtils.showMessage(parentLayout,"لطفا مقادیر را کامل کنید");
                    else AppUtils.showMessage(parentLayout,"لطفا مقادیر را کامل کنید");
                } else if (!response.isSuccessful()) {
                    // Any other failed response shows the text that AppUtils.errorMessage builds
                    // from the response.
                    progressView.setVisibility(View.GONE);
                    AppUtils.showMessage(parentLayout, AppUtils.errorMessage(response));
                }
            }
            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t)
            {
                // Reached when no HTTP response arrives at all. The progress view is hidden and a
                // fixed message is shown.
                progressView.setVisibility(View.GONE);
                if (language.equals("fa"))
                    AppUtils.showMessage(parentLayout,"اتصال اینترنت خود را بررسی کنید");
                else AppUtils.showMessage(parentLayout,"اتصال اینترنت خود را بررسی کنید");
            }
        });
    }

}
