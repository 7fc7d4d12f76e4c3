/*
 * Handles the reply to a country-list request for HomeFragment. On success it stores the items in
 * fragment.countries, rebuilds fragment.countryNames from their names, and only then calls
 * fragment.loadFieldNames(), so the names are in place before that next step runs. An unsuccessful
 * status, or a NullPointerException raised while the reply is read, is shown as a snackbar on
 * nestedScrollView. A network failure shows a connection message whose language follows the saved
 * setting.
 */
package app.favorites;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.data.FlagListResponse;

import common.util.AppUtils;

/**
 * Fills countryNames with each item's name from the flag list response, then calls loadFieldNames().
 */
public class HomeCountryListCallback implements Callback<FlagListResponse> {

    public final HomeFragment fragment;

    public HomeCountryListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<FlagListResponse> call, Response<FlagListResponse> response) {
        try {
            if (response.isSuccessful()) {

                // body() is read without a null check, so a missing body ends up in the
                // NullPointerException handler below, which shows the exception's message.
                fragment.countries = response.body().getResponseItems();
                if (fragment.countries != null) {
                    // countryNames is cleared first, so a view built again does not list its names
                    // twice.
                    fragment.countryNames.clear();
                    // Names are added in the same order as the items, so index i of countryNames
                    // is always the name of countries.get(i).
                    for (int i = 0; i < fragment.countries.size(); i++) {
                        fragment.countryNames.add(fragment.countries.get(i).getName());
                    }
                }
                // Runs even when the item list is null, leaving countryNames unchanged in that
                // case.
                fragment.loadFieldNames();


            } else {
                AppUtils.showMessage(fragment.nestedScrollView,response.message().toString());
            }
        } catch (NullPointerException e) {
            AppUtils.showMessage(fragment.nestedScrollView,e.getMessage().toString());
        }

    }

    @Override
    public void onFailure(Call<FlagListResponse> call, Throwable t) {
        // The failure of a screen already left has no screen to show it on.
        if (!fragment.isAdded())
            return;

        // getLanguage falls back to "fa" when nothing was saved, so a first run gets the Farsi
        // text.
        if (AppUtils.getLanguage(fragment.getContext()).equals("fa")) {
            String messageError = "اتصال اینترنت خود را بررسی کنید";
            AppUtils.showMessage(fragment.nestedScrollView,messageError);
        } else {
            String messageError = "Check Your Internet Connection";
            AppUtils.showMessage(fragment.nestedScrollView,messageError);
        }

    }
}
