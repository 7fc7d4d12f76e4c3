/*
 * Handles the star of a row built for view type 0: unchecking it asks the server to remove that
 * favorite and, once the server confirms, drops the row from the adapter's list.
 */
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

public class AdmissionFavoriteListener implements ShineButton.OnCheckedChangeListener {
    public final AdmissionAdapter.AdmissionHolder holder;
    /**
     * Index at bind time, read only when the star changes.
     */
    public final int position;

    public AdmissionFavoriteListener(AdmissionAdapter.AdmissionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(View view, boolean checked) {
        holder.adapter.language = AppUtils.getLanguage(holder.adapter.context);
        // Checking the star sends nothing; only an uncheck is acted on.
        if (!checked){
            // The item is captured now so the callback can find it again with indexOf, which
            // compares by equals, even if the list has changed meanwhile.
            final ApplicationSummary item = holder.adapter.items.get(position);
            String id = item.getId();
            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callback on the main thread, so the list and adapter may be changed inside it.
            Call<StatusResponse> call = AppController.apiService.removeFavorite(AppController.token,id);
            call.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    if (response.isSuccessful()){
                        // The row is removed only after the server confirms, at its index then,
                        // since an earlier removal may have shifted it. A failed request keeps
                        // the item and shows only a toast.
                        int index = holder.adapter.items.indexOf(item);
                        if (index != -1)
                            holder.adapter.removeItem(index);

                    }
                    else{
                        // response.message() is the HTTP status message, which can be empty.
                        Toast.makeText(holder.adapter.context,response.message(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    // Reached when the request fails on the network or its response can't be
                    // processed, not on an error status code.
                    Toast.makeText(holder.adapter.context,R.string.internet_connection,Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
