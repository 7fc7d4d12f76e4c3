package app.favorites;

import android.os.Handler;
import android.os.Looper;

import app.data.LinkListResponse;
import c.g.a.u;
import c.g.a.y;

import com.eldetec.forsat.R;

import g.b_2;
import g.c0;
import g.d_2;

import common.util.AppUtils;

/**
 * Callback for the ad list. It writes the links and image URLs into the fragment's fields and
 * loads the images into its three views.
 */
public class RecommendationResponseHandler implements d_2<LinkListResponse> {
    public final RecommendationFragment fragment;

    @Override
    public void a(b_2<LinkListResponse> call, c0<LinkListResponse> response) {
        if (response.a()) {
            // A non-empty list is read at indices 0, 1 and 2.
            if (response.b.getResponseItems().size() != 0) {
                fragment.link1Url = response.b.getResponseItems().get(0).getLink();
                fragment.link2Url = response.b.getResponseItems().get(1).getLink();
                fragment.link3Url = response.b.getResponseItems().get(2).getLink();


                fragment.image1Url = "https://media-host.example/" + response.b.getResponseItems().get(0).getPath();
                fragment.image2Url = "https://media-host.example/" + response.b.getResponseItems().get(1).getPath();
                fragment.image3Url = "https://media-host.example/" + response.b.getResponseItems().get(2).getPath();

                // The first image loads at once, with the download drawable shown until it
                // arrives.
                y requestCreator = u.a().a(fragment.image1Url);
                requestCreator.a(R.drawable.download); // Set a placeholder image while loading
                requestCreator.a(fragment.ad1Image, null); // Set the callback to null as you are not using it


                Handler handler = new Handler(Looper.getMainLooper());

                Runnable imageRunnable2 = new Runnable() {
                    @Override
                    public void run() {
                        y requestCreator = u.a().a(fragment.image2Url);
                        requestCreator.a(R.drawable.download); // Set a placeholder image while loading
                        requestCreator.a(fragment.ad2Image, null); // Set the callback to null as you are not using it
                    }
                };

                Handler handler1 = new Handler(Looper.getMainLooper());
                Runnable imageRunnable3 = new Runnable() {
                    @Override
                    public void run() {
                        y requestCreator = u.a().a(fragment.image3Url);
                        requestCreator.a(R.drawable.download); // Set a placeholder image while loading
                        requestCreator.a(fragment.ad3Image, null); // Set the callback to null as you are not using it
                    }
                };

                // Both runnables go to the main looper with the same 500 ms delay, so images 2 and
                // 3 start together rather than one after the other.
                handler.postDelayed(imageRunnable2, 500);
                handler1.postDelayed(imageRunnable3, 500);


            } else {
                // An empty list shows the placeholder in all three views, and the links stay
                // empty.
                u.a().a(R.drawable.download).a(fragment.ad1Image, null);
                u.a().a(R.drawable.download).a(fragment.ad2Image, null);
                u.a().a(R.drawable.download).a(fragment.ad3Image, null);


            }

        } else
            AppUtils.showSnackbar(fragment.scrollContainer, ":(");
    }

    public RecommendationResponseHandler(RecommendationFragment fragment) {

        this.fragment = fragment;
    }

    /**
     * A network failure shows a message in the stored language: Farsi for "fa", English otherwise.
     */
    @Override
    public void a(b_2<LinkListResponse> call, Throwable t) {
        String prevLanguage = AppUtils.getLanguage(fragment.k());
        if(prevLanguage.equals("fa"))
            AppUtils.showSnackbar(fragment.scrollContainer,"اتصال اینترنت خود را بررسی کنید");
        else
            AppUtils.showSnackbar(fragment.scrollContainer, "Check Your Internet Connection");

    }
}
