/*
 * Handles the answer to an admission list request for AdmissionListActivity. The result goes into
 * the activity's admissions field, and the callback drives the activity's progress bar, filter
 * dialog and messages. A successful response resets admissions to an empty list before reading the
 * body. It then either shows the items through the static showAdmissions and refreshes
 * admissionAdapter, or shows a no-information message: Persian when language is "fa" and English
 * otherwise. onFailure only hides the progress bar and shows a connection message.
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

public class AdmissionListCallback implements Callback<GenericListResponse> {
    public final AdmissionListActivity activity;

    public AdmissionListCallback(AdmissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<GenericListResponse> call, Response<GenericListResponse> response) {
        // An HTTP error leaves the filter dialog open and admissions untouched; only the progress
        // bar is hidden and the server error text is shown.
        if (!response.isSuccessful()) {
            this.activity.progressBar.setVisibility(View.GONE);
            AppUtils.showMessage(this.activity.parentLayout, AppUtils.errorMessage(response));
            return;
        }
        this.activity.progressBar.setVisibility(View.GONE);
        // The reset happens before the body check, so a null body returns with an empty list, no
        // message and the dialog still open.
        this.activity.admissions = new ArrayList<>();
        if (response.body() == null) {
            return;
        }
        if (response.body().getResponseItems() != null) {
            this.activity.admissions = response.body().getResponseItems();
            if (this.activity.admissions.size() != 0 && this.activity.admissions != null) {
                AdmissionListActivity.showAdmissions(this.activity, this.activity.admissions);
                this.activity.admissionAdapter.notifyDataSetChanged();
                this.activity.filterDialog.dismiss();
                return;
            }
            this.activity.filterDialog.dismiss();
            if (this.activity.language.equals("fa")) {
                AppUtils.showMessage(this.activity.parentLayout, "در حال حاضر اطلاعاتی وجود ندارد");
                return;
            } else {
                AppUtils.showMessage(this.activity.parentLayout, "There is no information!");
                return;
            }
        }
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.filterDialog.dismiss();
        if (this.activity.language.equals("fa")) {
            AppUtils.showMessage(this.activity.parentLayout, "در حال حاضر اطلاعاتی وجود ندارد");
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
