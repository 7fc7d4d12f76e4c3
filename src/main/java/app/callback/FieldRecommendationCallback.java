package app.callback;

import app.data.UniversitiesResponse;

import com.eldetec.forsat.Activites.FieldRecomendation;

import common.util.AppUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;

/**
 * Loads universities for FieldRecomendation and then starts the field fetch, so that request is
 * always made after this one has answered.
 */
public class FieldRecommendationCallback implements Callback<UniversitiesResponse> {
    public final FieldRecomendation activity;

    public FieldRecommendationCallback(FieldRecomendation activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UniversitiesResponse> call, Response<UniversitiesResponse> response) {
        if (response.isSuccessful()) {
            this.activity.universities = new ArrayList<>();
            this.activity.universities.clear();
            // Replaces the list created just above. universityNames is only appended to
            // here, so a repeated call adds each name again.
            this.activity.universities = response.body().getResponseItems().getUniversities();
            for (int i = 0; i < this.activity.universities.size(); i++) {
                this.activity.universityNames.add(this.activity.universities.get(i).getName());
            }
        } else {
            AppUtils.showMessage(this.activity.scrollView, response.message().toString());
        }
        // the next step runs whether or not this call succeeded
        FieldRecomendation.loadMasterFields(this.activity);
    }

    /**
     * A network failure only shows a message. The field fetch is not started on this path.
     */
    @Override
    public void onFailure(Call<UniversitiesResponse> call, Throwable t) {
        if (this.activity.language.equals("fa")) {
            AppUtils.showMessage(this.activity.scrollView, "اتصال اینترنت خود را بررسی کنید");
        } else {
            AppUtils.showMessage(this.activity.scrollView, "Check Your Internet Connection");
        }
    }
}
