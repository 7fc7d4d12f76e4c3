/*
 * Shows a country's description in English or Farsi, fetched from the API for the country name in
 * the host activity's intent. onCreateView binds the views, styles the two language cards from the
 * stored language setting and calls loadCountry. Each card's tap restyles the cards and calls
 * loadCountry again with that card's language. loadCountry sends the request asynchronously. A
 * successful reply with at least one item puts the first item's description on screen and styles
 * the cards again, and a failed call shows a connection message. The selected card is black with
 * white text, and the other is white with black text.
 */
package app.ui.program;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.data.CountryListResponse;

import common.util.AppUtils;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountryFragment extends Fragment {

    public AppCompatTextView descriptionText, englishText, farsiText;
    public CardView englishCard, farsiCard;
    /**
     * countryName comes from the intent extra and is reused by both card taps. language holds the
     * stored setting and is rewritten by onFailure.
     */
    public String countryName, language;
    public NestedScrollView scrollView;

    public CountryFragment() {
        // Required empty public constructor
    }

    /**
     * Any lang other than "en" gets the Farsi styling. The reply is handled in the callback, so
     * this method returns before the description changes.
     */
    public void loadCountry(final String lang, String countryTitle) {

        AppController.apiService.getCountryDetails(AppController.token, countryTitle, lang).enqueue(new Callback<CountryListResponse>() {
            @Override
            public void onResponse(Call<CountryListResponse> call, Response<CountryListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getResponseItems() != null && !response.body().getResponseItems().isEmpty()) {
                            // Only the first item's description is shown. An unsuccessful reply or
                            // an empty item list leaves the old text and card styling as they
                            // were.
                            descriptionText.setText(response.body().getResponseItems().get(0).getDescription());

                            // Styling again here uses this request's lang. If two taps send
                            // overlapping requests, whichever reply arrives last sets both the
                            // text and the highlighted card, so the two stay paired.
                            if (lang.equals("en")) {
                                englishCard.setCardBackgroundColor(Color.parseColor("#000000"));
                                farsiCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                                englishText.setTextColor(Color.parseColor("#ffffff"));
                                farsiText.setTextColor(Color.parseColor("#000000"));
                            } else {
                                englishCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                                farsiCard.setCardBackgroundColor(Color.parseColor("#000000"));
                                englishText.setTextColor(Color.parseColor("#000000"));
                                farsiText.setTextColor(Color.parseColor("#ffffff"));
                            }


                        }
                    }
                } catch (NullPointerException ex) {
                    // A null body or item surfaces here as a NullPointerException, and its message
                    // is shown through AppUtils.showMessage on the scroll view.
                    ex.printStackTrace();
                    AppUtils.showMessage(scrollView, ex.getMessage().toString());
                }
            }

            @Override
            public void onFailure(Call<CountryListResponse> call, Throwable t) {
                // The failure of a screen already left has no screen to show it on.
                if (!isAdded())
                    return;
                // The message follows the current language setting, not the lang of the failed
                // request.
                language = AppUtils.getLanguage(getContext());
                if (language.equals("fa"))
                    AppUtils.showMessage(scrollView, "اتصال اینترنت خود را بررسی کنید");
                else
                    AppUtils.showMessage(scrollView, "Check Your Internet Connection");
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_country, container, false);

        descriptionText = view.findViewById(R.id.tv_des_countryFragment);
        englishCard = view.findViewById(R.id.cardviewEnglishCountry);
        farsiCard = view.findViewById(R.id.cardviewFarsiCountry);
        farsiText = view.findViewById(R.id.tvFarsiCountry);
        englishText = view.findViewById(R.id.tvEnglishCountry);
        scrollView=view.findViewById(R.id.parentFragmentCounty);

        // The country name comes from the host activity's intent, so it is the same for every
        // request this fragment sends.
        Intent in = getActivity().getIntent();
        countryName = in.getStringExtra("countryName");
        in.getStringExtra("positionID");


        language = AppUtils.getLanguage(getContext());

        // The cards are styled before the request so the selection shows at once; the reply styles
        // them again for the same language.
        if (language.equals("en")) {
            englishCard.setCardBackgroundColor(Color.parseColor("#000000"));
            farsiCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
            englishText.setTextColor(Color.parseColor("#ffffff"));
            farsiText.setTextColor(Color.parseColor("#000000"));

            loadCountry("en", countryName);
        } else {
            englishCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
            farsiCard.setCardBackgroundColor(Color.parseColor("#000000"));
            englishText.setTextColor(Color.parseColor("#000000"));
            farsiText.setTextColor(Color.parseColor("#ffffff"));

            loadCountry("fa", countryName);
        }

        // Each tap sends a new request, even when that language is already shown.
        englishCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                englishCard.setCardBackgroundColor(Color.parseColor("#000000"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                englishText.setTextColor(Color.parseColor("#ffffff"));
                farsiText.setTextColor(Color.parseColor("#000000"));

                loadCountry("en", countryName);
            }
        });

        farsiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                englishCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#000000"));
                englishText.setTextColor(Color.parseColor("#000000"));
                farsiText.setTextColor(Color.parseColor("#ffffff"));

                loadCountry("fa", countryName);
            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved; a recreated fragment reads the intent and fetches the
        // description again in onCreateView.
        super.onSaveInstanceState(outState);

    }

}
