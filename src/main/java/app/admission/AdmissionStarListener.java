/*
 * Sends an admission program's favorite change to the server whenever its star is toggled in the
 * admission list. A check calls addAdmissionFavorite and an uncheck calls removeAdmissionFavorite,
 * both with the shared AppController token and the record id of the item at the position captured
 * at bind time. Both calls run asynchronously through Retrofit, and success does nothing further.
 * Neither outcome changes the star, so a failed request leaves it in its toggled state.
 */
package app.admission;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.data.StatusResponse;
import app.data.ProgramItem;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;
import com.sackcentury.shinebuttonlib.ShineButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class AdmissionStarListener implements ShineButton.OnCheckedChangeListener {

    private final AdmissionListAdapter.AdmissionEnglishHolder holder;
    private final int position;

    public AdmissionStarListener(AdmissionListAdapter.AdmissionEnglishHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {
        // Reads the adapter's live list, so the id comes from whatever item sits at the captured
        // position when the star changes, not when the listener was made.
        final List<ProgramItem> items = holder.adapter.items;
        Call<StatusResponse> call;
        // The new checked state picks the endpoint: true adds the favorite, false removes it.
        if (checked) {
            String programId = items.get(position).getRecordId();
            call = AppController.apiService.addAdmissionFavorite(AppController.token, programId);
            // enqueue returns at once; the callbacks run later, and Retrofit on Android delivers
            // them on the main thread, where the toasts can be shown.
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
                    if (response.isSuccessful()) {
                    } else {
                        Toast.makeText(holder.adapter.context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
                    // A network failure shows the connection toast, and a rejected add the HTTP
                    // status message.
                    Toast.makeText(holder.adapter.context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            String programId = items.get(position).getRecordId();
            call = AppController.apiService.removeAdmissionFavorite(AppController.token, programId);
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
                    if (response.isSuccessful()) {
                    } else {
                        // A removal rejected by the server shows the HTTP status message, and a
                        // network failure the connection toast.
                        Toast.makeText(holder.adapter.context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
                    Toast.makeText(holder.adapter.context, R.string.internet_connection, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
