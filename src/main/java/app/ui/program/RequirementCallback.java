/*
 * Fills a RequirementFragment's four exam texts from the first item of the requirements reply and
 * stores that item in the fragment's requirement field. An empty item list leaves the views
 * unchanged. A failure shows a connection message unless the fragment is detached.
 */
package app.ui.program;

import app.data.DegreeRequirementListResponse;

import common.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequirementCallback implements Callback<DegreeRequirementListResponse> {

    public final RequirementFragment fragment;

    @Override
    public void onResponse(Call<DegreeRequirementListResponse> call, Response<DegreeRequirementListResponse> response) {

        try {
            // An empty item list leaves the views as they are.
            if (response.isSuccessful() && !response.body().getResponseItems().isEmpty()) {

                // Only the first item is used.
                fragment.requirement = response.body().getResponseItems().get(0);
                // Values are written exactly as the reply gives them, with no language handling.
                fragment.languageProficiencyText.setText(fragment.requirement.getLanguageProficiency());
                fragment.gmat.setText(fragment.requirement.getGmat());
                fragment.greGeneral.setText(fragment.requirement.getGreGeneral());
                fragment.greSubject.setText(fragment.requirement.getGreSubject());

            }

        } catch (NullPointerException ex) {
            // A null body, list or item ends here, after any views already filled. The exception
            // message is shown on the scroll view.
            AppUtils.showMessage(fragment.scrollView, ex.getMessage().toString());
        }
    }

    public RequirementCallback(RequirementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<DegreeRequirementListResponse> call, Throwable t) {
        // The failure of a screen already left has no screen to show it on.
        if (!fragment.isAdded())
            return;

        // The message language follows the current setting.
        String language = AppUtils.getLanguage(fragment.getContext());
        if (language.equals("fa"))
            AppUtils.showMessage(fragment.scrollView, "اتصال اینترنت خود را بررسی کنید");
        else
            AppUtils.showMessage(fragment.scrollView, "Check Your Internet Connection");
    }
}
