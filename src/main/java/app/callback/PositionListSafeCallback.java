package app.callback;

import app.data.ProgramListResponse;

import com.eldetec.forsat.Activites.PostionListActivity;

import common.util.AppUtils;

import g.b_2;
import g.c0;
import g.d_2;

/**
 * This variant leaves the progress dialog alone. It keeps the current positions unless the
 * response carries at least one item.
 */
public class PositionListSafeCallback implements d_2<ProgramListResponse> {
    public final PostionListActivity activity;

    public PositionListSafeCallback(PostionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<ProgramListResponse> call, c0<ProgramListResponse> response) {
        try {
            if (response.a()) {
                // A null item list and an empty one both lead to the no-information message.
                if (response.b.getResponseItems() != null && response.b.getResponseItems().size() != 0) {
                    this.activity.positions = response.b.getResponseItems();
                    this.activity.showPositions(this.activity.positions);
                    return;
                }
                if (this.activity.language.equals("fa")) {
                    AppUtils.showMessage(this.activity.rootLayout, "در حال حاضر اطلاعاتی وجود ندارد");
                } else {
                    AppUtils.showMessage(this.activity.rootLayout, "There is no information!");
                }
            } else {
                AppUtils.showMessage(this.activity.rootLayout, response.b.getResponseMessage().toString());
            }
        } catch (NullPointerException e) {
            AppUtils.showMessage(this.activity.rootLayout, e.getMessage().toString());
        }
    }

    @Override
    public void a(b_2<ProgramListResponse> call, Throwable t) {
        if (this.activity.language.equals("fa")) {
            AppUtils.showMessage(this.activity.rootLayout, "اتصال اینترنت خود را بررسی کنید");
        } else {
            AppUtils.showMessage(this.activity.rootLayout, "Check Your Internet Connection");
        }
    }
}
