/*
 * Handles a program list response for PostionListActivity without clearing itemList first. Only a
 * non-null, non-empty item list replaces itemList and is passed to showList. Other successful
 * responses show a no-information message, HTTP errors show the server error text, and onFailure
 * shows a connection message.
 */
package app.callback;

import app.data.ProgramListResponse;

import com.eldetec.forsat.Activites.PostionListActivity;

import common.util.AppUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * This variant leaves the filter dialog alone. It keeps the current positions unless the
 * response carries at least one item.
 */
public class PositionListSafeCallback implements Callback<ProgramListResponse> {
    public final PostionListActivity activity;

    public PositionListSafeCallback(PostionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ProgramListResponse> call, Response<ProgramListResponse> response) {
        // Any NullPointerException inside, such as one from a null body, is caught and its message
        // is shown on rootLayout.
        try {
            if (response.isSuccessful()) {
                if (response.body().getResponseItems() != null && response.body().getResponseItems().size() != 0) {
                    this.activity.itemList = response.body().getResponseItems();
                    // Only showList is called here; unlike PositionListCallback, listAdapter is
                    // not notified in this callback.
                    this.activity.showList(this.activity.itemList);
                    return;
                }
                if (this.activity.languageCode.equals("fa")) {
                    AppUtils.showMessage(this.activity.rootLayout, "در حال حاضر اطلاعاتی وجود ندارد");
                } else {
                    AppUtils.showMessage(this.activity.rootLayout, "There is no information!");
                }
            } else {
                AppUtils.showMessage(this.activity.rootLayout, AppUtils.errorMessage(response));
            }
        } catch (NullPointerException e) {
            AppUtils.showMessage(this.activity.rootLayout, e.getMessage().toString());
        }
    }

    @Override
    public void onFailure(Call<ProgramListResponse> call, Throwable t) {
        if (this.activity.languageCode.equals("fa")) {
            AppUtils.showMessage(this.activity.rootLayout, "اتصال اینترنت خود را بررسی کنید");
        } else {
            AppUtils.showMessage(this.activity.rootLayout, "Check Your Internet Connection");
        }
    }
}
