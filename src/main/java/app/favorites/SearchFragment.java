/*
 * Runs a search screen where the user picks country or university mode with two cards, types a
 * name with autocomplete suggestions, and opens SearchResultActivity with that name and the mode.
 * Building the view requests the country list through CountryListCallback, which fills
 * countryNames and then calls onCountryListLoaded, so the university request starts only after the
 * country response is handled. The suggestion adapters are built over the shared countryNames and
 * universityNames lists, which the responses clear and refill. Choosing a language highlights its
 * label, saves it and rebuilds the fragment by tag so texts come out in that language.
 */
package app.favorites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.data.NameItem;
import app.data.NameItemsResponse;
import app.data.NamedFlag;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.Activites.SearchResultActivity;
import com.eldetec.forsat.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {

	public AutoCompleteTextView autoCompleteTextView;
	public AppCompatButton searchButton;
	public CardView countryCard, universityCard;
	/**
	 * Replaced wholesale by CountryListCallback with the response items, which may be null.
	 */
	public List<NamedFlag> countries;
	/**
	 * Created once in the constructor and reused across rebuilt views, which is why responses
	 * clear it before adding.
	 */
	public List<String> countryNames;
	public List<NameItem> universities;
	/**
	 * "1" selects country mode and "2" university mode; it picks the adapter and is sent to the
	 * result screen as searchID.
	 */
	public String type;
	public List<String> universityNames;
	public AppCompatTextView tvUniversity, tvCountry, tvFarsi, tvEnglish;
	/**
	 * Anchor view for messages shown from the network callbacks.
	 */
	public NestedScrollView scrollLinear;

	public SearchFragment(){
		countryNames = new ArrayList<>();
		universityNames = new ArrayList<>();
	}

	public GradientDrawable selectedLanguageBackground;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		View v=inflater.inflate(R.layout.fragment_search,container,false);
		autoCompleteTextView=v.findViewById(R.id.autocomplete_fragmentSearch);
		searchButton=v.findViewById(R.id.btn_search_search);
		countryCard=v.findViewById(R.id.radioButton_country);
		universityCard=v.findViewById(R.id.radioButton_university);
		tvUniversity=v.findViewById(R.id.tvUniversitySearch);
		tvCountry=v.findViewById(R.id.tvCountrySearch);
		scrollLinear=v.findViewById(R.id.parentFragmentSeaerch);

		autoCompleteTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The check reads universityNames whatever the current mode, so the full list
				// opens on tap only after universities have loaded.
				if (universityNames.size() != 0)
					if (universityNames != null)
						autoCompleteTextView.showDropDown();
			}
		});

		tvFarsi=v.findViewById(R.id.tvFarsiSearchFragment);
		tvEnglish=v.findViewById(R.id.tvEnglishSearchFragment);


		String language = AppUtils.getLanguage(getContext());
		if (language.equals("fa")) {

			// mutate() gives this view its own drawable state, so recolouring does not change
			// other views that share the same background; the cast expects a shape background and
			// throws otherwise.
			selectedLanguageBackground = (GradientDrawable) tvFarsi.getBackground().mutate();
			selectedLanguageBackground.setColor(Color.parseColor("#ffaa00"));
			AppUtils.setLocale("fa" , getContext());

		} else {

			selectedLanguageBackground = (GradientDrawable) tvEnglish.getBackground().mutate();
			selectedLanguageBackground.setColor(Color.parseColor("#ffaa00"));
			AppUtils.setLocale("en" , getContext());
		}


		//*********************Display English**********************//
		tvEnglish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				GradientDrawable englishBackground = (GradientDrawable) tvEnglish.getBackground().mutate();
				GradientDrawable farsiBackground = (GradientDrawable) tvFarsi.getBackground().mutate();

				// English already saved counts as active, so only a toast is shown and nothing is
				// refreshed.
				if (!AppUtils.getLanguage(getContext()).equals("fa")) {
					Toast.makeText(getContext(), "The current language of the program is English", Toast.LENGTH_SHORT).show();
				} else {

					englishBackground.setColor(Color.parseColor("#ffaa00"));
					farsiBackground.setColor(Color.parseColor("#fff5f0"));
					String fragmentTag = "SearchFragment";

					// The language is saved before the refresh so the rebuilt view reads "en" and
					// highlights English.
					AppUtils.setLocale("en" , getContext());
					AppUtils.saveLanguage(getContext() , "en");

					AppUtils.refreshFragment(fragmentTag, getParentFragmentManager());
				}
			} // (onClick(View view))
		});

		//**************Display farsi*****************//
		tvFarsi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				GradientDrawable englishBackground = (GradientDrawable) tvEnglish.getBackground().mutate();
				GradientDrawable farsiBackground = (GradientDrawable) tvFarsi.getBackground().mutate();

				if (AppUtils.getLanguage(getContext()).equals("fa")) {
					Toast.makeText(getContext(), "زبان فعلی برنامه فارسی است", Toast.LENGTH_SHORT).show();
				} else {

					farsiBackground.setColor(Color.parseColor("#ffaa00"));
					englishBackground.setColor(Color.parseColor("#fff5f0"));

					String fragmentTag = "SearchFragment";
					AppUtils.setLocale("fa" , getContext());
					AppUtils.saveLanguage(getContext() , "fa");

					AppUtils.refreshFragment(fragmentTag, getParentFragmentManager());
				}

			} /* onClick(View view)*/
		});

		// An empty list keeps countries non-null until the asynchronous response replaces it.
		countries = new ArrayList<>();
		AppController.apiService.getCountries(AppController.token)
				.enqueue(new CountryListCallback(this));

		// Every newly built view starts in country mode, whatever mode was chosen before a
		// rebuild.
		type="1";
		countryCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
		universityCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
		tvCountry.setTextColor(Color.parseColor("#ffffff"));
		tvUniversity.setTextColor(Color.parseColor("#000000"));
		autoCompleteTextView.setHint(R.string.hint_field_country);

		updateSuggestions(type);

		countryCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				countryCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
				universityCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
				tvCountry.setTextColor(Color.parseColor("#ffffff"));
				tvUniversity.setTextColor(Color.parseColor("#000000"));

				// Clearing the text keeps a query typed for one mode from being searched under the
				// other.
				autoCompleteTextView.setText("");
				autoCompleteTextView.setHint(R.string.hint_field_country);
				type="1";
				updateSuggestions(type);


			}
		});

		universityCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				universityCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
				countryCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
				tvCountry.setTextColor(Color.parseColor("#000000"));
				tvUniversity.setTextColor(Color.parseColor("#ffffff"));
				autoCompleteTextView.setText("");
				autoCompleteTextView.setHint(R.string.hint_field_University);
				type="2";
				updateSuggestions(type);


			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String language = AppUtils.getLanguage(getContext());
				// setError only marks the field; the method goes on to the check below, so empty
				// input gets both the error mark and a toast.
				if (TextUtils.isEmpty(autoCompleteTextView.getText())) {
					// Here only "en" gets English text; any other saved value gets Persian, while
					// other checks treat everything except "fa" as English.
					if (language.equals("en"))
						autoCompleteTextView.setError("required!");
					else
						autoCompleteTextView.setError(" فیلد اجباری");
				}


				String name=autoCompleteTextView.getText().toString();
				if (name.equals("")){
					if (language.equals("en"))
						Toast.makeText(getContext(), "please fill  parameter", Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(getContext(), "مقادیر مربوطه را تکمیل کنید", Toast.LENGTH_SHORT).show();

				}
				else {
					// For example, typing a university name in university mode sends name with
					// that text and searchID "2".
					Intent intentSearch = new Intent(v.getContext(), SearchResultActivity.class);

					intentSearch.putExtra("name", name);
					intentSearch.putExtra("searchID", type);
					v.getContext().startActivity(intentSearch);
				}

			}
		});

		return v;
	}


	/**
	 * universityNames is cleared before the names are added, so a view built again does not list
	 * them twice.
	 */
	public final void loadUniversities() {
		// A fresh empty list keeps universities non-null while the request is pending.
		universities = new ArrayList<>();

		AppController.apiService.getUniversities(AppController.token)
				.enqueue(new Callback<NameItemsResponse>() {
					@Override
					public void onResponse(Call<NameItemsResponse> call, Response<NameItemsResponse> response) {

						try {
							if (response.isSuccessful()) {
								universities = response.body().getResponseItems();
								// Names are cleared only on a successful response, so a failed one
								// leaves the earlier suggestions in place.
								universityNames.clear();
								if (universities != null && universities.size() != 0)
									for (int i = 0; i < universities.size(); i++)
										universityNames.add(universities.get(i).getName());
							}
						} catch (NullPointerException ex){
							// A success with a null body lands here and shows the exception
							// message instead of suggestions.
							AppUtils.showMessage(scrollLinear, ex.getMessage().toString());
						}
					}

					@Override
					public void onFailure(Call<NameItemsResponse> call, Throwable t) {
						// The failure of a screen already left has no screen to show it on.
						if (!isAdded())
							return;
						// A language other than "fa" gets the English message.
						String language = AppUtils.getLanguage(getContext());
						if(language.equals("fa"))
							AppUtils.showMessage(scrollLinear, "اتصال اینترنت خود را بررسی کنید");
						else
							AppUtils.showMessage(scrollLinear, "Check Your Internet Connection");
					}
				});

	}

	// Called after the country list response is handled; loads the universities next.
	public static void onCountryListLoaded(SearchFragment fragment) {
		// Static bridge that lets CountryListCallback, which holds only the fragment reference,
		// start the second request.
		fragment.loadUniversities();
	}

	public final void updateSuggestions(String type) {
		// Both adapters are rebuilt on each call over the shared lists; a type other than "1" or
		// "2" leaves the current adapter unchanged.
		ArrayAdapter<String> countriesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item, countryNames);
		ArrayAdapter<String> universitiesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_item, universityNames);

		if (type.equals("1"))
			autoCompleteTextView.setAdapter(countriesAdapter);
		else if (type.equals("2"))
			autoCompleteTextView.setAdapter(universitiesAdapter);
	}

}
