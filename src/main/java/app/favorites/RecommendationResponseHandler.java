package app.favorites;

import android.os.Handler;
import android.os.Looper;

import app.data.LinkListResponse;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.eldetec.forsat.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import common.util.AppUtils;

/**
 * Callback for the ad list. It writes the links and image URLs into the fragment's fields and
 * loads the images into its three views.
 */
public class RecommendationResponseHandler implements Callback<LinkListResponse> {
    public final RecommendationFragment fragment;

    @Override
    public void onResponse(Call<LinkListResponse> call, Response<LinkListResponse> response) {
        if (response.isSuccessful()) {
            // A non-empty list is read at indices 0, 1 and 2, as far as it goes. A missing second or
            // third ad has no link, and its null image shows the placeholder.
            int count = response.body().getResponseItems().size();
            if (count != 0) {
                fragment.link1Url = response.body().getResponseItems().get(0).getLink();
                fragment.link2Url = count > 1 ? response.body().getResponseItems().get(1).getLink() : "";
                fragment.link3Url = count > 2 ? response.body().getResponseItems().get(2).getLink() : "";


                fragment.image1Url = System.getProperty("forsat.media", "https://media-host.example/") + response.body().getResponseItems().get(0).getPath();
                fragment.image2Url = count > 1 ? System.getProperty("forsat.media", "https://media-host.example/") + response.body().getResponseItems().get(1).getPath() : null;
                fragment.image3Url = count > 2 ? System.getProperty("forsat.media", "https://media-host.example/") + response.body().getResponseItems().get(2).getPath() : null;

                // The first image loads at once, with the download drawable shown until it
                // arrives.
                RequestCreator requestCreator = Picasso.get().load(fragment.image1Url);
                requestCreator.placeholder(R.drawable.download); // Set a placeholder image while loading
                requestCreator.into(fragment.ad1Image, null); // Set the callback to null as you are not using it


                Handler image2Handler = new Handler(Looper.getMainLooper());

                Runnable imageRunnable2 = new Runnable() {
                    @Override
                    public void run() {
                        RequestCreator requestCreator = Picasso.get().load(fragment.image2Url);
                        requestCreator.placeholder(R.drawable.download); // Set a placeholder image while loading
                        requestCreator.into(fragment.ad2Image, null); // Set the callback to null as you are not using it
                    }
                };

                Handler image3Handler = new Handler(Looper.getMainLooper());
                Runnable imageRunnable3 = new Runnable() {
                    @Override
                    public void run() {
                        RequestCreator requestCreator = Picasso.get().load(fragment.image3Url);
                        requestCreator.placeholder(R.drawable.download); // Set a placeholder image while loading
                        requestCreator.into(fragment.ad3Image, null); // Set the callback to null as you are not using it
                    }
                };

                // Both runnables go to the main looper with the same 500 ms delay, so images 2 and
                // 3 start together rather than one after the other.
                image2Handler.postDelayed(imageRunnable2, 500);
                image3Handler.postDelayed(imageRunnable3, 500);


            } else {
                // An empty list shows the placeholder in all three views, and the links stay
                // empty.
                Picasso.get().load(R.drawable.download).into(fragment.ad1Image, null);
                Picasso.get().load(R.drawable.download).into(fragment.ad2Image, null);
                Picasso.get().load(R.drawable.download).into(fragment.ad3Image, null);


            }

        } else
            AppUtils.showMessage(fragment.scrollContainer, ":(");
    }

    public RecommendationResponseHandler(RecommendationFragment fragment) {

        this.fragment = fragment;
    }

    /**
     * A network failure shows a message in the stored language: Farsi for "fa", English otherwise,
     * unless the screen was already left.
     */
    @Override
    public void onFailure(Call<LinkListResponse> call, Throwable t) {
        if (!fragment.isAdded())
            return;
        String language = AppUtils.getLanguage(fragment.getContext());
        if(language.equals("fa"))
            AppUtils.showMessage(fragment.scrollContainer,"اتصال اینترنت خود را بررسی کنید");
        else
            AppUtils.showMessage(fragment.scrollContainer, "Check Your Internet Connection");

    }
}
