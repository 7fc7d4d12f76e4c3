/*
 * Sends each star toggle of an AdmissionListAdapter row to the server: checking adds the program's
 * record id as a favorite, and unchecking removes it. The list is never edited, and a failed
 * request only shows a toast, so the star keeps the state the user set.
 */
package app.admission;

import android.view.View;
import android.widget.Toast;

import app.data.ProgramItem;
import app.data.StatusResponse;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;
import com.sackcentury.shinebuttonlib.ShineButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ListFavoriteListener implements ShineButton.OnCheckedChangeListener {
    public final AdmissionListAdapter.AdmissionHolder holder;
    /**
     * Index fixed at bind time and read when the star changes.
     */
    public final int position;

    public ListFavoriteListener(AdmissionListAdapter.AdmissionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {

        // The adapter's list is read at toggle time, so the item is whichever one sits at position
        // then.
        List<ProgramItem> items = holder.adapter.items;
        Call<StatusResponse> call;
        if (checked){

            // The record id is the key for both adding and removing, so the server receives the
            // same id either way.
            String programID= items.get(position).getRecordId();
            call = AppController.apiService.addFavorite(AppController.token,programID);
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    // A rejected add shows the server's message, as a rejected removal does.
                    if (!response.isSuccessful()){
                        Toast.makeText(holder.adapter.context,response.message(),Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {

                    // A network failure shows the connection string resource rather than a server
                    // message.
                    Toast.makeText(holder.adapter.context, R.string.internet_connection,Toast.LENGTH_SHORT).show();
                }
            });
        }
        else{

            String id = items.get(position).getRecordId();
            call = AppController.apiService.removeFavorite(AppController.token,id);
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    // A rejected removal shows the server's message, and a network failure the
                    // connection toast, as for an add.
                    if (!response.isSuccessful()){
                        Toast.makeText(holder.adapter.context,response.message(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    Toast.makeText(holder.adapter.context, R.string.internet_connection,Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


}
