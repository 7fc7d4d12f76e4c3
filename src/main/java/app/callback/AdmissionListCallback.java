package app.callback;

import app.data.GenericListResponse;

import com.eldetec.forsat.Activites.AdmissionListActivity;

import common.util.AppUtils;

import g.b_2;
import g.c0;
import g.d_2;

import java.util.ArrayList;

/**
 * Handles the admission list response for AdmissionListActivity. Every path hides the progress bar
 * before it shows results or a message.
 */
public class AdmissionListCallback implements d_2<GenericListResponse> {
    public final AdmissionListActivity activity;

    public AdmissionListCallback(AdmissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<GenericListResponse> call, c0<GenericListResponse> response) {
        // a() tells whether the call succeeded, b holds the parsed body
        if (!response.a()) {
            this.activity.progressBar.setVisibility(8);
            AppUtils.showMessage(this.activity.parentLayout, response.b.getResponseMessage().toString());
            return;
        }
        this.activity.progressBar.setVisibility(8);
        // The list is reset before the body is read, so a null body leaves the activity with an
        // empty list rather than the previous results.
        this.activity.admissions = new ArrayList<>();
        if (response.b == null) {
            return;
        }
        if (response.b.getResponseItems() != null) {
            this.activity.admissions = response.b.getResponseItems();
            if (this.activity.admissions.size() != 0 && this.activity.admissions != null) {
                AdmissionListActivity.showAdmissions(this.activity, this.activity.admissions);
                // Runs after showAdmissions has received the same list. The filter dialog closes
                // only once results are on screen.
                this.activity.admissionAdapter.a_5.b();
                this.activity.filterDialog.dismiss();
                return;
            }
            // An empty list closes the filter dialog and shows the no-information message. Any
            // language other than "fa" gets English.
            this.activity.filterDialog.dismiss();
            if (this.activity.language.equals("fa")) {
                AppUtils.showMessage(this.activity.parentLayout, "در حال حاضر اطلاعاتی وجود ندارد");
                return;
            } else {
                AppUtils.showMessage(this.activity.parentLayout, "There is no information!");
                return;
            }
        }
        // Reached only when the body has no item list, which is handled the same way as an empty
        // one.
        this.activity.progressBar.setVisibility(8);
        this.activity.filterDialog.dismiss();
        if (this.activity.language.equals("fa")) {
            AppUtils.showMessage(this.activity.parentLayout, "در حال حاضر اطلاعاتی وجود ندارد");
        } else {
            AppUtils.showMessage(this.activity.parentLayout, "There is no information!");
        }
    }

    @Override
    public void a(b_2<GenericListResponse> call, Throwable t) {
        this.activity.progressBar.setVisibility(8);
        if (this.activity.language.equals("fa")) {
            AppUtils.showMessage(this.activity.parentLayout, "اتصال اینترنت خود را بررسی کنید");
        } else {
            AppUtils.showMessage(this.activity.parentLayout, "Check Your Internet Connection");
        }
    }
}
