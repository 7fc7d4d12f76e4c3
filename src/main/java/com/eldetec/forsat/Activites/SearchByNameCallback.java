package com.eldetec.forsat.Activites;

import common.util.AppUtils;

import app.data.Category;
import app.data.CategoryListResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class SearchByNameCallback implements Callback<CategoryListResponse>
{
    private final SearchResultActivity activity;

    @Override
    public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response)
    {
        try {
            if (response.isSuccessful()) {
                if (response.body().getResponseItems() == null || response.body().getResponseItems().isEmpty()) {
                    if (activity.language.equals("fa"))
                        AppUtils.showMessage(activity.scrollView, "در جال حاضر اطلااعاتی وجود ندارد");
                    else
                        AppUtils.showMessage(activity.scrollView, "There is no information!");
                } else {
                    Category category = (Category) response.body().getResponseItems().get(0);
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
    public void onFailure(Call<CategoryListResponse> call, Throwable t)
    {
        if (activity.language.equals("fa"))
            AppUtils.showMessage(activity.scrollView,"اتصال اینترنت خود را بررسی کنید");
        else
            AppUtils.showMessage(activity.scrollView,"Check Your Internet Connection");
    }

}
