/*
 * Robolectric tests of the account screens: sign-in, sign-up, password reset, password change and
 * logout, run against the backend object provided by AppTestBase. Each test drives the real
 * activities by setting text and clicking views. It then waits for a snackbar, a toast, a started
 * activity, or a change in the password the backend stores. The expected messages are the Farsi
 * texts. The saved account is checked through the LOGIN_PREF preferences, whose USERNAME and
 * PASSWORD keys the login screen reads at start.
 */
package com.eldetec.forsat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.Activites.ForgetActivity;
import com.eldetec.forsat.Activites.LoginActivity;
import com.eldetec.forsat.Activites.MainActivity;
import com.eldetec.forsat.Activites.SignupActivity;

import app.favorites.ProfileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountJobsTest extends AppTestBase {

    /**
     * This opens the same preferences file the app uses for the saved account, through the test
     * application, so tests can read and reset it.
     */
    private static SharedPreferences loginPref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LOGIN_PREF", Context.MODE_PRIVATE);
    }

    /**
     * Returns the same activity, so a test can chain several attempts on one screen.
     */
    private static LoginActivity typeLogin(LoginActivity login, String email, String password) {
        ((TextView) login.findViewById(R.id.autocomplete_email_login)).setText(email);
        ((TextView) login.findViewById(R.id.autocomplete_password_login)).setText(password);
        clickOn(login.findViewById(R.id.btn_login));
        later(2000);
        return login;
    }

    @Test
    public void signInSavesTheAccountAndOpensMain() throws Exception {
        String email = signedInAccount();
        // The token is emptied first so the wait below sees only the token this sign-in obtains. A
        // length above 7 means something follows the seven characters of "Bearer ".
        AppController.token = "";
        LoginActivity login = typeLogin(start(LoginActivity.class, null), email, "password123");
        waitFor(() -> AppController.token.length() > 7);
        assertTrue(AppController.token.startsWith("Bearer "));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // A successful sign-in saves exactly what was typed, which the start-up sign-in test below
        // relies on.
        assertEquals(email, loginPref().getString("USERNAME", null));
        assertEquals("password123", loginPref().getString("PASSWORD", null));
    }

    @Test
    public void signInRefusesEmptyFieldsMalformedEmailAndWrongPassword() throws Exception {
        String email = signedInAccount();
        LoginActivity login = typeLogin(start(LoginActivity.class, null), "", "");
        // The attempts follow the screen's order of checks: empty fields, then email format, then
        // the server's answer. The malformed email also empties the email field, as the assertion
        // shows.
        waitForSnackbar(login, "لطفا همه ی مقادیر را کامل کنید");
        typeLogin(login, "not-an-email", "password123");
        waitForSnackbar(login, "فرمت ایمیل نادرست است");
        assertEquals("", ((TextView) login.findViewById(R.id.autocomplete_email_login)).getText().toString());
        typeLogin(login, email, "wrongpassword");
        waitForSnackbar(login, "ایمیل یا رمز عبور اشتباه است");
        // None of the three refusals started another activity.
        assertNull(nextStarted(login));
    }

    /** An address whose domain has subdomains, digits, a hyphen and capitals. */
    private static String unusualAddress() {
        // nanoTime makes each call give a fresh address, so no test meets an account registered
        // earlier.
        return "Ann.Lee" + System.nanoTime() + "@Mail-2.Example.co.uk";
    }

    @Test
    public void signInTakesAnAddressWithSubdomainsDigitsHyphensAndCapitals() throws Exception {
        String email = registered(unusualAddress());
        LoginActivity login = typeLogin(start(LoginActivity.class, null), email, "password123");
        waitFor(() -> started(login));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void savedCredentialsSignInAtStartAndBackAsksAgain() throws Exception {
        String email = signedInAccount();
        // Saved credentials alone start the sign-in. No field is filled and nothing is clicked.
        loginPref().edit().putString("USERNAME", email).putString("PASSWORD", "password123").commit();
        LoginActivity login = start(LoginActivity.class, null);
        later(2000);
        waitFor(() -> started(login));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // With the preferences cleared, the login screen stays open. One back press only shows a
        // snackbar and leaves the activity running.
        loginPref().edit().clear().commit();
        LoginActivity fresh = start(LoginActivity.class, null);
        fresh.onBackPressed();
        waitForSnackbar(fresh, "برای خروج دوباره کلیک نمایید");
        assertFalse(fresh.isFinishing());
    }

    private static SignupActivity typeSignup(SignupActivity signup, String email, String password, String confirm) {
        ((TextView) signup.findViewById(R.id.autocomplete_email_register)).setText(email);
        ((TextView) signup.findViewById(R.id.autocomplete_password_register1)).setText(password);
        ((TextView) signup.findViewById(R.id.autocomplete_password_register2)).setText(confirm);
        clickOn(signup.findViewById(R.id.btn_register));
        later(2000);
        return signup;
    }

    @Test
    public void signUpRegistersSignsInAndOpensMain() throws Exception {
        String email = "new" + System.nanoTime() + "@example.com";
        SignupActivity signup = start(SignupActivity.class, null);
        // Ticking the rules checkbox opens a dialog, and accepting in it closes the dialog and
        // marks the rules as accepted for this screen.
        clickOn(signup.findViewById(R.id.checkbox_rouls));
        Dialog rules = ShadowDialog.getLatestDialog();
        clickOn(rules.findViewById(R.id.btnAcceptRuols));
        assertFalse(rules.isShowing());
        typeSignup(signup, email, "password123", "password123");
        waitFor(() -> started(signup));
        assertEquals(MainActivity.class.getName(), nextStarted(signup).getComponent().getClassName());
        // The backend holds the password the form sent, and the account is saved locally just as
        // after a sign-in.
        assertEquals("password123", backend.password(email));
        assertEquals(email, loginPref().getString("USERNAME", null));

        // The link on the sign-up screen starts LoginActivity.
        clickOn(signup.findViewById(R.id.textview_link_login));
        assertEquals(LoginActivity.class.getName(), nextStarted(signup).getComponent().getClassName());
    }

    @Test
    public void signUpTakesAnAddressWithSubdomainsDigitsHyphensAndCapitals() throws Exception {
        String email = unusualAddress();
        SignupActivity signup = start(SignupActivity.class, null);
        clickOn(signup.findViewById(R.id.checkbox_rouls));
        clickOn(ShadowDialog.getLatestDialog().findViewById(R.id.btnAcceptRuols));
        typeSignup(signup, email, "password123", "password123");
        waitFor(() -> started(signup));
        assertEquals(MainActivity.class.getName(), nextStarted(signup).getComponent().getClassName());
        assertEquals("password123", backend.password(email));
    }

    @Test
    public void signUpChecksEachRuleInOrder() throws Exception {
        // The attempts follow the order in which the screen checks its rules: empty fields, email
        // format, matching passwords, password length, accepted rules, then an email the server
        // already has. "short" has 5 characters and is refused, while "password123" with 11
        // passes.
        String taken = signedInAccount();
        SignupActivity signup = typeSignup(start(SignupActivity.class, null), "", "", "");
        waitForSnackbar(signup, "لطفا مقادیر را کامل کنید");
        typeSignup(signup, "bad-email", "password123", "password123");
        waitForSnackbar(signup, "فرمت ایمیل نادرست است");
        typeSignup(signup, "a@example.com", "password123", "password124");
        waitForSnackbar(signup, "رمز ها یکسان نیستند");
        typeSignup(signup, "a@example.com", "short", "short");
        waitForSnackbar(signup, "رمز عبور شما نباید کمتر از 8 کارکتر باشد!");
        typeSignup(signup, "a@example.com", "password123", "password123");
        // Unaccepted rules are reported as a toast rather than a snackbar, so lastToast is checked
        // directly with no wait.
        assertEquals("شما قوانین را نپذیرفته اید", lastToast());
        clickOn(signup.findViewById(R.id.checkbox_rouls));
        clickOn(ShadowDialog.getLatestDialog().findViewById(R.id.btnAcceptRuols));
        typeSignup(signup, taken, "password123", "password123");
        waitForSnackbar(signup, "ایمیل فوق قبلا ثبت شده است");
        assertNull(nextStarted(signup));
    }

    /**
     * The stand-in refuses a sign-in only with 400, so the app is pointed at a path it does not
     * serve, where every call gets its 401, and the sign-in that a good sign-up goes on to is sent.
     */
    @Test
    public void signUpShowsTheServerMessageWhenItsSignInIsRefused() throws Exception {
        SignupActivity signup = start(SignupActivity.class, null);
        AppController.token = "";
        AppController.apiService = null;
        // Only the onCreate call sees the path the backend does not serve. The property is put
        // back right after, so later tests start from the usual address.
        System.setProperty("forsat.backend", backend.baseUrl() + "none/");
        RuntimeEnvironment.getApplication().onCreate();
        System.setProperty("forsat.backend", backend.baseUrl());
        // login is called directly, so no registration request is sent before the refused sign-in.
        signup.login("a@example.com", "password123");
        waitForSnackbar(signup, DENIED);
        assertNull(nextStarted(signup));
    }

    @Test
    public void forgottenPasswordIsResetAndSentAgain() throws Exception {
        String email = signedInAccount();
        ForgetActivity forget = start(ForgetActivity.class, null);
        ((TextView) forget.findViewById(R.id.autocomplete_email_forget)).setText("wrong");
        // A malformed address is refused on the screen before any request is made. The valid
        // address then resets the password on the backend.
        clickOn(forget.findViewById(R.id.btn_sendEmailForget));
        later(2000);
        waitForSnackbar(forget, "فرمت ایمیل نادرست است");

        ((TextView) forget.findViewById(R.id.autocomplete_email_forget)).setText(email);
        clickOn(forget.findViewById(R.id.btn_sendEmailForget));
        later(2000);
        // Waiting on the backend's stored password shows the reset really happened, not only that
        // a message appeared.
        waitFor(() -> !"password123".equals(backend.password(email)));
        waitForSnackbar(forget, "رمز جدید برای ایمیل شما ارسال شد");
        // The first new password is kept so the test can show that the send-again link changes it
        // once more.
        String first = backend.password(email);
        clickOn(forget.findViewById(R.id.tvSendAgain));
        later(2000);
        waitFor(() -> !first.equals(backend.password(email)));

        clickOn(forget.findViewById(R.id.tvBackToLoginActivity));
        assertEquals(LoginActivity.class.getName(), nextStarted(forget).getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordTakesAnAddressWithSubdomainsDigitsHyphensAndCapitals() throws Exception {
        String email = registered(unusualAddress());
        ForgetActivity forget = start(ForgetActivity.class, null);
        ((TextView) forget.findViewById(R.id.autocomplete_email_forget)).setText(email);
        clickOn(forget.findViewById(R.id.btn_sendEmailForget));
        later(2000);
        waitFor(() -> !"password123".equals(backend.password(email)));
        waitForSnackbar(forget, "رمز جدید برای ایمیل شما ارسال شد");
    }

    private static ProfileFragment openProfile() {
        // Starts MainActivity, switches to the profile tab and returns the fragment found under
        // the tag "ProfileFragment".
        return (ProfileFragment) tab(start(MainActivity.class, null), R.id.navigation_profile, "ProfileFragment");
    }

    private static void changePassword(ProfileFragment profile, String old, String next, String confirm) {
        profile.oldPasswordInput.setText(old);
        profile.newPasswordInput.setText(next);
        profile.confirmPasswordInput.setText(confirm);
        // Only fills the three fields and clicks. The caller waits for or asserts the outcome.
        clickOn(profile.changePasswordButton);
    }

    @Test
    public void profileChangesThePassword() throws Exception {
        String email = signedInAccount();
        ProfileFragment profile = openProfile();
        changePassword(profile, "password123", "newpassword1", "newpassword1");
        waitFor(() -> "newpassword1".equals(backend.password(email)));
        waitFor(() -> "رمز عبور با موفقیت تغییر کرد".equals(lastToast()));
        // A successful change empties the old-password field.
        assertEquals("", profile.oldPasswordInput.getText().toString());
    }

    @Test
    public void changePasswordChecksInOrderAndShowsTheServerMessage() throws Exception {
        String email = signedInAccount();
        ProfileFragment profile = openProfile();
        changePassword(profile, "", "newpassword1", "newpassword1");
        // The first three attempts are stopped on the screen: an empty old password and a
        // mismatched confirmation appear as field errors, and a short new password appears as a
        // toast. Only the wrong old password reaches the server, whose refusal appears as the "Bad
        // Request" toast while the stored password stays unchanged.
        assertEquals("این فیلد اجباری است", profile.oldPasswordInput.getError().toString());
        changePassword(profile, "password123", "newpassword1", "other");
        assertEquals("رمز ها یکسان نیستند", profile.confirmPasswordInput.getError().toString());
        changePassword(profile, "password123", "short", "short");
        assertEquals("رمز شما باید حداقل 8 کاراکتر باشد ", lastToast());
        changePassword(profile, "wrongpassword", "newpassword1", "newpassword1");
        waitFor(() -> "Bad Request".equals(lastToast()));
        assertEquals("password123", backend.password(email));
    }

    @Test
    public void passwordChangeAndLogoutAnsweredAfterTheProfileIsLeftStillTakeEffect() throws Exception {
        String email = signedInAccount();
        loginPref().edit().putString("USERNAME", email).putString("PASSWORD", "password123").commit();
        ProfileFragment profile = openProfile();
        MainActivity main = (MainActivity) profile.getActivity();
        profile.oldPasswordInput.setText("password123");
        profile.newPasswordInput.setText("newpassword1");
        profile.confirmPasswordInput.setText("newpassword1");
        // performClick is used and the tab is left at once, so the reply arrives after the profile
        // is gone. settle then lets it finish, and its effects are still checked.
        profile.changePasswordButton.performClick();
        go(main, R.id.navigation_home);
        settle();
        assertEquals("newpassword1", backend.password(email));
        assertEquals("رمز عبور با موفقیت تغییر کرد", lastToast());

        ProfileFragment again = (ProfileFragment) tab(main, R.id.navigation_profile, "ProfileFragment");
        clickOn(again.logoutLayout);
        // The yes button is pressed and the dialog dismissed before the tab is left. The logout
        // reply still clears the saved account and starts LoginActivity.
        again.logoutDialog.findViewById(R.id.btnYesLogout).performClick();
        again.logoutDialog.dismiss();
        go(main, R.id.navigation_home);
        settle();
        assertNull(loginPref().getString("USERNAME", null));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aboutDialogAndLogoutClearTheSavedAccount() throws Exception {
        signedInAccount();
        loginPref().edit().putString("USERNAME", "x@example.com").putString("PASSWORD", "password123").commit();
        ProfileFragment profile = openProfile();
        // Tapping the about card shows a dialog.
        clickOn(profile.aboutCard);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        clickOn(profile.logoutLayout);
        // "No" closes the logout dialog and keeps the account. The later "yes" logs out and
        // returns to LoginActivity.
        clickOn(profile.logoutDialog.findViewById(R.id.btnNoLogout));
        assertFalse(profile.logoutDialog.isShowing());
        clickOn(profile.logoutLayout);
        clickOn(profile.logoutDialog.findViewById(R.id.btnYesLogout));
        waitFor(() -> started(profile.getActivity()));
        Intent next = nextStarted(profile.getActivity());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(loginPref().getString("USERNAME", null));
        // After logout, a getFields call made directly with the token value still held is refused
        // with 401.
        assertEquals(401, AppController.apiService.getFields(AppController.token).execute().code());
    }
}
