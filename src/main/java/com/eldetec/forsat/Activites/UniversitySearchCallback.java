/*
 * Shows the result of a university search in SearchResultActivity. A non-empty reply puts the
 * first item's description into activity.resultValue and resultText. A null or empty list shows a
 * no-information snackbar, and a network failure shows a connection message, each chosen by
 * activity.language. Items after the first are not used, and a reply with an unsuccessful status
 * changes nothing on screen.
 */
package com.eldetec.forsat.Activites;

import common.util.AppUtils;

import app.data.University;
import app.data.UniversityListResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class UniversitySearchCallback implements Callback<UniversityListResponse>
{
    private final SearchResultActivity activity;

    @Override
    public void onResponse(Call<UniversityListResponse> call, Response<UniversityListResponse> response)
    {
        try {
            if (response.isSuccessful()) {
                if (response.body().getResponseItems() == null || response.body().getResponseItems().isEmpty()) {
                    if (activity.language.equals("fa"))
                        AppUtils.showMessage(activity.scrollView, "در جال حاضر اطلااعاتی وجود ندارد");
                    else
                        AppUtils.showMessage(activity.scrollView, "There is no information!");
                } else {
                    // get(0) runs only after the empty check, so at least one item exists here.
                    University university = response.body().getResponseItems().get(0);
                    activity.resultValue = university.getDescription();
                    activity.resultText.setText(activity.resultValue);
                }
            }
        }catch (NullPointerException exception){
            // A null body makes the reads above throw, and the exception's message is shown
            // instead.
            AppUtils.showMessage(activity.scrollView,exception.getMessage().toString());
        }
    }

    public UniversitySearchCallback(SearchResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<UniversityListResponse> call, Throwable t)
    {
        if (activity.language.equals("fa"))
            AppUtils.showMessage(activity.scrollView,"اتصال اینترنت خود را بررسی کنید");
        else
            AppUtils.showMessage(activity.scrollView,"Check Your Internet Connection");
    }

}
