/*
 * Shows the user's favourite items in one list, with two cards that switch between admissions and
 * positions. onCreateView binds the views, highlights the admissions card and calls
 * loadAdmissions. loadAdmissions sends an async request through AppController.apiService with the
 * stored token and language, and showList puts the result in the recycler view. The positions card
 * sends its own request and passes the reply to PositionsCallback, which writes this fragment's
 * positions list. While one request is pending, the other card is disabled until a callback
 * re-enables it. The language tabs save a code, set the locale and refresh the fragment through
 * the parent fragment manager.
 */
package app.favorites;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.admission.AdmissionAdapter;
import app.admission.PositionAdapter;
import app.data.ApplicationSummary;
import app.data.ApplicationListResponse;
import app.data.Opportunity;
import app.data.OpportunityListResponse;

import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragment extends Fragment {

    public ProgressBar progressBar;
    public CardView admissionsButton ;
    public CardView positionsButton;
    public AppCompatTextView positionsLabel ;
    public AppCompatTextView  admissionsLabel;
    public RecyclerView recyclerView ;
    public AdmissionAdapter admissionsAdapter;
    public PositionAdapter positionsAdapter ;
    /**
     * Shared with PositionsCallback, which fills it when a positions reply arrives; both tab
     * handlers clear it before a new request.
     */
    public List<Opportunity> positions = new ArrayList<>();
    /**
     * On a non-empty reply this field is replaced by the response's own list rather than filled in
     * place.
     */
    public List<ApplicationSummary> admissions = new ArrayList<>();
    public NestedScrollView scrollView;

    //Language
    public AppCompatTextView farsiTab, englishTab;
    /**
     * Holds the mutated background of whichever language tab was highlighted in onCreateView.
     */
    public GradientDrawable tabBackground;


    /**
     * Static, so the fragment is passed in explicitly for use from callbacks. Each call builds a
     * new AdmissionAdapter and layout manager instead of updating the old adapter. For example, a
     * saved code "en" gives index 1.
     */
    public static void showList(FavoriteFragment fragment, List<ApplicationSummary> admissionsList) {
        //Language: 0 for Farsi, 1 otherwise
        int languageIndex = !AppUtils.getLanguage(fragment.getContext()).equals("fa") ? 1 : 0;
        fragment.admissionsAdapter = new AdmissionAdapter(admissionsList,fragment.getContext(), languageIndex);
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false));
        fragment.recyclerView.setAdapter(fragment.admissionsAdapter);


    }

    /**
     * Disables positionsButton until a callback runs. Both callbacks re-enable it and hide the
     * progress bar while the screen is shown, so any new path must do the same or the card stays
     * locked.
     */
    public final void loadAdmissions() {
        // The token is read from the static AppController field when the call is made, so a token
        // set later is picked up on the next load.
        String token = AppController.token;
        String language = AppUtils.getLanguage(getContext());
        Call<ApplicationListResponse> call = AppController.apiService.getFavoriteAdmissions( token, language);
        // The positions card is disabled before the request is queued, so two list requests cannot
        // overlap on the one recycler view.
        positionsButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<ApplicationListResponse>() {
            @Override
            public void onResponse(Call<ApplicationListResponse> call, Response<ApplicationListResponse> response) {
                // The reply of a screen already left has no screen to show it on.
                if (!isAdded())
                    return;
                // Validating if the response is successful.
                if (response.isSuccessful()) {
                    // The progress bar is hidden and the card unlocked before the body is checked,
                    // so both the data path and the empty path leave the screen usable.
                    progressBar.setVisibility(View.GONE);
                    positionsButton.setEnabled(true);
                    // validating the response.
                    if (response.body().getResponseItems() != null && response.body().getResponseItems().size() != 0) {
                        admissions = response.body().getResponseItems();
                        showList(FavoriteFragment.this, admissions);
                        admissionsAdapter.notifyDataSetChanged();
                    } else {
                        String language = AppUtils.getLanguage(getContext());
                        // An empty list is still shown, so rows from a previous load are removed
                        // before the message is shown; the message text is chosen by whether the
                        // saved code is "fa".
                        admissions.clear();
                        admissions = new ArrayList<>();
                        showList(FavoriteFragment.this, admissions);
                        admissionsAdapter.notifyDataSetChanged();
                        if (language.equals("fa")) {
                            String messageError = "در حال حاظر اطلاعاتی وجود ندارد";
                            AppUtils.showMessage(scrollView, messageError);
                        } else {
                            String messageError = "There is no information";
                            AppUtils.showMessage(scrollView, messageError);
                        }
                    }

                } else {
                    positionsButton.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    // For a non-2xx status, the message shown is built from the response by
                    // AppUtils.errorMessage.
                    AppUtils.showMessage(scrollView, AppUtils.errorMessage(response));

                }
            }

            @Override
            public void onFailure(Call<ApplicationListResponse> call, Throwable t) {
                if (!isAdded())
                    return;

                // Retrofit calls onFailure when no HTTP response is obtained, such as a network
                // error, so a connection message is shown instead of a server one.
                String language = AppUtils.getLanguage(getContext());
                progressBar.setVisibility(View.GONE);
                positionsButton.setEnabled(true);
                if (language.equals("fa")) {
                    String messageError = "اتصال اینترنت خود را بررسی کنید";
                    AppUtils.showMessage(scrollView, messageError);
                } else {
                    String messageError = "Check Your Internet Connection";
                    AppUtils.showMessage(scrollView, messageError);
                }
            }
        });
    }

    /**
     * The card colours set here highlight admissionsButton. That is the same state
     * admissionsButton's click handler sets before it calls loadAdmissions().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        // Every view used by loadAdmissions and the handlers is looked up here, before
        // loadAdmissions runs at the end of binding.
        recyclerView  = view.findViewById(R.id.recyclerview_like);

        // language property with id
        farsiTab = view.findViewById(R.id.tvFarsiFavoriteFragment);
        englishTab = view.findViewById(R.id.tvEnglishFavoriteFragment);

        // Admissions & Positions buttons
        admissionsButton = view.findViewById(R.id.radioButton_Admissions);
        positionsButton = view.findViewById(R.id.radioButton_Positions);
        admissionsLabel = view.findViewById(R.id.tvAdmissionsFavorite);
        positionsLabel = view.findViewById(R.id.tvPositionsFavorite);

        //check Data and message
        progressBar = view.findViewById(R.id.pbFavoriteFragment);

        //scroll View
        scrollView = view.findViewById(R.id.id_fragment_favorite);

        //default mode
        // change background and text  if positions load
        positionsButton.setCardBackgroundColor(Color.parseColor("#ffffff"));
        // Positions starts unhighlighted: white card with black text.
        positionsLabel.setTextColor(Color.parseColor("#000000"));
        // change background and text  if admissions load
        admissionsButton.setCardBackgroundColor(Color.parseColor("#ffaa00"));
        admissionsLabel.setTextColor(Color.parseColor("#ffffff"));

        // This must come after progressBar, positionsButton and scrollView are bound, because
        // loadAdmissions touches all three at once.
        loadAdmissions();


        //Language Tabs

        if (AppUtils.getLanguage(getContext()).equals("fa")) {
            // mutate() gives this view its own drawable, so recolouring it does not change other
            // views that share the same background resource. The cast requires the tab background
            // to be a GradientDrawable.
            tabBackground = (GradientDrawable) farsiTab.getBackground().mutate();
            tabBackground.setColor(Color.parseColor("#ffaa00"));
            AppUtils.saveLanguage(getContext(), "fa");
        } else {
            // Any saved code other than "fa" is treated as English here and saved back as "en".
            tabBackground = (GradientDrawable) englishTab.getBackground().mutate();
            tabBackground.setColor(Color.parseColor("#ffaa00"));
            AppUtils.saveLanguage(getContext(), "en");
        }



        englishTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backgrounds are fetched on each click, so the handler works on whatever drawable
                // the tab has at that moment.
                GradientDrawable englishTabBackground = (GradientDrawable) englishTab.getBackground().mutate();
                GradientDrawable farsiTabBackground = (GradientDrawable) farsiTab.getBackground().mutate();

                // English already saved counts as already selected: only a toast is shown, and
                // nothing is saved or reloaded.
                if (!AppUtils.getLanguage(getContext()).equals("fa")) {
                    Toast.makeText(getContext(), "The current language of the program is English", Toast.LENGTH_SHORT).show();
                } else {
                    // The chosen tab gets the accent colour and the other is reset to the light
                    // shade. The new code is saved and the locale set before the refresh, so the
                    // recreated fragment reads the new language.
                    englishTabBackground.setColor(Color.parseColor("#ffaa00"));
                    farsiTabBackground.setColor(Color.parseColor("#fff5f0"));
                    AppUtils.saveLanguage(getContext(), "en");
                    AppUtils.setLocale("en", getContext());
                    AppUtils.refreshFragment("FavoriteFragment", getParentFragmentManager());

                }
            }
        });


        farsiTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GradientDrawable englishTabBackground = (GradientDrawable) englishTab.getBackground().mutate();
                GradientDrawable farsiTabBackground = (GradientDrawable) farsiTab.getBackground().mutate();

                // Mirrors the English handler: only a saved "fa" counts as already selected, so
                // any other code switches to Farsi.
                if (AppUtils.getLanguage(getContext()).equals("fa")) {
                    Toast.makeText(getContext(), "زبان فعلی برنامه فارسی است", Toast.LENGTH_SHORT).show();
                } else {
                    farsiTabBackground.setColor(Color.parseColor("#ffaa00"));
                    englishTabBackground.setColor(Color.parseColor("#fff5f0"));
                    AppUtils.saveLanguage(getContext(), "fa");
                    AppUtils.setLocale("fa", getContext());
                    AppUtils.refreshFragment("FavoriteFragment", getParentFragmentManager());

                }

            }
        });


        //change Tabs
        positionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // change background and text if positions load
                positionsButton.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                positionsLabel.setTextColor(Color.parseColor("#ffffff"));

                // change background and text  if admissions load
                admissionsButton.setCardBackgroundColor(Color.parseColor("#ffffff"));
                admissionsLabel.setTextColor(Color.parseColor("#000000"));

                // Both lists are emptied before the request, so nothing from the previous tab
                // stays behind.
                positions.clear();
                admissions.clear();
                String token = AppController.token;
                String language = AppUtils.getLanguage(getContext());
                // PositionsCallback re-enables admissionsButton on every path while the screen is
                // shown: success, error status and failure.
                admissionsButton.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);

                Call<OpportunityListResponse> call = AppController.apiService.getFavoritePrograms(token, language);
                // The callback holds this fragment and writes its positions list and adapter when
                // the response arrives.
                call.enqueue(new PositionsCallback(FavoriteFragment.this));


            }

        });

        // Restores the same highlight as the default state and reloads admissions.
        admissionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                admissionsButton.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                admissionsLabel.setTextColor(Color.parseColor("#ffffff"));
                positionsButton.setCardBackgroundColor(Color.parseColor("#ffffff"));
                positionsLabel.setTextColor(Color.parseColor("#000000"));
                admissions.clear();
                positions.clear();
                // loadAdmissions() disables positionsButton, not this card, until its callback
                // runs.
                loadAdmissions();

            }

        });





        return  view;
    }


}
