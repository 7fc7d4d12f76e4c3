package app.callback;

import app.data.ProgramListResponse;

import com.eldetec.forsat.Activites.PostionListActivity;

import common.util.AppUtils;

import g.b_2;
import g.c0;
import g.d_2;

import java.util.ArrayList;

/**
 * Fills PostionListActivity's positions from a program list response. The progress dialog is
 * dismissed on every path.
 */
public class PositionListCallback implements d_2<ProgramListResponse> {
    public final PostionListActivity activity;

    public PositionListCallback(PostionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<ProgramListResponse> call, c0<ProgramListResponse> response) {
        if (response.a()) {
            this.activity.progressDialog.dismiss();
            // The old list is cleared before it is replaced. If the body is null, the activity
            // keeps an empty list and nothing is shown.
            this.activity.positions.clear();
            this.activity.positions = new ArrayList<>();
            if (response.b == null) {
                return;
            }
            this.activity.positions = response.b.getResponseItems();
            if (this.activity.positions.size() != 0) {
                this.activity.showPositions(this.activity.positions);
                this.activity.listAdapter.a_5.b();
                return;
            }
            // An empty list is still passed to showPositions, so the view drops earlier entries
            // before the no-information message appears.
            this.activity.showPositions(this.activity.positions);
            this.activity.listAdapter.a_5.b();
            if (this.activity.language.equals("fa")) {
                AppUtils.showMessage(this.activity.rootLayout, "در حال حاضر اطلاعاتی وجود ندارد");
                return;
            } else {
                AppUtils.showMessage(this.activity.rootLayout, "There is no information!");
                return;
            }
        }
        // On an unsuccessful response the server message is shown before the dialog is dismissed.
        AppUtils.showMessage(this.activity.rootLayout, response.b.getResponseMessage().toString());
        this.activity.progressDialog.dismiss();
    }

    @Override
    public void a(b_2<ProgramListResponse> call, Throwable t) {
        this.activity.progressDialog.dismiss();
        if (this.activity.language.equals("fa")) {
            AppUtils.showMessage(this.activity.rootLayout, "اتصال اینترنت خود را بررسی کنید");
        } else {
            AppUtils.showMessage(this.activity.rootLayout, "Check Your Internet Connection");
        }
    }
}
