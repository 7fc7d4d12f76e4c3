package app.favorites;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

/**
 * Switches to Farsi and reloads the home fragment, unless Farsi is already the saved language.
 */
public class FarsiClickListener implements View.OnClickListener {


    public final HomeFragment home;

    public FarsiClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        GradientDrawable englishBackground = (GradientDrawable) home.tvEnglish.getBackground().mutate();
        GradientDrawable farsiBackground = (GradientDrawable) home.tvFarsi.getBackground().mutate();

        if (AppUtils.getLanguage(home.getContext()).equals("fa")) { // If Farsi is already the language, only show a toast
            Toast.makeText(home.getContext(), "زبان فعلی برنامه فارسی است", Toast.LENGTH_SHORT).show();
        } else {
            farsiBackground.setColor(Color.parseColor("#FFAA00"));
            englishBackground.setColor(Color.parseColor("#FFF5F0"));
            // The locale is saved before the reload, so the new fragment reads "fa" and highlights
            // the Farsi button.
            AppUtils.setLocale("fa", home.getContext());
            AppUtils.saveLanguage(home.getContext(), "fa");
            AppUtils.refreshFragment("HomeFragment", home.getParentFragmentManager());
        }
    }
}
