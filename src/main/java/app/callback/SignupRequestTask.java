package app.callback;

import android.view.View;

import app.data.SignUpRequest;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.Activites.SignupActivity;

import common.util.AppUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * Builds the sign-up request from the email and password values stored on SignupActivity. After a
 * successful response it calls login with those same values.
 */
public class SignupRequestTask implements Runnable {
    public final SignupActivity activity;

    public SignupRequestTask(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The confirmation is sent as entered; no match against the password is checked here.
        SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.setEmail(this.activity.emailValue);
        signUpRequest.setPassword(this.activity.passwordValue);
        signUpRequest.setConfirmPassword(this.activity.confirmPasswordValue);
        AppController.apiService.signUp(signUpRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every unsuccessful response shows the same fixed Persian message, whatever the
                // status.
                if (!response.isSuccessful()) {
                    SignupRequestTask.this.activity.progressView.setVisibility(View.GONE);
                    AppUtils.showMessage(SignupRequestTask.this.activity.parentLayout, "ایمیل فوق قبلا ثبت شده است");
                    return;
                }
                SignupRequestTask.this.activity.progressView.setVisibility(View.GONE);
                // the language check has no effect; the message is always Persian
                SignupRequestTask.this.activity.language.equals("en");
                AppUtils.showMessage(SignupRequestTask.this.activity.parentLayout, "ثبت نام با موفقیت انجام شد");
                // login runs only after the server has accepted the sign-up, and it uses the
                // same stored email and password that were sent.
                SignupRequestTask.this.activity.login(SignupRequestTask.this.activity.emailValue, SignupRequestTask.this.activity.passwordValue);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SignupRequestTask.this.activity.progressView.setVisibility(View.GONE);
                // As on success, this language check has no effect, and the failure message is
                // always Persian.
                SignupRequestTask.this.activity.language.equals("fa");
                AppUtils.showMessage(SignupRequestTask.this.activity.parentLayout, "اتصال اینترنت خود را بررسی کنید");
            }
        });
    }
}
