package app.favorites;

import g.b_2;
import g.c0;
import g.d_2;

import app.data.FlagListResponse;

import common.util.AppUtils;

/**
 * Appends each item's name from the flag list response to countryNames, then calls
 * loadFieldNames().
 */
public class FieldsCallback implements d_2<FlagListResponse> {

    public final HomeFragment fragment;

    public FieldsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<FlagListResponse> call, c0<FlagListResponse> response) {
        try {
            if (response.a()) {

                fragment.fieldItems = response.b.getResponseItems();
                if (fragment.fieldItems != null) {
                    // countryNames is appended to without being cleared first, so each successful
                    // response adds its names again.
                    for (int i = 0; i < fragment.fieldItems.size(); i++) {
                        fragment.countryNames.add(fragment.fieldItems.get(i).getName());
                    }
                }
                // Runs even when the item list is null, leaving countryNames unchanged in that
                // case.
                fragment.loadFieldNames();


            } else {
                AppUtils.showMessage(fragment.scrollView,response.b().toString());
            }
        } catch (NullPointerException e) {
            AppUtils.showMessage(fragment.scrollView,e.getMessage().toString());
        }

    }

    @Override
    public void a(b_2<FlagListResponse> call, Throwable t) {

        if (AppUtils.getLanguage(fragment.k()).equals("fa")) {
            String messageError = "اتصال اینترنت خود را بررسی کنید";
            AppUtils.showMessage(fragment.scrollView,messageError);
        } else {
            String messageError = "Check Your Internet Connection";
            AppUtils.showMessage(fragment.scrollView,messageError);
        }

    }
}
