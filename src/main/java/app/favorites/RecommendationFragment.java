/*
 * Builds the recommendation screen: three ad images with links, a button opening
 * FieldRecomendation and the same two-label language switch as the profile screen. onCreateView
 * starts the getAds request at once and passes this fragment to RecommendationResponseHandler.
 * When the reply arrives, the handler fills the public image and link fields and loads the images
 * into the three views. Each image's listener reads its link field at tap time. A tap before the
 * reply arrives, or on an ad the reply did not cover, finds an empty link and shows a message
 * instead of opening it.
 */
package app.favorites;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.Activites.FieldRecomendation;
import com.eldetec.forsat.R;

import common.util.AppUtils;

public class RecommendationFragment extends Fragment {
    public AppCompatTextView farsiTitle, englishTitle;
    public AppCompatButton goButton;
    public AppCompatImageView ad1Image, ad2Image, ad3Image;

    /**
     * Anchor view for the messages shown by the ad listeners and by the response handler.
     */
    public NestedScrollView scrollContainer;

    /**
     * They start empty, so taps made before the ads reply see no link. The handler overwrites
     * them, setting a missing second or third link to "" and a missing image to null.
     */
    public String image1Url = "", image2Url = "", image3Url = "";
    public String link1Url = "",link2Url = "",link3Url = "";



    public GradientDrawable selectedLanguageBackground;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recommendation, container, false);
        farsiTitle = view.findViewById(R.id.tvFarsiRecomendationFragment);
        englishTitle = view.findViewById(R.id.tvEnglishRecomendationFragment);
        scrollContainer = view.findViewById(R.id.id_fragment_recomendation);


        ad1Image = view.findViewById(R.id.img1Ads);
        ad2Image = view.findViewById(R.id.img2Ads);
        ad3Image = view.findViewById(R.id.img3Ads);

        goButton = view.findViewById(R.id.btnGoRecomendation);

        // The request goes out on every creation of the view, including after a language refresh,
        // before any listener is attached.
        AppController.apiService.getAds(AppController.token)
                .enqueue(new RecommendationResponseHandler(this));

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the field recommendation screen; it does not depend on the ads reply.
                Intent intent = new Intent(getContext(), FieldRecomendation.class);
                getContext().startActivity(intent);
            }
        });
       ad1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String language = AppUtils.getLanguage(getContext());
                // An empty link means no ad has been loaded for this slot, so a message in the
                // stored language is shown instead.
                if (link1Url.equals("")) {
                    if (language.equals("fa"))
                        AppUtils.showMessage(scrollContainer, "در حال حاضر لینکی وجود ندارد");
                    else
                        AppUtils.showMessage(scrollContainer, "There is no link yet! ");
                } else {
                    // The link is opened with ACTION_VIEW exactly as the server sent it, so
                    // whichever installed app handles its scheme receives it.
                    Uri uri = Uri.parse(link1Url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
       ad2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String language = AppUtils.getLanguage(getContext());
                // Same rule as the first image, applied to the second slot's link.
                if (link2Url.equals("")) {
                    if (language.equals("fa"))
                        AppUtils.showMessage(scrollContainer, "در حال حاضر لینکی وجود ندارد");
                    else
                        AppUtils.showMessage(scrollContainer, "There is no link yet! ");
                } else {
                    Uri uri = Uri.parse(link2Url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });

       ad3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String language = AppUtils.getLanguage(getContext());
                // Same rule for the third slot; a reply with fewer than three ads leaves this link
                // empty.
                if (link3Url.equals("")) {
                    if (language.equals("fa"))
                        AppUtils.showMessage(scrollContainer, "در حال حاضر لینکی وجود ندارد");
                    else
                        AppUtils.showMessage(scrollContainer, "There is no link yet! ");
                } else {
                    Uri uri = Uri.parse(link3Url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }


            }
        });

        // Same highlight as the profile screen: "fa" selects the Farsi title, and anything else
        // selects English. The matching locale is re-applied either way.
        if (AppUtils.getLanguage(getContext()).equals("fa")) {
            selectedLanguageBackground = (GradientDrawable) farsiTitle.getBackground().mutate();
            selectedLanguageBackground.setColor(Color.parseColor("#ffaa00"));
            AppUtils.setLocale("fa",getContext());
        }
        else
        {
            selectedLanguageBackground = (GradientDrawable) englishTitle.getBackground().mutate();
            selectedLanguageBackground.setColor(Color.parseColor("#ffaa00"));
            AppUtils.setLocale("en",getContext());
        }



        englishTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both backgrounds are mutated first, so the recolors below change only these two
                // titles.
                GradientDrawable englishBackground = (GradientDrawable) englishTitle.getBackground().mutate();
                GradientDrawable farsiBackground =(GradientDrawable) farsiTitle.getBackground().mutate();


                // When English is already the saved language, only the toast is shown.
                if (!AppUtils.getLanguage(getContext()).equals("fa")) {
                    Toast.makeText(getContext(), "The current language of the program is English", Toast.LENGTH_SHORT).show();
                } else {

                    // Highlight English and reset Farsi, then apply and save "en" and rebuild this
                    // screen by its tag so the texts switch.
                    englishBackground.setColor(Color.parseColor("#ffaa00"));
                    farsiBackground.setColor(Color.parseColor("#fff5f0"));
                    AppUtils.setLocale("en",getContext());
                    AppUtils.saveLanguage(getContext(), "en");
                    AppUtils.refreshFragment("RecommendationFragment", getParentFragmentManager());
                }

            }
        });

        farsiTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GradientDrawable englishBackground = (GradientDrawable) englishTitle.getBackground().mutate();
                GradientDrawable farsiBackground =(GradientDrawable) farsiTitle.getBackground().mutate();


                // Mirror of the English handler: a toast if Farsi is already stored, otherwise
                // switch to and save "fa".
                if (AppUtils.getLanguage(getContext()).equals("fa")) {
                    Toast.makeText(getContext(), "زبان فعلی برنامه فارسی است", Toast.LENGTH_SHORT).show();
                } else {


                    farsiBackground.setColor(Color.parseColor("#ffaa00"));
                    englishBackground.setColor(Color.parseColor("#fff5f0"));

                    AppUtils.setLocale("fa",getContext());
                    AppUtils.saveLanguage(getContext(), "fa");
                    AppUtils.refreshFragment("RecommendationFragment", getParentFragmentManager());
                }

            }

        });

       return view;
    }


}
