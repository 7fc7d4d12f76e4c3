/*
 * Sends a program's favorite change to the server when the star in a position row is toggled. The
 * checked state picks both the request and its callback, and a single enqueue at the end sends
 * whichever pair was chosen. The program id comes from the adapter's list at the position captured
 * at bind time, and every request carries the shared AppController token.
 */
package app.admission;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.data.Program;
import app.data.StatusResponse;
import app.data.SuccessResult;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;
import com.sackcentury.shinebuttonlib.ShineButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Star toggle for PositionListAdapter rows. Checking calls addProgramFavorite, and unchecking calls
 * the same removeFavorite endpoint that opportunity rows use.
 */
public class FavoriteToggleListener implements ShineButton.OnCheckedChangeListener {

    private final PositionListAdapter.PositionHolder holder;
    private final int position;

    public FavoriteToggleListener(PositionListAdapter.PositionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {
        // The list is read when the star changes, so position indexes whatever the adapter holds
        // at that moment.
        final List<Program> items = holder.adapter.items;
        // Exactly one branch below fills call and callback, and both must be set before the
        // enqueue at the end.
        Call<StatusResponse> call;
        Callback<StatusResponse> callback;
        if (checked) {
            String programId = items.get(position).getId();
            call = AppController.apiService.addProgramFavorite(AppController.token, programId);
            callback = new Callback<StatusResponse>() {
                @Override
                public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
                    // Only a successful HTTP response reaches the body; an unsuccessful one passes
                    // with no toast, unlike the admission star.
                    if (response.isSuccessful()) {
                        SuccessResult result = response.body().getResponseItems();

                        int status = result.getIsSuccessful();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
                    // A failure while adding or removing shows the connection toast.
                    Toast.makeText(holder.adapter.context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                }
            };
        } else {
            String programId = items.get(position).getId();
            call = AppController.apiService.removeFavorite(AppController.token, programId);
            callback = new Callback<StatusResponse>() {
                @Override
                public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
                    if (response.isSuccessful()) {
                        SuccessResult result = response.body().getResponseItems();

                        int status = result.getIsSuccessful();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
                    Toast.makeText(holder.adapter.context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                }
            };
        }

        // Sends asynchronously; neither callback touches the star, so it keeps its toggled state
        // whatever the server answers.
        call.enqueue(callback);
    }
}
