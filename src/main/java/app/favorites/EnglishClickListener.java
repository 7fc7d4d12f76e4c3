package app.favorites;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

/**
 * Switches to English and reloads the home fragment, unless English is already the saved language.
 */
public class EnglishClickListener implements View.OnClickListener {


    public final HomeFragment home;

    public EnglishClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        GradientDrawable englishBackground = (GradientDrawable) home.tvEnglish.getBackground().mutate();
        GradientDrawable farsiBackground = (GradientDrawable) home.tvFarsi.getBackground().mutate();

        if (!AppUtils.getLanguage(home.getContext()).equals("fa")) { // If English is already the language, only show a toast
            Toast.makeText(home.getContext(), "The current language of the program is English", Toast.LENGTH_SHORT).show();
        } else { // if English is not the language yet
            englishBackground.setColor(Color.parseColor("#FFAA00"));
            farsiBackground.setColor(Color.parseColor("#FFF5F0"));
            // The locale is applied and saved before the reload, so the recreated fragment reads
            // "en" and highlights English.
            AppUtils.setLocale("en", home.getContext());
            AppUtils.saveLanguage(home.getContext(), "en");
            AppUtils.refreshFragment("HomeFragment", home.getParentFragmentManager());
        }
    }
}
