/*
 * Validates the search form on a HomeFragment and, when the form is complete, opens
 * PostionListActivity with the chosen fields, country text and joined degree ids. It reads and
 * writes the fragment's public fields directly, so it works on whatever state the form holds at
 * click time. Empty degree ids stop it at once; a missing country or field only shows an error,
 * and the last check decides between starting the activity and showing a fill-all message.
 */
package app.favorites;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eldetec.forsat.Activites.PostionListActivity;

import common.util.AppUtils;

public class SearchClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Update degreeIds with selected degree IDs
        fragment.degreeIds = fragment.joinWithComma(fragment.degreeSelections);
        // countryInput takes the countryAutoComplete text, while degreeIds above holds the joined
        // degree ids.
        fragment.countryInput = fragment.countryAutoComplete.getText().toString();

        // Get the current language
        String language = AppUtils.getLanguage(fragment.getContext());

        // Validate input and show appropriate error messages
        if (TextUtils.isEmpty(fragment.degreeIds) || fragment.degreeIds.equals("")) {
            int degreeSize = fragment.degreeSelections.size();
            // The required label shows only when nothing is selected; it is hidden if selections
            // exist but join to an empty string.
            fragment.requiredDegreesTextView.setVisibility(degreeSize == 0 ? View.VISIBLE : View.GONE);
            return;
        }

        // This only marks the field; it does not return, so the later checks still run.
        if (TextUtils.isEmpty(fragment.countryAutoComplete.getText())) {
            if (language.equals("en")) {
                fragment.countryAutoComplete.setError("required!");
            } else {
                fragment.countryAutoComplete.setError(" فیلد اجباری");
            }
        }

        if (fragment.selectedFields.size() == 0) {
            String errorMessage = language.equals("en") ? "Choose a Field" : "حداقل یک رشته تحصیلی انتخاب کنید";
            AppUtils.showMessage(fragment.nestedScrollView, errorMessage);
        }

        // Proceed with PositionListActivity if all input is valid
        if (!fragment.countryInput.equals("") && fragment.selectedFields.size() != 0 && !fragment.degreeIds.equals("")) {
            Intent intent = new Intent(v.getContext(), PostionListActivity.class);
            intent.putExtra("state", "1");
            intent.putExtra("fields", fragment.selectedFields);
            intent.putExtra("countryInput", fragment.countryInput);
            intent.putExtra("degreeID", fragment.degreeIds);
            v.getContext().startActivity(intent);
        } else {
            String errorMessage = language.equals("en") ? "please fill all parameters" : "مقادیر مربوطه را کامل کنید";
            AppUtils.showMessage(fragment.nestedScrollView, errorMessage);
        }
    }
}
