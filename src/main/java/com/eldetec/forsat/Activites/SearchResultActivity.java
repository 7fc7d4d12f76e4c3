package com.eldetec.forsat.Activites;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.CategoryListResponse;
import app.data.UniversityListResponse;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;

import common.util.AppUtils;

import retrofit2.Call;

public class SearchResultActivity extends AppCompatActivity
{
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
        resultText = (AppCompatTextView)findViewById(R.id.tv_result_searchFragment);
        scrollView = (NestedScrollView)findViewById(R.id.parentSearchResult);
        farsiCard = (CardView) findViewById(R.id.cardviewFarsiSearchResult);
        englishCard = (CardView) findViewById(R.id.cardviewEnglishSearchResult);
        farsiText = (AppCompatTextView)findViewById(R.id.tvFarsiSearchResult);
        englishText = (AppCompatTextView)findViewById(R.id.tvEnglishSearchResult);
        englishCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                englishCard.setCardBackgroundColor(Color.parseColor("#000000"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                englishText.setTextColor(Color.parseColor("#ffffff"));
                farsiText.setTextColor(Color.parseColor("#000000"));
                if (searchType.equals("1")){
                    searchByName(searchName,"en");
                }
                else if (searchType.equals("2")){
                    searchById(searchName,"en");
                }
            }
        });
        farsiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                englishCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#000000"));
                englishText.setTextColor(Color.parseColor("#000000"));
                farsiText.setTextColor(Color.parseColor("#ffffff"));
                if (searchType.equals("1")){
                    searchByName(searchName,"fa");
                }
                else if (searchType.equals("2")){
                    searchById(searchName,"fa");
                }
            }
        });
        if (searchType.equals("1")){
            searchByName(this.searchName ,language);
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
            searchById(this.searchName ,language);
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

    public final void searchById(String name, String lan)
    {
        Call<UniversityListResponse> call = AppController.apiService.searchById(AppController.token,name,lan);
        call.enqueue(new SearchByIdCallback(this));
    }

    public final void searchByName(String name,String lan)
    {
        Call<CategoryListResponse> call = AppController.apiService.searchByName(AppController.token,name,lan);
        call.enqueue(new SearchByNameCallback(SearchResultActivity.this));
    }
}
