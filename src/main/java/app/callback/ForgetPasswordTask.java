/*
 * Sends a password reset request for the email typed into ForgetActivity after checking it against
 * the activity's emailRegex. The entered text is stored in activity.email. The request goes
 * through AppController.apiService with an anonymous Retrofit callback that reports the outcome on
 * parentLayout. The progress view is hidden on each path: at once for a bad email, otherwise when
 * the callback fires.
 */
package app.callback;

import android.view.View;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.Activites.ForgetActivity;

import common.util.AppUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class ForgetPasswordTask implements Runnable {
    public final ForgetActivity activity;

    public ForgetPasswordTask(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.email = this.activity.emailInput.getText().toString();
        // String.matches requires the whole text to match emailRegex, not just a part of it. An
        // email that does not match sends no request and gets a Persian-only message.
        if (this.activity.email.matches(this.activity.emailRegex)) {
            AppController.apiService.forgetPassword(this.activity.email).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (!response.isSuccessful()) {
                        ForgetPasswordTask.this.activity.progressView.setVisibility(View.GONE);
                        AppUtils.showMessage(ForgetPasswordTask.this.activity.parentLayout, response.message().toString());
                        return;
                    }
                    ForgetPasswordTask.this.activity.progressView.setVisibility(View.GONE);
                    // Success tests for "en" while onFailure tests for "fa", so a language such as
                    // "de" gets the Persian success text but the English connection text.
                    if (ForgetPasswordTask.this.activity.language.equals("en")) {
                        AppUtils.showMessage(ForgetPasswordTask.this.activity.parentLayout, "new password send to your email");
                    } else {
                        AppUtils.showMessage(ForgetPasswordTask.this.activity.parentLayout, "رمز جدید برای ایمیل شما ارسال شد");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ForgetPasswordTask.this.activity.progressView.setVisibility(View.GONE);
                    if (ForgetPasswordTask.this.activity.language.equals("fa")) {
                        AppUtils.showMessage(ForgetPasswordTask.this.activity.parentLayout, "اتصال اینترنت خود را بررسی کنید");
                    } else {
                        AppUtils.showMessage(ForgetPasswordTask.this.activity.parentLayout, "Check Your Internet Connection");
                    }
                }
            });
            return;
        }
        this.activity.progressView.setVisibility(View.GONE);
        AppUtils.showMessage(this.activity.parentLayout, "فرمت ایمیل نادرست است");
    }
}
