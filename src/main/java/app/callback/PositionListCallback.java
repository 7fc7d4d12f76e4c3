/*
 * Handles a program list response for PostionListActivity, replacing its itemList and refreshing
 * listAdapter after showList. A successful response with a non-empty list shows it. An empty list
 * is shown as well and is followed by a no-information message, Persian when languageCode is "fa"
 * and English otherwise. HTTP errors show the server error text, and onFailure shows a connection
 * message.
 */
package app.callback;

import app.data.ProgramListResponse;

import com.eldetec.forsat.Activites.PostionListActivity;

import common.util.AppUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;

/**
 * Fills PostionListActivity's item list from a program list response. The filter dialog is
 * dismissed on every path.
 */
public class PositionListCallback implements Callback<ProgramListResponse> {
    public final PostionListActivity activity;

    public PositionListCallback(PostionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ProgramListResponse> call, Response<ProgramListResponse> response) {
        if (response.isSuccessful()) {
            this.activity.filterDialog.dismiss();
            // The old list object is emptied before a fresh one is assigned, so anything still
            // holding the old reference sees it cleared.
            this.activity.itemList.clear();
            this.activity.itemList = new ArrayList<>();
            // A null body returns after the reset, leaving an empty itemList without calling
            // showList or notifying the adapter.
            if (response.body() == null) {
                return;
            }
            this.activity.itemList = response.body().getResponseItems();
            if (this.activity.itemList.size() != 0) {
                this.activity.showList(this.activity.itemList);
                this.activity.listAdapter.notifyDataSetChanged();
                return;
            }
            // An empty list is still passed to showList, so the view drops earlier entries
            // before the no-information message appears.
            this.activity.showList(this.activity.itemList);
            this.activity.listAdapter.notifyDataSetChanged();
            if (this.activity.languageCode.equals("fa")) {
                AppUtils.showMessage(this.activity.rootLayout, "در حال حاضر اطلاعاتی وجود ندارد");
                return;
            } else {
                AppUtils.showMessage(this.activity.rootLayout, "There is no information!");
                return;
            }
        }
        // Reached only for an HTTP error; itemList is left as it was.
        AppUtils.showMessage(this.activity.rootLayout, AppUtils.errorMessage(response));
        this.activity.filterDialog.dismiss();
    }

    @Override
    public void onFailure(Call<ProgramListResponse> call, Throwable t) {
        this.activity.filterDialog.dismiss();
        if (this.activity.languageCode.equals("fa")) {
            AppUtils.showMessage(this.activity.rootLayout, "اتصال اینترنت خود را بررسی کنید");
        } else {
            AppUtils.showMessage(this.activity.rootLayout, "Check Your Internet Connection");
        }
    }
}
