package app.callback;

import app.data.UniversitiesResponse;

import com.eldetec.forsat.Activites.FieldRecomendation;

import common.util.AppUtils;

import g.b_2;
import g.c0;
import g.d_2;

import java.util.ArrayList;

/**
 * Loads recommendations for FieldRecomendation and then starts the field fetch, so that request is
 * always made after this one has answered.
 */
public class FieldRecommendationCallback implements d_2<UniversitiesResponse> {
    public final FieldRecomendation activity;

    public FieldRecommendationCallback(FieldRecomendation activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<UniversitiesResponse> call, c0<UniversitiesResponse> response) {
        if (response.a()) {
            this.activity.recommendations = new ArrayList<>();
            this.activity.recommendations.clear();
            // Replaces the list created just above. masterUniversityNames is only appended to
            // here, so a repeated call adds each bachelor GPA again.
            this.activity.recommendations = response.b.getResponseItems().getItems();
            for (int i = 0; i < this.activity.recommendations.size(); i++) {
                this.activity.masterUniversityNames.add(this.activity.recommendations.get(i).getBachelorGpa());
            }
        } else {
            AppUtils.showMessage(this.activity.scrollView, response.b().toString());
        }
        // the next step runs whether or not this call succeeded
        FieldRecomendation.startFieldFetch(this.activity);
    }

    /**
     * A network failure only shows a message. The field fetch is not started on this path.
     */
    @Override
    public void a(b_2<UniversitiesResponse> call, Throwable t) {
        if (this.activity.language.equals("fa")) {
            AppUtils.showMessage(this.activity.scrollView, "اتصال اینترنت خود را بررسی کنید");
        } else {
            AppUtils.showMessage(this.activity.scrollView, "Check Your Internet Connection");
        }
    }
}
