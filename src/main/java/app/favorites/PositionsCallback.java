/*
 * Handles the reply to a positions request for FavoriteFragment. Every outcome that reaches the
 * screen re-enables admissionsButton and hides progressBar. A non-empty list replaces
 * fragment.positions and installs a new PositionAdapter on recyclerView. An empty list, an error
 * status or a network failure only shows a snackbar on scrollView. Both callbacks return early
 * once the fragment is no longer added, because getContext() and the views then belong to a screen
 * that is gone.
 */
package app.favorites;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.admission.PositionAdapter;
import app.data.Opportunity;
import app.data.OpportunityListResponse;

import common.util.AppUtils;

import java.util.List;

/**
 * Handles the positions request sent from FavoriteFragment's positionsButton click and writes
 * directly into the fragment's public fields.
 */
public class PositionsCallback implements Callback<OpportunityListResponse> {

    public final FavoriteFragment fragment;

    public PositionsCallback(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<OpportunityListResponse> call, Response<OpportunityListResponse> response) {
        // The reply of a screen already left has no screen to show it on.
        if (!fragment.isAdded())
            return;
        if (response.isSuccessful()) {

            // The loading state is reset before the empty check, so the empty branch needs no
            // reset of its own.
            fragment.admissionsButton.setEnabled(true);
            fragment.progressBar.setVisibility(View.GONE);

            // A null list and a list of size 0 both take the message branch, so this code never
            // hands an empty list to the adapter.
            if (response.body().getResponseItems() != null && response.body().getResponseItems().size() != 0) {
                // The response list becomes the fragment's positions list, which later card
                // clicks clear in place.
                fragment.positions = response.body().getResponseItems();
                List<Opportunity> positions = fragment.positions;
                //Language: 0 for Farsi, 1 otherwise
                int languageIndex = !AppUtils.getLanguage(fragment.getContext()).equals("fa") ? 1 : 0;
                // The same context goes to the adapter and, through getContext() again, to the
                // layout manager.
                Context context = fragment.getContext();
                // A new adapter and layout manager are installed on each non-empty load, replacing
                // whatever list was shown.
                fragment.positionsAdapter = new PositionAdapter(positions, context, languageIndex,"2" );
                fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false));
                fragment.recyclerView.setAdapter(fragment.positionsAdapter);
                fragment.positionsAdapter.notifyDataSetChanged();

            } else {

                // An empty result only shows a message. The adapter already set on the
                // RecyclerView is left in place.
                if (AppUtils.getLanguage(fragment.getContext()).equals("fa")) {
                    String errorMessage = "در حال حاظر اطلاعاتی وجود ندارد";
                    AppUtils.showMessage(fragment.scrollView, errorMessage);
                } else {
                    String errorMessage = "There is no information";
                    AppUtils.showMessage(fragment.scrollView, errorMessage);
                }

            }

        } else {

            fragment.admissionsButton.setEnabled(true);
            fragment.progressBar.setVisibility(View.GONE);
            // errorMessage consumes the error body when it reads it, so this is the one place the
            // reply's error text can be taken from.
            AppUtils.showMessage(fragment.scrollView, AppUtils.errorMessage(response));

        }

    }

    @Override
    public void onFailure(Call<OpportunityListResponse> call, Throwable t) {

        // On network failure, the loading state is reset and a message is shown in the current
        // language, unless the screen was already left.
        if (!fragment.isAdded())
            return;
        // The language is read only after the isAdded check, since getContext() gives null once
        // the fragment is detached and no preferences can be read from it.
        String language = AppUtils.getLanguage(fragment.getContext());
        fragment.progressBar.setVisibility(View.GONE);
        fragment.admissionsButton.setEnabled(true);
        if (language.equals("fa")) {
            String messageError = "اتصال اینترنت خود را بررسی کنید";
            AppUtils.showMessage(fragment.scrollView, messageError);
        } else {
            String messageError = "Check Your Internet Connection";
            AppUtils.showMessage(fragment.scrollView, messageError);
        }
    }
}
