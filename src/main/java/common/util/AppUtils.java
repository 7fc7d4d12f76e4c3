/*
 * Keeps the chosen language in private preferences and applies it to the resources, puts messages
 * on screen as long snackbars, and maps animation progress in 0..1 through easing curves.
 * getLanguage and saveLanguage share one file and key, so a saved value reads straight back.
 * Callers across the app compare the result with "fa" to pick their texts.
 */
package common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Response;

/**
 * The saved language ("fa" or "en"), messages on screen, and the easing curves of
 * app.animation.EasingInterpolator.
 */
public class AppUtils {

    public static String getLanguage(Context context) {
        return context.getSharedPreferences("LANGUAGE_PREF", Context.MODE_PRIVATE).getString("LANGUAGE", "fa");
    }

    public static void saveLanguage(Context context, String language) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so a getLanguage right after sees the new value.
        context.getSharedPreferences("LANGUAGE_PREF", Context.MODE_PRIVATE).edit().putString("LANGUAGE", language).apply();
    }

    public static void setLocale(String language, Context context) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        // This changes the configuration of this context's resources; views already on screen keep
        // their texts until they are rebuilt, which refreshFragment does for one fragment.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The server's ResponseMessage of an unsuccessful reply, which Retrofit leaves in the error body
     * (body() is null), or the status line's text when the error body has none.
     */
    public static String errorMessage(Response<?> response) {
        try {
            // optString returns the fallback only when the key is absent. string() consumes the
            // error body, so it cannot be read again after this.
            return new JSONObject(response.errorBody().string()).optString("ResponseMessage", response.message());
        } catch (IOException | JSONException e) {
            return response.message();
        }
    }

    /**
     * Rebuilds the fragment with that tag, so its texts follow the language just set.
     */
    public static void refreshFragment(String tag, FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(tag);
        // Detach then attach, each committed at once, recreates the fragment's view while the same
        // fragment instance is kept. findFragmentByTag gives null for an unknown tag.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
    }

    public static double easeInPow(float input, int power) {
        return Math.pow(input, power);
    }

    public static double easeOutPow(float input, int power) {
        return 1 - Math.pow(1 - input, power);
    }

    public static double easeInOutPow(float input, int power) {
        // With power 2, input 0.25 gives 0.5²/2 = 0.125, and input 0.75 gives 1 - 0.5²/2 = 0.875.
        // At input 0.5 the second branch gives 1 - 1/2 = 0.5, so the halves join there.
        return input < 0.5 ? Math.pow(2 * input, power) / 2 : 1 - Math.pow(2 - 2 * input, power) / 2;
    }

    public static float easeInBounce(float input) {
        // Mirrors easeOutBounce in both time and value, so the bounces come at the start instead
        // of the end.
        return 1 - easeOutBounce(1 - input);
    }

    public static float easeOutBounce(float input) {
        // Four parabolas share the curvature 7.5625. The first rises from 0 to 1 at input 1/2.75,
        // and each later one dips 0.25, 0.0625 and then 0.015625 below 1. At input 1,
        // (0.125/2.75)² × 7.5625 + 0.984375 gives exactly 1. In each expression the compound
        // assignment runs before the second read of input, so the shifted value is the one
        // squared.
        if (input < 1 / 2.75f)
            return 7.5625f * input * input;
        if (input < 2 / 2.75f)
            return 7.5625f * (input -= 1.5f / 2.75f) * input + 0.75f;
        if (input < 2.5f / 2.75f)
            return 7.5625f * (input -= 2.25f / 2.75f) * input + 0.9375f;
        return 7.5625f * (input -= 2.625f / 2.75f) * input + 0.984375f;
    }
}
