/*
 * Builds the home search screen: onCreateView inflates the layout, binds its views to public
 * fields, highlights and applies the saved language, starts the country fetch and attaches
 * separate listener classes. Those listeners share state through this fragment's public fields,
 * recoloring cards and editing the selection flags, degreeSelections and selectedFields directly.
 * The autocomplete adapters wrap fieldNames and countryNames, and loadFieldNames refills
 * fieldNames in place when its response arrives.
 */
package app.favorites;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;
import com.cunoraz.tagview.TagView;

import common.util.AppUtils;
import app.data.NameEntry;
import app.data.NameListResponse;
import app.data.NamedFlag;
import app.ui.TagItem;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    public CardView bachelorCard, masterCard, phdCard, postDocCard, internshipCard, allCard;
    public AppCompatTextView requiredDegreesTextView, tvEnglish, tvFarsi;
    public AutoCompleteTextView fieldAutoComplete, countryAutoComplete;
    public AppCompatButton searchButton;
    public TagView fieldTagView;
    /**
     * Per-card toggle state. The bachelor and master listeners flip their own flags, and the all
     * card's listener resets the five degree flags to false when it turns on.
     */
    public boolean allSelected = false, bachelorSelected = false, masterSelected = false, phdSelected = false, postDocSelected = false, internshipSelected = false;
    /**
     * Backing lists of the autocomplete adapters. loadFieldNames clears and refills fieldNames
     * instead of assigning a new list, so the adapter keeps wrapping the same object.
     */
    public List<String> fieldNames = new ArrayList<>(), countryNames = new ArrayList<>();
    public List<NameEntry> fields;
    public List<NamedFlag> countries;
    /**
     * Holds degree codes as strings: "1" for bachelor and "2" for master. The all card fills in
     * exactly "1" to "5", and the degree listeners check allSelected to leave that state.
     */
    public List<String> degreeSelections = new ArrayList<>();
    public NestedScrollView nestedScrollView;
    public String countryInput = "", degreeIds = "";
    /**
     * Field names picked from the autocomplete. FieldItemClickListener appends without checking
     * for duplicates, and the tag delete listener removes by text, which drops only the first
     * equal entry.
     */
    public ArrayList<String> selectedFields = new ArrayList<>();
    public GradientDrawable selectedLanguageBackground;

    public HomeFragment() { // Required empty public constructor
        int sdk = Build.VERSION.SDK_INT;
    }

    /**
     * Fetches domain names asynchronously and puts them in fieldNames in place of the earlier ones.
     * fields is reset first, so it stays an empty list until the response arrives.
     */
    public final void loadFieldNames() {
        // Reset before the request, so anything reading fields during the call sees no entries
        // instead of the previous load.
        fields = new ArrayList<>();
        Call<NameListResponse> call = AppController.apiService.getAllDomains(AppController.token);
        // enqueue returns at once; the result comes later through onResponse or onFailure.
        call.enqueue(new Callback<NameListResponse>() {
            @Override
            public void onResponse(Call<NameListResponse> call, Response<NameListResponse> response) {
                try {
                    if (response.isSuccessful()) { // If API response is successful
                        // A successful response whose item list is null or empty still replaces
                        // fields, but leaves fieldNames as it was.
                        fields = response.body().getResponseItems();
                        if (fields != null && fields.size() != 0) {
                            // Clearing first makes this a replacement, so a repeat load does not
                            // append a second copy of every name.
                            fieldNames.clear();
                            for (int i = 0; i < fields.size(); i++) {
                                String fieldName = fields.get(i).getName();
                                fieldNames.add(fieldName);
                            }
                        }
                    } else { // Unsuccessful response from API
                        AppUtils.showMessage(nestedScrollView, response.message().toString());
                    }
                } catch (NullPointerException e) { // Catch NullPointerException for errors with null object.
                    AppUtils.showMessage(nestedScrollView, e.getMessage().toString());
                }
            }

            @Override
            public void onFailure(Call<NameListResponse> call, Throwable t) {
                // The failure of a screen already left has no screen to show it on.
                if (!isAdded())
                    return;
                // Any saved language other than "fa" gets the English message.
                if (AppUtils.getLanguage(getContext()).equals("fa")) {
                    AppUtils.showMessage(nestedScrollView, "اتصال اینترنت خود را بررسی کنید");
                } else {
                    AppUtils.showMessage(nestedScrollView, "Check Your Internet Connection");
                }
            }
        });

    }

    /**
     * Joins items with commas and no trailing delimiter: for ["1", "3"], i=0 appends "1" and a
     * comma, then i=1 appends "3" and stops, giving "1,3". An empty list gives an empty string.
     */
    public final String joinWithComma(List<String> input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.size(); i++) {
            sb.append(input.get(i));
            if (i != input.size() - 1) {
                sb.append(","); // Add delimiter.
            }
        }
        return sb.toString();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // The id suffixes line up with the codes the listeners store in degreeSelections, as
        // bachelor adds "1" and master adds "2".
        bachelorCard = rootView.findViewById(R.id.checkbox_bachelor_1);
        masterCard = rootView.findViewById(R.id.checkbox_master_2);
        requiredDegreesTextView = rootView.findViewById(R.id.tvRequiredDegrees);
        phdCard = rootView.findViewById(R.id.checkbox_phd_3);
        postDocCard = rootView.findViewById(R.id.checkbox_postDoc_4);
        internshipCard = rootView.findViewById(R.id.checkbox_internship_5);
        allCard = rootView.findViewById(R.id.checkbox_all);
        fieldAutoComplete = rootView.findViewById(R.id.autocomplete_field_fragmentHome);
        countryAutoComplete = rootView.findViewById(R.id.autocomplete_country_fragmentHome);
        searchButton = rootView.findViewById(R.id.btnSearchHome);
        tvFarsi = rootView.findViewById(R.id.tvFarsiHomeFragment);
        tvEnglish = rootView.findViewById(R.id.tvEnglishHomeFragment);
        AppCompatTextView tvAll = rootView.findViewById(R.id.tvAllHomeFragment);
        AppCompatTextView tvMaster = rootView.findViewById(R.id.tvMasterHomeFragment);
        AppCompatTextView tvInternship = rootView.findViewById(R.id.tvInternshipHomeFragment);
        AppCompatTextView tvPostdoc = rootView.findViewById(R.id.tvPostdocHomeFragment);
        AppCompatTextView tvBachelor = rootView.findViewById(R.id.tvBachelorHomeFragment);
        AppCompatTextView tvPhd = rootView.findViewById(R.id.tvPhdHomeFragment);
        fieldTagView = rootView.findViewById(R.id.tagViewField);
        nestedScrollView = rootView.findViewById(R.id.id_fragment_home);

        // Highlight the button of the saved language and apply it
        if (AppUtils.getLanguage(getContext()).equals("fa")) {
            // mutate() gives this view its own drawable state, so the color change does not spread
            // to other views built from the same background resource.
            selectedLanguageBackground = (GradientDrawable) tvFarsi.getBackground().mutate();
            selectedLanguageBackground.setColor(Color.parseColor("#FFAA00"));
            // The saved language is applied again each time the view is created, not only when a
            // language button is tapped.
            AppUtils.setLocale("fa", getContext());
        } else {
            selectedLanguageBackground = (GradientDrawable) tvEnglish.getBackground().mutate();
            selectedLanguageBackground.setColor(Color.parseColor("#FFAA00"));
            AppUtils.setLocale("en", getContext());
        }

        // The fragment's fields outlive its view; when the input is empty, earlier picks are
        // dropped so selectedFields matches the newly inflated, empty tag view.
        if (fieldAutoComplete.getText().toString().equals(""))
            selectedFields.clear();
        countries = new ArrayList<>();

        // The country list loads asynchronously through HomeCountryListCallback. Until it returns,
        // countries is empty.
        AppController.apiService.getAllCountries(AppController.token).enqueue(new HomeCountryListCallback(this));

        // Both adapters are built over the name lists themselves, so names loaded later into those
        // lists are what the drop-downs offer.
        final ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item, countryNames);
        final ArrayAdapter<String> fieldAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item, fieldNames);
        fieldAutoComplete.setAdapter(fieldAdapter);
        countryAutoComplete.setAdapter(countryAdapter);

        fieldAutoComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drop-down opens on a tap only once some names have loaded.
                if (fieldNames.size() != 0 && fieldNames != null) {
                    fieldAutoComplete.showDropDown();
                }
            }
        });


        countryAutoComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countryNames.size() != 0 && countryNames != null) {
                    countryAutoComplete.showDropDown();
                }
            }
        });

        // Removes by position from the view and by text from selectedFields, keeping the two in
        // step.
        fieldTagView.setOnTagDeleteListener(new TagView.OnTagDeleteListener() {
            @Override
            public void onTagDeleted(TagView tagView, TagItem tag, int position) {
                fieldTagView.remove(position);
                selectedFields.remove(tag.text);
            }
        });

        Drawable enActiveBG = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.background_active_textview);
        Drawable enInactiveBG = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.background_inactive_textview);

        // Each listener receives this fragment and reads or writes its public fields, so they are
        // attached only after every view above is bound.
        fieldAutoComplete.setOnItemClickListener(new FieldItemClickListener(this));
        tvEnglish.setOnClickListener(new EnglishClickListener(this));
        tvFarsi.setOnClickListener(new FarsiClickListener(this));
        allCard.setOnClickListener(new AllCategoryClickListener(this));
        bachelorCard.setOnClickListener(new BachelorClickListener(this));
        masterCard.setOnClickListener(new MasterClickListener(this));
        phdCard.setOnClickListener(new PhdClickListener(this));
        postDocCard.setOnClickListener(new PostDocClickListener(this));
        internshipCard.setOnClickListener(new InternshipClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));

        return rootView;
    }
}
