/*
 * Handles a repeated admission list request for AdmissionListActivity, using the same activity
 * fields as AdmissionListCallback. It keeps the previous admissions unless the response carries a
 * non-null item list. Non-empty items are shown through showAdmissions and admissionAdapter is
 * refreshed. Empty or null items produce a no-information message, Persian when language is "fa"
 * and English otherwise. onFailure hides the progress bar and shows a connection message, leaving
 * the filter dialog open.
 */
package app.callback;

import android.view.View;

import app.data.GenericListResponse;

import com.eldetec.forsat.Activites.AdmissionListActivity;

import common.util.AppUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;

public class AdmissionListReloadCallback implements Callback<GenericListResponse> {
    public final AdmissionListActivity activity;

    public AdmissionListReloadCallback(AdmissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GenericListResponse> call, Response<GenericListResponse> response) {
        // Unlike AdmissionListCallback, an HTTP error here also dismisses the filter dialog before
        // the error text is shown.
        if (!response.isSuccessful()) {
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.filterDialog.dismiss();
            AppUtils.showMessage(this.activity.parentLayout, AppUtils.errorMessage(response));
            return;
        }
        this.activity.progressBar.setVisibility(View.GONE);
        // A null body returns without a message and without touching admissions or the dialog, so
        // the earlier list stays on screen.
        if (response.body() == null) {
            return;
        }
        if (response.body().getResponseItems() != null) {
            // The empty list is replaced on the next line, so admissions always ends up as the
            // response's list on this path.
            this.activity.admissions = new ArrayList<>();
            this.activity.admissions = response.body().getResponseItems();
            if (this.activity.admissions.size() != 0 && this.activity.admissions != null) {
                AdmissionListActivity.showAdmissions(this.activity, this.activity.admissions);
                this.activity.admissionAdapter.notifyDataSetChanged();
                this.activity.filterDialog.dismiss();
                return;
            }
            this.activity.filterDialog.dismiss();
            if (this.activity.language.equals("fa")) {
                AppUtils.showMessage(this.activity.parentLayout, "در جال حاضر اطلااعاتی وجود ندارد");
                return;
            } else {
                AppUtils.showMessage(this.activity.parentLayout, "There is no information!");
                return;
            }
        }
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.filterDialog.dismiss();
        if (this.activity.language.equals("fa")) {
            AppUtils.showMessage(this.activity.parentLayout, "در جال حاضر اطلااعاتی وجود ندارد");
        } else {
            AppUtils.showMessage(this.activity.parentLayout, "There is no information!");
        }
    }

    @Override
    public void onFailure(Call<GenericListResponse> call, Throwable t) {
        this.activity.progressBar.setVisibility(View.GONE);
        if (this.activity.language.equals("fa")) {
            AppUtils.showMessage(this.activity.parentLayout, "اتصال اینترنت خود را بررسی کنید");
        } else {
            AppUtils.showMessage(this.activity.parentLayout, "Check Your Internet Connection");
        }
    }
}
