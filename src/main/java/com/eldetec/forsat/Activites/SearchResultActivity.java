/*
 * Runs a country or university search by name and lets the user switch the result language between
 * English and Farsi. The intent supplies the search text and a type code: "1" selects
 * searchCountry and "2" selects searchUniversity. On creation the search runs once in the app
 * language and the matching card is highlighted. Each card click re-highlights the cards and
 * repeats the same search with a fixed "en" or "fa" code. Both search methods enqueue a Retrofit
 * call whose callback is built around this activity.
 */
package com.eldetec.forsat.Activites;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.CountryListResponse;
import app.data.UniversityListResponse;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;

import common.util.AppUtils;

import retrofit2.Call;

public class SearchResultActivity extends AppCompatActivity
{
    /**
     * searchType comes from the "searchID" extra and is only ever compared with "1" (country) and
     * "2" (university); any other value runs no search and leaves both cards uncoloured.
     */
    public String searchName,language,searchType;
    public NestedScrollView scrollView;
    public CardView farsiCard,englishCard;
    public AppCompatTextView resultText,farsiText,englishText;
    public String resultValue = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        language = AppUtils.getLanguage(SearchResultActivity.this);
        Intent intent = getIntent();
        searchName = intent.getStringExtra("name");
        searchType = intent.getStringExtra("searchID");
        resultText = findViewById(R.id.tv_result_searchFragment);
        scrollView = findViewById(R.id.parentSearchResult);
        farsiCard = findViewById(R.id.cardviewFarsiSearchResult);
        englishCard = findViewById(R.id.cardviewEnglishSearchResult);
        farsiText = findViewById(R.id.tvFarsiSearchResult);
        englishText = findViewById(R.id.tvEnglishSearchResult);
        // The card for the active language is black with white text and the other is white with
        // black text; this listener makes English the active one.
        englishCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                englishCard.setCardBackgroundColor(Color.parseColor("#000000"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                englishText.setTextColor(Color.parseColor("#ffffff"));
                farsiText.setTextColor(Color.parseColor("#000000"));
                // The request type stays the one set at creation; only the language changes to
                // "en". For example, searchType "2" with name "Oxford" calls
                // searchUniversity("Oxford", "en").
                if (searchType.equals("1")){
                    searchCountry(searchName,"en");
                }
                else if (searchType.equals("2")){
                    searchUniversity(searchName,"en");
                }
            }
        });
        // Mirror of the English listener: Farsi becomes black with white text and the search
        // repeats with "fa".
        farsiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                englishCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#000000"));
                englishText.setTextColor(Color.parseColor("#000000"));
                farsiText.setTextColor(Color.parseColor("#ffffff"));
                if (searchType.equals("1")){
                    searchCountry(searchName,"fa");
                }
                else if (searchType.equals("2")){
                    searchUniversity(searchName,"fa");
                }
            }
        });
        // The first search uses the app language, so the highlight must match it; the two type
        // branches below apply the same colours.
        if (searchType.equals("1")){
            searchCountry(this.searchName ,language);
            // Only "en" highlights English; any other language value, not just "fa", highlights
            // the Farsi card.
            if (this.language.equals("en")){
                englishCard.setCardBackgroundColor(Color.parseColor("#000000"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                englishText.setTextColor(Color.parseColor("#ffffff"));
                farsiText.setTextColor(Color.parseColor("#000000"));
            }
            else {
                englishCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#000000"));
                englishText.setTextColor(Color.parseColor("#000000"));
                farsiText.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        else if (searchType.equals("2")){
            // Same as the country branch, but the first request goes to searchUniversity.
            searchUniversity(this.searchName ,language);
            if (this.language.equals("en")){
                englishCard.setCardBackgroundColor(Color.parseColor("#000000"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                englishText.setTextColor(Color.parseColor("#ffffff"));
                farsiText.setTextColor(Color.parseColor("#000000"));
            }
            else {
                englishCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#000000"));
                englishText.setTextColor(Color.parseColor("#000000"));
                farsiText.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    /**
     * Each call enqueues a new request and does not cancel an earlier one, so quick clicks on both
     * cards can have two responses in flight for the same callback type.
     */
    public final void searchUniversity(String name, String lan)
    {
        Call<UniversityListResponse> call = AppController.apiService.searchUniversity(AppController.token,name,lan);
        call.enqueue(new UniversitySearchCallback(this));
    }

    /**
     * Same pattern as searchUniversity with the country endpoint; the token is read from
     * AppController when each call is made.
     */
    public final void searchCountry(String name,String lan)
    {
        Call<CountryListResponse> call = AppController.apiService.searchCountry(AppController.token,name,lan);
        call.enqueue(new CountrySearchCallback(SearchResultActivity.this));
    }
}
