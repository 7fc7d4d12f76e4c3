/*
 * Removes an opportunity from the favorites when its star is unchecked in an English-layout row.
 * Once the server answers with success, it drops the row from the adapter. Checking the star sends
 * nothing.
 */
package app.admission;

import android.view.View;

import androidx.annotation.NonNull;

import app.data.Opportunity;
import app.data.StatusResponse;

import com.eldetec.forsat.API.AppController;
import com.sackcentury.shinebuttonlib.ShineButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PositionEnglishFavoriteListener implements ShineButton.OnCheckedChangeListener {

    private final PositionAdapter.PositionEnglishHolder holder;
    private final int position;

    public PositionEnglishFavoriteListener(PositionAdapter.PositionEnglishHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {

        if (!checked) {
            if (holder.adapter.items.size() != 0) {
                // Holding the object, not just the index, is what lets the callback find the row
                // again later.
                final Opportunity item = holder.adapter.items.get(position);
                String opportunityId = item.getId();
                // Sent with the shared AppController token; the callback reads only the HTTP
                // success flag, never the body.
                Call<StatusResponse> call = AppController.apiService.removeFavorite(AppController.token, opportunityId);

                call.enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
                        if (response.isSuccessful()) {
                            // Removal waits for a successful response, and takes the row's index
                            // then, since an earlier removal may have shifted it. A failed call
                            // leaves the row in place with its star unchecked.
                            int index = holder.adapter.items.indexOf(item);
                            // -1 means the item has already left the list, for example when an
                            // earlier successful removal for the same item removed it first;
                            // nothing is removed then.
                            if (index != -1) {
                                holder.adapter.removeItem(index);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {

                    }
                });
            } else {
                // With an empty list there is nothing to remove, so the star is set back to
                // checked.
                holder.favoriteButton.setChecked(true);
            }
        }
    }
}
