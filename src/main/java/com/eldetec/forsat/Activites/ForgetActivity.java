package com.eldetec.forsat.Activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.callback.ForgetPasswordTask;

import androidx.appcompat.app.AppCompatActivity;

import com.eldetec.forsat.R;

import common.util.AppUtils;

public class ForgetActivity extends AppCompatActivity {

    public AppCompatAutoCompleteTextView emailInput;
    public AppCompatButton sendButton;
    public String emailRegex = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";
    public String email;
    public RelativeLayout parentLayout;
    public String language;
    public AppCompatTextView resendText;
    public AppCompatTextView backToLoginText;
    public FrameLayout progressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        language = AppUtils.getLanguage(this);

        emailInput = findViewById(R.id.autocomplete_email_forget);
        parentLayout = findViewById(R.id.parentForget);
        resendText = findViewById(R.id.tvSendAgain);
        sendButton = findViewById(R.id.btn_sendEmailForget);
        backToLoginText = findViewById(R.id.tvBackToLoginActivity);
        progressView = findViewById(R.id.progress_view);

        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                progressView.setVisibility(View.VISIBLE);
                // The no-argument Handler binds to the calling thread's looper, here the main
                // thread that runs click listeners. Each tap posts its own task, so two quick taps
                // queue two tasks.
                Handler handler = new Handler();
                handler.postDelayed(new ForgetPasswordTask(ForgetActivity.this),2000);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                progressView.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                // Same delayed task as the resend text. Both controls behave identically.
                handler.postDelayed(new ForgetPasswordTask(ForgetActivity.this),2000);
            }
        });

        backToLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LoginActivity is started without finish(), so this screen stays on the back
                // stack.
                Intent intent = new Intent(ForgetActivity.this ,LoginActivity.class);
                startActivity(intent);
            }
        });

    }


}
