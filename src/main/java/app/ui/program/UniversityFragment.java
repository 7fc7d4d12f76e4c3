/*
 * Shows one university description, fetched in English or Persian, with two cards acting as a
 * language toggle. onCreateView reads the position id from the host activity's intent, highlights
 * the card for the app language and starts the first load. Tapping a card highlights it at once
 * and loads that language. loadUniversity asks the server for the "university" description of
 * positionId and, on a non-empty answer, shows the first item and highlights the matching card
 * again. The selected card is black with white text, and the other is white with black text.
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

import app.data.DescriptionListResponse;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;

import common.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class UniversityFragment extends Fragment {

    /**
     * These are set in onCreateView, and loadUniversity writes to them, so no load may start
     * before the views are found.
     */
    public AppCompatTextView descriptionText;
    public CardView englishCard;
    public CardView farsiCard;
    public AppCompatTextView farsiText;
    public AppCompatTextView englishText;

    public NestedScrollView scrollView;
    /**
     * Read from the intent's "positionID" extra in onCreateView before any load starts; a missing
     * extra leaves it null.
     */
    public String positionId;
    public UniversityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * lang is sent as the language parameter and also decides which card the success path
     * highlights: "en" highlights English, and any other value Persian. Responses are applied in
     * the order they arrive, so with two loads in flight the one answered last sets both the text
     * and the card.
     */
    public final void loadUniversity(final String lang){
        AppController.apiService.getDescriptions(AppController.token,positionId,"university",lang)
                .enqueue(new Callback<DescriptionListResponse>() {
                    @Override
                    public void onResponse(Call<DescriptionListResponse> call, Response<DescriptionListResponse> response) {

                        // A null body or null item list makes these accesses throw
                        // NullPointerException, which the catch turns into a message on
                        // scrollView.
                        try {
                            // A non-2xx response or an empty list leaves the text and both cards
                            // unchanged.
                            if (response.isSuccessful() && !response.body().getResponseItems().isEmpty()){
                                // Only the first response item is shown.
                                descriptionText.setText(response.body().getResponseItems().get(0).getDescription());
                                // Repeats the highlight already set by the tap or by onCreateView,
                                // so the selected card matches the text actually shown.
                                if (lang.equals("en")){
                                    englishCard.setCardBackgroundColor(Color.parseColor("#000000"));
                                    farsiCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                                    englishText.setTextColor(Color.parseColor("#ffffff"));
                                    farsiText.setTextColor(Color.parseColor("#000000"));
                                }
                                else{
                                    englishCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                                    farsiCard.setCardBackgroundColor(Color.parseColor("#000000"));
                                    englishText.setTextColor(Color.parseColor("#000000"));
                                    farsiText.setTextColor(Color.parseColor("#ffffff"));
                                }

                            }
                        } catch (NullPointerException ex){
                            AppUtils.showMessage(scrollView,ex.getMessage().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<DescriptionListResponse> call, Throwable t) {
                        // The failure of a screen already left has no screen to show it on.
                        if (!isAdded())
                            return;
                        // The message follows the app language, not the lang of the failed
                        // request.
                        if (AppUtils.getLanguage(getContext()).equals("fa")){
                            AppUtils.showMessage(scrollView,"اتصال اینترنت خود را بررسی کنید");
                        }
                        else
                            AppUtils.showMessage(scrollView,"Check Your Internet Connection");
                    }
                });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_university, container, false);
        // Both extras come from the host activity's intent, not from fragment arguments.
        Intent intent = getActivity().getIntent();
        String titleToolbar = intent.getStringExtra("universityName");
        // Must be set before the load calls below, which send it.
        positionId = intent.getStringExtra("positionID");

        descriptionText = view.findViewById(R.id.tv_des_universityfragment);
        englishCard = view.findViewById(R.id.cardviewEnglishUniversity);
        farsiCard = view.findViewById(R.id.cardviewFarsiUniversity);
        scrollView = view.findViewById(R.id.parentFragmentUniversity);

        farsiText = view.findViewById(R.id.tvFarsiUniversity);
        englishText = view.findViewById(R.id.tvEnglishUniversity);

        // The app language picks the first highlighted card and the first load: "en" picks
        // English, and any other value Persian.
        if (AppUtils.getLanguage(getContext()).equals("en")){

            englishCard.setCardBackgroundColor(Color.parseColor("#000000"));
            farsiCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
            englishText.setTextColor(Color.parseColor("#ffffff"));
            farsiText.setTextColor(Color.parseColor("#000000"));
            loadUniversity("en");
        }
        else{
            englishCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
            farsiCard.setCardBackgroundColor(Color.parseColor("#000000"));
            englishText.setTextColor(Color.parseColor("#000000"));
            farsiText.setTextColor(Color.parseColor("#ffffff"));
            loadUniversity("fa");
        }


        // Each tap changes the highlight at once and starts a new load; earlier loads are not
        // cancelled.
        englishCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                englishCard.setCardBackgroundColor(Color.parseColor("#000000"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                englishText.setTextColor(Color.parseColor("#ffffff"));
                farsiText.setTextColor(Color.parseColor("#000000"));
                loadUniversity("en");

            }
        });
        // Mirror of the English card: highlights the Persian card and loads "fa".
        farsiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                englishCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                farsiCard.setCardBackgroundColor(Color.parseColor("#000000"));
                englishText.setTextColor(Color.parseColor("#000000"));
                farsiText.setTextColor(Color.parseColor("#ffffff"));
                loadUniversity("fa");

            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


}
