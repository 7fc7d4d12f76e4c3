/*
 * Handles star changes in PositionListAdapter's English rows by calling the favorite API. Checking
 * the star sends addFavorite and unchecking sends removeFavorite, each with AppController.token
 * and the program's id, queued asynchronously through Retrofit. The response result is never
 * applied to the row, and a failure only shows a toast. Nothing reverts or re-syncs the star, so
 * its state can differ from the server's.
 */
package app.admission;

import android.view.View;
import android.widget.Toast;

import app.data.StatusResponse;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;
import com.sackcentury.shinebuttonlib.ShineButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Sends the star's new state to the server for the program at the position captured when the row
 * was bound.
 */
public class EnglishFavoriteToggleListener implements ShineButton.OnCheckedChangeListener {

    /**
     * Supplies the adapter's items and context when the star changes.
     */
    public final PositionListAdapter.EnglishPositionHolder holder;
    /**
     * Captured at bind time. A recycled holder gets a new listener with the new position on its
     * next bind.
     */
    public final int position;

    public EnglishFavoriteToggleListener(PositionListAdapter.EnglishPositionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {

        // The list is read when the star changes, not when it was bound, so the captured position
        // must still be valid in it.
        List<app.data.Program> items = holder.adapter.items;
        if (checked) {
            // The id is read before the call is queued, so list changes after this point do not
            // affect the request.
            String programId = items.get(position).getId();
            Call<StatusResponse> call = AppController.apiService.addFavorite(AppController.token, programId);
            // enqueue returns at once, and the callbacks run later. By then the row may have been
            // recycled or the screen closed.
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    // A null body, response items or value throws NullPointerException here, on
                    // the thread Retrofit delivers callbacks to.
                    if (response.isSuccessful()) {
                        // The value is only unboxed, not used
                        response.body().getResponseItems().getIsSuccessful().intValue();
                    }

                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    // A failed add or remove shows the connection message, and in both cases
                    // the star keeps its new state.
                    Toast.makeText(holder.adapter.context, R.string.internet_connection, Toast.LENGTH_SHORT).show();

                }
            });

        } else {
            String programId = items.get(position).getId();
            // The remove path mirrors the add path, with removeFavorite in place of addFavorite.
            Call<StatusResponse> call = AppController.apiService.removeFavorite(AppController.token, programId);
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (response.isSuccessful()) {
                        response.body().getResponseItems().getIsSuccessful().intValue();
                    }

                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    Toast.makeText(holder.adapter.context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
}
