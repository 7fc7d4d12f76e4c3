/*
 * Gives the Robolectric tests one BackendServer on a free port, with the app's system properties
 * pointed at it, and puts the app's service and Picasso back in place before each test. waitFor is
 * the loop every other wait builds on. It idles the main looper and sleeps briefly until a
 * condition holds, within ten seconds. settle uses it to wait for OkHttp's dispatcher and the
 * looper to empty. clickOn, tab and the @After step settle so that replies never reach a later
 * screen or test. The static backend, the accounts counter and AppController.token are shared by
 * all tests in the sandbox.
 */
package com.eldetec.forsat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.data.SignUpRequest;

import backend.BackendServer;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.Activites.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the backend stand-in once per sandbox, points the app at it, and waits on the main looper
 * for the replies the app's callbacks show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Snackbar.LENGTH_LONG, which every message of the app takes, with its slide in and out. */
    private static final long SNACKBAR_GONE = 2750 + 2 * 250 + 250;
    /** The stand-in's message for a call with a token it does not know. */
    protected static final String DENIED = "Authorization has been denied for this request.";
    /**
     * Shared by every test; a test that starts its own server sets the property back to this
     * server's baseUrl when it is done.
     */
    protected static BackendServer backend;
    /**
     * Combined with System.nanoTime in signedInAccount so that no two tests register the same
     * email on the shared backend.
     */
    private static int accounts;

    static {
        try {
            backend = BackendServer.start(0);
        } catch (Exception e) {
            // A static initializer cannot throw a checked exception, so a failed start is rethrown
            // unchecked and fails the class.
            throw new IllegalStateException(e);
        }
        // Both the API and the media base point at the same server.
        System.setProperty("forsat.backend", backend.baseUrl());
        System.setProperty("forsat.media", backend.baseUrl());
    }

    /**
     * The application is made before this class starts the stand-in, so its service is built again;
     * the manifest's PicassoProvider, which Android creates at start, Robolectric does not. Picasso's
     * singleton outlives the test, and Robolectric empties its dispatcher's queue between tests, so
     * a batch of images pending then would never be delivered: each test has a new one, as each
     * start of the app does (the old one is not shut down, which would unregister its receiver
     * from the previous test's application).
     */
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        AppController.apiService = null;
        // The application's onCreate runs again on the existing application object after the
        // service reference has been cleared.
        RuntimeEnvironment.getApplication().onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Field singleton = Picasso.class.getDeclaredField("singleton");
        // The field is private, so it must be made accessible before it can be reset to null.
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * A reply still on its way when a test ends would land in the next test's screens. A snackbar
     * still on screen would stay current in material's static SnackbarManager once Robolectric drops
     * its timeout, and the next test's first snackbar would wait behind it (see waitForSnackbar).
     */
    @After
    public void waitForTheRepliesAndMessagesOfTheScreensLeftOpen() {
        // Advancing the clock by two full snackbar spans (7000 ms) can run delayed callbacks that
        // send new requests, so settle runs again afterwards.
        settle();
        later(2 * SNACKBAR_GONE);
        settle();
    }

    /** The dispatcher of the client that AppController built, reached through the service's proxy. */
    private static Dispatcher calls() {
        // The service is a dynamic proxy; its handler's Retrofit field is found by type rather
        // than by name, and its call factory is taken to be an OkHttpClient.
        Object handler = Proxy.getInvocationHandler(AppController.apiService);
        try {
            for (Field field : handler.getClass().getDeclaredFields())
                if (field.getType() == Retrofit.class) {
                    field.setAccessible(true);
                    return ((OkHttpClient) ((Retrofit) field.get(handler)).callFactory()).dispatcher();
                }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when the handler holds no Retrofit field.
        throw new IllegalStateException("no Retrofit behind " + handler);
    }

    /**
     * Runs the main looper until every call that the app has sent is answered and its callback has
     * run, so that no reply lands on a screen after the test has left it.
     */
    protected static void settle() {
        Dispatcher calls = calls();
        // Both running and queued calls must be zero, and the main looper idle, so that replies
        // have been posted and their callbacks have run.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Registers the account with the password "password123" through the app's service. */
    protected static String registered(String email) throws Exception {
        SignUpRequest request = new SignUpRequest();
        request.setEmail(email);
        request.setPassword("password123");
        request.setConfirmPassword("password123");
        // execute() runs synchronously on the test thread, and the reply is not checked here.
        AppController.apiService.signUp(request).execute();
        return email;
    }

    /** Registers a new account through the app's service and signs it in, as LoginCallback does. */
    protected static String signedInAccount() throws Exception {
        String email = registered("user" + (++accounts) + System.nanoTime() + "@example.com");
        // The "Bearer " prefix is part of the stored token; the tests swap this static value to
        // make later requests be refused.
        AppController.token = "Bearer " + AppController.apiService.login(email, "password123", "password").execute().body().getAccessToken();
        return email;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    protected static void idle() {
        // idle() runs only the tasks already due; later() also moves the looper clock forward, so
        // delayed tasks run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, as replies arrive from the stand-in. */
    protected static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds of wall-clock time, because the replies arrive on OkHttp's
        // threads and not on the looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in time");
            try {
                // The sleep lets those threads post their replies to the main looper for the next
                // idle() to run.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps the view and waits for the replies to what the tap sent. */
    protected static void clickOn(View view) {
        // The listener runs synchronously inside performClick, so any request it sends is already
        // queued when settle starts.
        view.performClick();
        settle();
    }

    /** The texts of the snackbars shown in the activity's window, newest last. */
    protected static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // The tree is walked depth first from the decor view, and every material snackbar text is
        // collected in view-tree order.
        if (view.getId() == com.google.android.material.R.id.snackbar_text)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /**
     * Waits for the snackbar, then lets it run out before the next step: a snackbar shown while
     * another is still on screen waits in the queue behind it, held only weakly, and a garbage
     * collection there drops it unseen.
     */
    protected static void waitForSnackbar(Activity activity, String text) {
        waitFor(() -> snackbars(activity).contains(text));
        // Advancing past SNACKBAR_GONE after the text appears lets this snackbar time out before
        // the next one is shown.
        later(SNACKBAR_GONE);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        // The intent is removed from the shadow's queue, and null is returned when nothing was
        // started; started() only peeks.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static boolean started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

    /**
     * Opens the bottom navigation's item once the shown tab's replies are in, and gives the fragment
     * MainActivity puts in under that tag once its own are.
     */
    protected static Fragment tab(MainActivity main, int item, String tag) {
        settle();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(item);
        settle();
        return fragment(main, tag);
    }

    /** Opens the tab at once, before the replies to what the tab shown sent are handled. */
    protected static void go(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(item);
        // Running the fragment transaction directly attaches the tab without letting the looper
        // deliver pending replies.
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** Lays the list out again after an adapter change and gives its row at that index. */
    protected static View row(RecyclerView list, int index) {
        // idle() applies pending adapter updates; the list is then measured at a fixed 720 px
        // width with an unspecified height, so every row is laid out and has a holder to find.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static Fragment fragment(FragmentActivity activity, String tag) {
        // Null when no fragment carries that tag.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
