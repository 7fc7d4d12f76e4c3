package app.admission;

import android.view.View;
import android.widget.Toast;

import app.data.ApplicationSummary;
import app.data.StatusResponse;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;
import com.sackcentury.shinebuttonlib.ShineButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import common.util.AppUtils;

/**
 * English-layout twin of AdmissionFavoriteListener. Un-starring deletes the favourite on the
 * server, then removes the row, and starring sends nothing.
 */
public class EnglishFavoriteListener implements ShineButton.OnCheckedChangeListener {
    public final AdmissionAdapter.EnglishAdmissionHolder holder;
    public final int position;

    public EnglishFavoriteListener(AdmissionAdapter.EnglishAdmissionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {
        holder.adapter.language = AppUtils.getLanguage(holder.adapter.context);
        if (!checked){
            // The id is taken at tap time, before the asynchronous request.
            final ApplicationSummary item = holder.adapter.items.get(position);
            String id = item.getId();
            Call<StatusResponse> call = AppController.apiService.removeFavorite(AppController.token,id);
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (response.isSuccessful()){
                        // The row goes only after the server confirms, at its index then, since
                        // an earlier removal may have shifted it. On failure the item stays, and a
                        // toast shows the server message or the connection text.
                        int index = holder.adapter.items.indexOf(item);
                        if (index != -1)
                            holder.adapter.removeItem(index);
                    }
                    else{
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
