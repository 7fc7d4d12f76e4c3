package com.eldetec.forsat.Activites;

import app.util.AppUtils;

import app.data.University;
import app.data.UniversityListResponse;

import g.b_2;
import g.c0;
import g.d_2;

public class SearchByIdCallback implements d_2<UniversityListResponse>
{
    private final SearchResultActivity activity;

    @Override
    public void a(b_2<UniversityListResponse> call, c0<UniversityListResponse> response)
    {
        try {
            if (response.a()) {
                if (response.b.getResponseItems() == null || response.b.getResponseItems().isEmpty()) {
                    if (activity.language.equals("fa"))
                        AppUtils.showMessage(activity.scrollView, "در جال حاضر اطلااعاتی وجود ندارد");
                    else
                        AppUtils.showMessage(activity.scrollView, "There is no information!");
                } else {
                    University university = (University) response.b.getResponseItems().get(0);
                    activity.resultValue = university.getDescription();
                    activity.resultText.setText(activity.resultValue);
                }
            }
        }catch (NullPointerException exception){
            AppUtils.showMessage(activity.scrollView,exception.getMessage().toString());
        }
    }

    public SearchByIdCallback(SearchResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(b_2<UniversityListResponse> call, Throwable t)
    {
        if (activity.language.equals("fa"))
            AppUtils.showMessage(activity.scrollView,"اتصال اینترنت خود را بررسی کنید");
        else
            AppUtils.showMessage(activity.scrollView,"Check Your Internet Connection");
    }

}
