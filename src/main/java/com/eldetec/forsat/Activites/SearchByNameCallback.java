package com.eldetec.forsat.Activites;

import app.util.AppUtils;

import app.data.Category;
import app.data.CategoryListResponse;

import g.b_2;
import g.c0;
import g.d_2;

public class SearchByNameCallback implements d_2<CategoryListResponse>
{
    private final SearchResultActivity activity;

    @Override
    public void a(b_2<CategoryListResponse> call, c0<CategoryListResponse> response)
    {
        try {
            if (response.a()) {
                if (response.b.getResponseItems() == null || response.b.getResponseItems().isEmpty()) {
                    if (activity.language.equals("fa"))
                        AppUtils.showMessage(activity.scrollView, "در جال حاضر اطلااعاتی وجود ندارد");
                    else
                        AppUtils.showMessage(activity.scrollView, "There is no information!");
                } else {
                    Category category = (Category) response.b.getResponseItems().get(0);
                    activity.resultValue = category.getDescription();
                    activity.resultText.setText(activity.resultValue);
                }
            }
        }catch (NullPointerException exception){
            AppUtils.showMessage(activity.scrollView,exception.getMessage().toString());
        }
    }

    public SearchByNameCallback(SearchResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(b_2<CategoryListResponse> call, Throwable t)
    {
        if (activity.language.equals("fa"))
            AppUtils.showMessage(activity.scrollView,"اتصال اینترنت خود را بررسی کنید");
        else
            AppUtils.showMessage(activity.scrollView,"Check Your Internet Connection");
    }

}
