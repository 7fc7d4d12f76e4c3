/*
 * Builds the profile screen: a password-change form, a two-label language switch, an about dialog
 * and a logout confirmation. onCreateView finds the views, highlights the label for the stored
 * language and re-applies that locale, then attaches the click listeners. The change button runs
 * validateForm, which copies the three inputs into the string fields and checks them. Only when
 * that passes does it send a ChangePasswordRequest through AppController.apiService with
 * AppController.token. Logging out goes from the dialog's yes button through onLogoutConfirmed to
 * requestLogout. Picking the other language saves it and asks AppUtils.refreshFragment to rebuild
 * the screen.
 */
package app.favorites;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.Activites.LoginActivity;
import com.eldetec.forsat.R;
import com.google.android.material.textfield.TextInputEditText;

import common.util.AppUtils;
import app.data.ChangePasswordRequest;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class ProfileFragment extends Fragment {
    /**
     * Submits the form; it reads the three inputs below only through validateForm.
     */
    public AppCompatButton changePasswordButton;
    public TextInputEditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    /**
     * Filled by validateForm from the three inputs just before each request is built, so they hold
     * the text of the last validation attempt, even a failed one.
     */
    public String oldPassword, newPassword, confirmPassword;
    public RelativeLayout logoutLayout;
    public AppCompatTextView farsiLabel,englishLabel;
    public CardView aboutCard;
    public NestedScrollView scrollContainer;
    /**
     * A new dialog is created on every tap of the logout row; the no button dismisses whichever
     * one is stored here at that moment.
     */
    public Dialog logoutDialog;




    /**
     * Background of the label for the stored language. mutate() gives this label its own drawable
     * state, so recoloring it does not change other views built from the same resource.
     */
    public GradientDrawable selectedLanguageBackground;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        oldPasswordInput = view.findViewById(R.id.autocomplete_oldpassword);
        newPasswordInput = view.findViewById(R.id.autocomplete_newpassword);
        confirmPasswordInput = view.findViewById(R.id.autocomplete_confitm_newpassword);
        changePasswordButton = view.findViewById(R.id.btn_doChangePassowrd);

        englishLabel = view.findViewById(R.id.tvEnglishProfileFragment);
        farsiLabel = view.findViewById(R.id.tvFarsiProfileFragment);

        aboutCard = view.findViewById(R.id.cardViewAboutForsat);

        logoutLayout = view.findViewById(R.id.rlLogOut);

        scrollContainer = view.findViewById(R.id.parentProfileFragment);


        // Any stored value other than "fa" counts as English: "en" or an unknown code highlights
        // the English label and applies the "en" locale.
        if (AppUtils.getLanguage(getContext()).equals("fa")) {
            selectedLanguageBackground = (GradientDrawable) farsiLabel.getBackground().mutate();
            selectedLanguageBackground.setColor(Color.parseColor("#ffaa00"));
            AppUtils.setLocale("fa",getContext());
        }
        else
        {
            selectedLanguageBackground = (GradientDrawable) englishLabel.getBackground().mutate();
            selectedLanguageBackground.setColor(Color.parseColor("#ffaa00"));
            AppUtils.setLocale("en",getContext());
        }

        final Drawable backgroundSelectedLabel = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.background_active_textview);
        final Drawable backgroundInactiveLabel = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.background_inactive_textview);


        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog = new Dialog(getContext());
                logoutDialog.setContentView(R.layout.dialog_logout);
                // A transparent window background lets the dialog layout's own shape show instead
                // of the default dialog frame.
                logoutDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                AppCompatButton logoutButton = logoutDialog.findViewById(R.id.btnYesLogout);
                AppCompatButton noButton = logoutDialog.findViewById(R.id.btnNoLogout);

                logoutButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through the static helper, which forwards to requestLogout on this
                        // same fragment; the dialog is not dismissed here.
                        onLogoutConfirmed(ProfileFragment.this);
                    }
                });

                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutDialog.dismiss();
                    }
                });
                logoutDialog.show();

            }
        });

        aboutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(getContext());
                dialog.setContentView(R.layout.dialog_about_app);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        });

        englishLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both backgrounds are mutated before the branch, so the recolors below affect
                // only these two labels.
                GradientDrawable englishBackground = (GradientDrawable) englishLabel.getBackground().mutate();
                GradientDrawable farsiBackground =(GradientDrawable) farsiLabel.getBackground().mutate();


                // When English is already the saved language, only a toast is shown and nothing is
                // switched.
                if (!AppUtils.getLanguage(getContext()).equals("fa")) {
                    Toast.makeText(getContext(), "The current language of the program is English", Toast.LENGTH_SHORT).show();
                } else {

                    // Highlight English and reset Farsi to the unselected color. Then apply the
                    // locale, persist "en" and rebuild the screen by its tag so the new language
                    // shows.
                    englishBackground.setColor(Color.parseColor("#ffaa00"));
                    farsiBackground.setColor(Color.parseColor("#fff5f0"));
                    AppUtils.setLocale("en",getContext());
                    AppUtils.saveLanguage(getContext(), "en");
                    AppUtils.refreshFragment("ProfileFragment", getParentFragmentManager());
                }

            }
        });

        farsiLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GradientDrawable englishBackground = (GradientDrawable) englishLabel.getBackground().mutate();
                GradientDrawable farsiBackground =(GradientDrawable) farsiLabel.getBackground().mutate();


                // Mirror of the English handler: a toast when Farsi is already stored, otherwise
                // switch to and save "fa".
                if (AppUtils.getLanguage(getContext()).equals("fa")) {
                    Toast.makeText(getContext(), "زبان فعلی برنامه فارسی است", Toast.LENGTH_SHORT).show();
                } else {


                    farsiBackground.setColor(Color.parseColor("#ffaa00"));
                    englishBackground.setColor(Color.parseColor("#fff5f0"));

                    AppUtils.setLocale("fa",getContext());
                    AppUtils.saveLanguage(getContext(), "fa");
                    AppUtils.refreshFragment("ProfileFragment", getParentFragmentManager());
                }

            }
        });

        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validateForm passes; it also fills oldPassword,
                // newPassword and confirmPassword, which the request below reads.
                if (validateForm(ProfileFragment.this)) {
                    ChangePasswordRequest passwordRequest = new ChangePasswordRequest();

                    passwordRequest.setConfirmPassword(confirmPassword);
                    passwordRequest.setNewPassword(newPassword);
                    passwordRequest.setOldPassword(oldPassword);

                    // Kept for the reply, which may come after this fragment has left its activity.
                    final Context context = getContext();
                    // The call is asynchronous. Both callbacks choose the message language from
                    // the stored setting at reply time, read through the captured context.
                    AppController.apiService.changePassword(AppController.token, passwordRequest)
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    if (response.isSuccessful()) {
                                        if(AppUtils.getLanguage(context).equals("fa"))
                                            Toast.makeText(context, "رمز عبور با موفقیت تغییر کرد", Toast.LENGTH_SHORT).show();
                                        else
                                            Toast.makeText(context, "password changed", Toast.LENGTH_SHORT).show();

                                        // The inputs are cleared only after a successful reply, so
                                        // a refused change leaves the typed text in place for
                                        // another try.
                                        confirmPasswordInput.setText("");
                                        newPasswordInput.setText("");
                                        oldPasswordInput.setText("");
                                    } else {
                                        // A refused reply shows the HTTP status message from the
                                        // response rather than a translated text.
                                        Toast.makeText(context, response.message().toString(), Toast.LENGTH_SHORT).show();

                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    if(AppUtils.getLanguage(context).equals("fa"))
                                        Toast.makeText(context,"اتصال اینترنت خود را بررسی کنید", Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(context, "Check Your Internet Connection" , Toast.LENGTH_SHORT).show();

                                }
                            });
                }
            }
        });

        return view;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: old, new and confirm must be
     * non-empty, confirm must equal new, and new must have at least 8 characters. The first three
     * rules and the match rule set an error on the matching input; the length rule shows a toast
     * instead. For example, new "abc12345" with confirm "abc1234" fails at the match check, while
     * "abc1234" in both passes that check and fails at length 7 < 8. The old password's length is
     * never checked.
     */
    public static boolean validateForm(ProfileFragment fragment) {
        String language = AppUtils.getLanguage(fragment.getContext());
        // All three inputs are copied before any check, so the fields hold the latest text even
        // when an early check fails.
        fragment.confirmPassword = fragment.confirmPasswordInput.getText().toString();
        fragment.newPassword = fragment.newPasswordInput.getText().toString();
        fragment.oldPassword = fragment.oldPasswordInput.getText().toString();

        if (TextUtils.isEmpty(fragment.oldPassword)) {
            if (language.equals("fa"))
                fragment.oldPasswordInput.setError("این فیلد اجباری است");
            else
                fragment.oldPasswordInput.setError("required");
            return false;
        }

        if (TextUtils.isEmpty(fragment.newPassword)) {
            if (language.equals("fa"))
                fragment.newPasswordInput.setError("این فیلد اجباری است");
            else
                fragment.newPasswordInput.setError("required");
            return false;
        }

        if (TextUtils.isEmpty(fragment.confirmPassword)) {
            if (language.equals("fa"))
                fragment.confirmPasswordInput.setError("این فیلد اجباری است");
            else
                fragment.confirmPasswordInput.setError("required");
            return false;
        }

        // Comparison is exact and case-sensitive, with no trimming of spaces.
        if (!fragment.confirmPassword.equals(fragment.newPassword)) {
            if (language.equals("fa"))
                fragment.confirmPasswordInput.setError("رمز ها یکسان نیستند");
            else
                fragment.confirmPasswordInput.setError("new password and confirm are not same");
            return false;
        }

        if (fragment.newPassword.length() < 8) {
            if (language.equals("fa"))
                Toast.makeText(fragment.getContext(), "رمز شما باید حداقل 8 کاراکتر باشد ", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(fragment.getContext(),"Your password must be at least 8 characters long", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }

    /**
     * Static entry point used by the logout dialog; it only forwards to requestLogout.
     */
    public static void onLogoutConfirmed(ProfileFragment fragment) {
        fragment.requestLogout();
    }

    /**
     * Sends the logout call with the current token. A successful reply clears the saved username
     * and password under LOGIN_PREF and starts LoginActivity. A refused reply or a network failure
     * shows a message on scrollContainer, and the user stays on this screen.
     */
    public final void requestLogout() {
        // Kept for the reply, which may come after this fragment has left its activity.
        final Context context = getContext();
        AppController.apiService.logout(AppController.token)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            SharedPreferences.Editor editor = context.getSharedPreferences("LOGIN_PREF", Context.MODE_PRIVATE).edit();
                            // Putting null for a key in SharedPreferences removes that key, so the
                            // stored login is dropped rather than set to an empty string.
                            editor.putString("USERNAME", null);
                            editor.putString("PASSWORD", null);
                            editor.apply();

                            // Started from the context captured before the request, since the
                            // reply may arrive after this fragment is gone.
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            AppUtils.showMessage(scrollContainer, response.message());

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if(AppUtils.getLanguage(context).equals("fa"))
                            AppUtils.showMessage(scrollContainer,"اتصال اینترنت خود را بررسی کنید");
                        else
                            AppUtils.showMessage(scrollContainer, "Check Your Internet Connection");

                    }
                });


    }

}
