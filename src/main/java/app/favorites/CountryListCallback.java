package app.favorites;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import common.util.AppUtils;

import app.data.FlagListResponse;

// Collects the country names for the search fragment, then starts loading the universities.
public class CountryListCallback implements Callback<FlagListResponse> {

    /**
     * The fragment's country fields are written directly from this callback.
     */
    public final SearchFragment fragment;

    public CountryListCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onResponse(Call<FlagListResponse> call, Response<FlagListResponse> response) {
		try {
			// Names replace those in countryNames, which the country adapter already wraps, so a
			// view built again does not list them twice.
			if (response.isSuccessful()) {
				fragment.countries = response.body().getResponseItems();
				fragment.countryNames.clear();

				if (fragment.countries != null && fragment.countries.size() != 0)
					for (int i = 0; i < fragment.countries.size(); i++)
						fragment.countryNames.add(fragment.countries.get(i).getName());
			}
			// Skipped when a null body throws above, so universities then stay unloaded.
			SearchFragment.onCountryListLoaded(fragment);
		} catch (NullPointerException ex) {
			AppUtils.showMessage(fragment.scrollLinear, ex.getMessage().toString());
		}
	}

	/**
	 * No retry is made, and universities are not requested after this failure.
	 */
	@Override
	public void onFailure(Call<FlagListResponse> call, Throwable t) {
		// The failure of a screen already left has no screen to show it on.
		if (!fragment.isAdded())
			return;
		String language = AppUtils.getLanguage(fragment.getContext());
		if (language.equals("fa"))
			AppUtils.showMessage(fragment.scrollLinear, "اتصال اینترنت خود را بررسی کنید");
		else
			AppUtils.showMessage(fragment.scrollLinear, "Check Your Internet Connection");
	}

}
