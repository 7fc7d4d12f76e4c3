/*
 * Drives MainActivity's search, favourites and language controls end to end against the test
 * backend, checking fragment fields, view texts, toasts, snackbars and the backend's stored
 * favourite ids. Each test signs an account in first and opens a tab by its menu id and fragment
 * tag. It polls with waitFor wherever a server reply must arrive, because replies reach the main
 * looper at no fixed time. The search helper turns the intent that a fragment click recorded into
 * a started SearchResultActivity, so result screens see exactly the extras the fragment set. The
 * language tests depend on PILLS, BUTTONS and TAGS having one row per tab in the same order.
 */
package com.eldetec.forsat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.Activites.DescriptionActivity;
import com.eldetec.forsat.Activites.MainActivity;
import com.eldetec.forsat.Activites.ResultAdmissionActivity;
import com.eldetec.forsat.Activites.SearchResultActivity;

import app.favorites.FavoriteFragment;
import app.favorites.SearchFragment;

import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Search, favourites and the language pills, run through MainActivity's tabs. */
public class SearchFavoritesLanguageTest extends AppTestBase {

    /** Each tab's menu item with its Farsi and English pills, and a view whose layout text is a string resource. */
    private static final int[][] PILLS = {
            {R.id.navigation_home, R.id.tvFarsiHomeFragment, R.id.tvEnglishHomeFragment, R.id.btnSearchHome},
            {R.id.navigation_recommendation, R.id.tvFarsiRecomendationFragment, R.id.tvEnglishRecomendationFragment, R.id.btnGoRecomendation},
            {R.id.navigation_search, R.id.tvFarsiSearchFragment, R.id.tvEnglishSearchFragment, R.id.btn_search_search},
            {R.id.navigation_favorite, R.id.tvFarsiFavoriteFragment, R.id.tvEnglishFavoriteFragment, R.id.tvAdmissionsFavorite},
            {R.id.navigation_profile, R.id.tvFarsiProfileFragment, R.id.tvEnglishProfileFragment, R.id.btn_doChangePassowrd}};
    /** That view's text in English and in Persian, from values-en and values. */
    private static final String[][] BUTTONS = {{"Search", "جستجو"}, {"Suggest a field", "پیشنهاد رشته"},
            {"Search", "جستجو"}, {"Admissions", "پذیرش ها"}, {"Change password", "تغییر رمز عبور"}};
    /**
     * Fragment tags, in the same tab order as the rows of PILLS and BUTTONS. Index i of all three
     * arrays describes one tab, so a new tab needs a row in each array at the same index.
     */
    private static final String[] TAGS = {"HomeFragment", "RecommendationFragment", "SearchFragment", "FavoriteFragment", "ProfileFragment"};

    /**
     * Reads the autocomplete's current suggestions as strings. The list fills asynchronously and
     * is replaced when the country or university card is chosen, so callers poll it with waitFor
     * rather than reading it once.
     */
    private static List<String> suggestions(SearchFragment search) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = search.autoCompleteTextView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            names.add(adapter.getItem(i).toString());
        return names;
    }

    /** Types the query, taps search and starts the result screen with the intent the fragment built. */
    private static SearchResultActivity search(SearchFragment search, String query) {
        // Setting the text directly skips typing and dropdown selection. The click then lets the
        // fragment check the query and, when it is accepted, record a started activity.
        search.autoCompleteTextView.setText(query);
        clickOn(search.searchButton);
        // nextStarted takes the intent the fragment's activity recorded, and start builds
        // SearchResultActivity from it, so searchID and the other extras are the fragment's own.
        return start(SearchResultActivity.class, nextStarted(search.getActivity()));
    }

    /**
     * The result text is empty until the description arrives, and it stays empty for an unknown
     * name, which the tests check after the snackbar.
     */
    private static String shown(SearchResultActivity result) {
        return result.resultText.getText().toString();
    }

    /**
     * Reads the fill colour of a pill's GradientDrawable background as an ARGB int, such as
     * 0xFFFFAA00 for the selected pill and 0xFFFFF5F0 for its partner. A background of another
     * drawable type makes the cast throw.
     */
    private static int colour(View view, int pill) {
        return ((GradientDrawable) view.findViewById(pill).getBackground()).getColor().getDefaultColor();
    }

    /** Taps the pill and checks the saved language, the locale and the rebuilt view with its pill colours. */
    private static void tapPill(MainActivity main, String tag, int pill, int other, String language) {
        // The view is captured before the tap because a language change must produce a new view.
        // assertNotSame on the before and after views proves the screen reloaded, not just
        // recoloured its pills.
        View before = fragment(main, tag).getView();
        clickOn(before.findViewById(pill));
        // Gives the reload scheduled by the tap 300 ms to run. The fragment is then looked up by
        // tag again, not reused, so the checks read whatever fragment now holds that tag.
        later(300);
        View after = fragment(main, tag).getView();
        assertNotSame(tag, before, after);
        // Both the saved setting and the first locale of the activity's resources must change. A
        // pill that saved the language without applying it, or applied it without saving, fails
        // here.
        assertEquals(tag, language, AppUtils.getLanguage(main));
        assertEquals(tag, language, main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // pill is the one just tapped and must show the selected colour; other is its partner and
        // must show the unselected colour.
        assertEquals(tag, 0xFFFFAA00, colour(after, pill));
        assertEquals(tag, 0xFFFFF5F0, colour(after, other));
    }


    /**
     * With no saved language the result opens in Persian. The English and Farsi cards then switch
     * the description on the same screen without a new search, and waitFor covers each reload.
     */
    @Test
    public void searchShowsTheCountryInTheSavedLanguageAndSwitchesWithItsCards() throws Exception {
        signedInAccount();
        SearchFragment search = (SearchFragment) tab(start(MainActivity.class, null), R.id.navigation_search, "SearchFragment");
        // Waits until the country list has loaded, so the search runs with its suggestions in
        // place.
        waitFor(() -> suggestions(search).contains("Germany"));
        SearchResultActivity result = search(search, "Germany");
        // A country search carries searchID "1"; the university search in the next test carries
        // "2".
        assertEquals("1", result.getIntent().getStringExtra("searchID"));
        waitFor(() -> shown(result).startsWith("آلمان"));
        clickOn(result.englishCard);
        waitFor(() -> shown(result).equals("Germany offers tuition-free public universities and strong engineering programs."));
        clickOn(result.farsiCard);
        waitFor(() -> shown(result).startsWith("آلمان"));
    }

    /**
     * The university card clears the query and swaps the suggestions to university names. The
     * country card swaps them back, and that check does not poll, so the country list must
     * reappear at once.
     */
    @Test
    public void universityCardSearchesUniversitiesAndEmptyOrUnknownQueriesAreRefused() throws Exception {
        signedInAccount();
        SearchFragment search = (SearchFragment) tab(start(MainActivity.class, null), R.id.navigation_search, "SearchFragment");
        waitFor(() -> suggestions(search).contains("Canada"));
        search.autoCompleteTextView.setText("Canada");
        clickOn(search.universityCard);
        // The typed "Canada" is cleared when the mode changes, so a name typed before the switch
        // does not carry over into a university search.
        assertEquals("", search.autoCompleteTextView.getText().toString());
        waitFor(() -> suggestions(search).contains("University of Toronto"));
        assertFalse(suggestions(search).contains("Canada"));
        clickOn(search.countryCard);
        assertTrue(suggestions(search).contains("Canada"));
        clickOn(search.universityCard);

        // The query is empty here, so the click may only show a toast and a field error. A null
        // from nextStarted confirms that no intent was recorded.
        clickOn(search.searchButton);
        assertEquals("مقادیر مربوطه را تکمیل کنید", lastToast());
        // The expected error text keeps its leading space exactly as the app sets it.
        assertEquals(" فیلد اجباری", search.autoCompleteTextView.getError().toString());
        assertNull(nextStarted(search.getActivity()));

        SearchResultActivity result = search(search, "University of Toronto");
        // University mode gives searchID "2", and the English card replaces the Persian
        // description with the English one.
        assertEquals("2", result.getIntent().getStringExtra("searchID"));
        waitFor(() -> shown(result).equals("برترین دانشگاه پژوهشی کانادا."));
        clickOn(result.englishCard);
        waitFor(() -> shown(result).equals("Canada's top research university."));

        // An unknown name still opens the result screen; the refusal comes as a snackbar there and
        // the text stays empty.
        SearchResultActivity unknown = search(search, "Atlantis");
        waitForSnackbar(unknown, "در جال حاضر اطلااعاتی وجود ندارد");
        assertEquals("", shown(unknown));
    }

    /**
     * The ids are added through the API with the signed-in token before MainActivity starts, so
     * the tab's first load already includes them. 201 lands in the admissions list and 101 in the
     * programs list, so each list shows one row.
     */
    @Test
    public void favouritesLoadIntoTheirListsOpenTheirScreensAndTheStarRemovesThem() throws Exception {
        String email = signedInAccount();
        AppController.apiService.addFavorite(AppController.token, "201").execute();
        AppController.apiService.addFavorite(AppController.token, "101").execute();
        FavoriteFragment favorites = (FavoriteFragment) tab(start(MainActivity.class, null), R.id.navigation_favorite, "FavoriteFragment");
        // The adapter is null until the first reply is bound, so the null check keeps the poll
        // from throwing.
        waitFor(() -> favorites.recyclerView.getAdapter() != null && favorites.recyclerView.getAdapter().getItemCount() == 1);
        View admission = row(favorites.recyclerView, 0);
        assertEquals("Technical University of Munich", text(admission, R.id.tv_item_universitynameAdmission));
        clickOn(admission.findViewById(R.id.cardView_admission));
        Intent opened = nextStarted(favorites.getActivity());
        assertEquals(ResultAdmissionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("201", opened.getStringExtra("admID"));
        // Unticking the star must remove the id on the server and also drop the row locally; both
        // are polled because both finish only after the reply.
        clickOn(admission.findViewById(R.id.star_buttonAdmission));
        waitFor(() -> !backend.favorites(email).contains("201"));
        waitFor(() -> favorites.recyclerView.getAdapter().getItemCount() == 0);

        // The positions button binds positionsAdapter and loads the program favourites, so the
        // wait checks which adapter is bound as well as its count.
        clickOn(favorites.positionsButton);
        waitFor(() -> favorites.recyclerView.getAdapter() == favorites.positionsAdapter && favorites.positionsAdapter.getItemCount() == 1);
        View program = row(favorites.recyclerView, 0);
        assertEquals("MSc Informatics", text(program, R.id.tv_item_universitynamePosition));
        clickOn(program.findViewById(R.id.cardView_position));
        opened = nextStarted(favorites.getActivity());
        assertEquals(DescriptionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("positionID"));
        clickOn(program.findViewById(R.id.star_buttonPosition));
        waitFor(() -> backend.favorites(email).isEmpty());
        waitFor(() -> favorites.recyclerView.getAdapter().getItemCount() == 0);
    }

    /**
     * The token is broken only after start-up has settled, so requests MainActivity makes when it
     * starts are not the ones refused. Each list load is then refused with DENIED in a snackbar,
     * and the other list's button stays enabled so the user can move on or try again.
     */
    @Test
    public void refusedFavouriteListsShowTheServersMessage() throws Exception {
        signedInAccount();
        MainActivity main = start(MainActivity.class, null);
        settle();
        // Every later call carries this token, which the backend does not know, so it answers with
        // its refusal message.
        AppController.token = "Bearer wrong";
        FavoriteFragment favorites = (FavoriteFragment) tab(main, R.id.navigation_favorite, "FavoriteFragment");
        waitForSnackbar(main, DENIED);
        assertTrue(favorites.positionsButton.isEnabled());
        clickOn(favorites.positionsButton);
        waitForSnackbar(main, DENIED);
        assertTrue(favorites.admissionsButton.isEnabled());
    }

    /**
     * For each tab, the English pill (column 2) is tapped and the resource text in column 3 is
     * checked against BUTTONS' English. The Farsi pill (column 1) then switches back, and the
     * Persian text is checked. Every tab ends in Persian, so the next tab starts from the same
     * language.
     */
    @Test
    public void everyTabsPillsSaveTheLanguageApplyItAndReloadTheScreen() throws Exception {
        signedInAccount();
        MainActivity main = start(MainActivity.class, null);
        for (int i = 0; i < TAGS.length; i++) {
            tab(main, PILLS[i][0], TAGS[i]);
            tapPill(main, TAGS[i], PILLS[i][2], PILLS[i][1], "en");
            assertEquals(TAGS[i], BUTTONS[i][0], text(fragment(main, TAGS[i]).getView(), PILLS[i][3]));
            tapPill(main, TAGS[i], PILLS[i][1], PILLS[i][2], "fa");
            assertEquals(TAGS[i], BUTTONS[i][1], text(fragment(main, TAGS[i]).getView(), PILLS[i][3]));
        }
    }

    /**
     * Three admission ids are stored. Unticking row 0 twice removes two different records because
     * the rows shift up after each removal, which is why the count is awaited between the taps.
     */
    @Test
    public void aRemovedFavouriteIsGoneFromTheNextLoad() throws Exception {
        String email = signedInAccount();
        for (String id : new String[] {"201", "202", "203"})
            AppController.apiService.addFavorite(AppController.token, id).execute();
        FavoriteFragment favorites = (FavoriteFragment) tab(start(MainActivity.class, null), R.id.navigation_favorite, "FavoriteFragment");
        waitFor(() -> favorites.admissions.size() == 3);
        clickOn(row(favorites.recyclerView, 0).findViewById(R.id.star_buttonAdmission));
        waitFor(() -> favorites.recyclerView.getAdapter().getItemCount() == 2);
        clickOn(row(favorites.recyclerView, 0).findViewById(R.id.star_buttonAdmission));
        waitFor(() -> favorites.recyclerView.getAdapter().getItemCount() == 1);
        // 201 and 202 were the first two rows, so only 203 is left on the server.
        assertEquals("[203]", backend.favorites(email).toString());

        // Reloads the admissions from the server, so the single row must be the record still
        // stored rather than a local leftover.
        clickOn(favorites.admissionsButton);
        waitFor(() -> favorites.admissions.size() == 1);
        assertEquals("University of British Columbia", text(row(favorites.recyclerView, 0), R.id.tv_item_universitynameAdmission));
    }

    /**
     * Runs once per saved language, saved before signing in and starting MainActivity. Six ids
     * make three admissions and three programs. In each list the first two stars are unticked
     * before the first removal's reply is shown, and each tap must remove its own row. That leaves
     * one row per list and [203, 105] on the server.
     */
    @Test
    public void twoStarsUntickedBeforeTheFirstReplyIsShownRemoveTheirOwnRows() throws Exception {
        for (String language : new String[] {"fa", "en"}) {
            AppUtils.saveLanguage(RuntimeEnvironment.getApplication(), language);
            String email = signedInAccount();
            for (String id : new String[] {"201", "202", "203", "101", "102", "105"})
                AppController.apiService.addFavorite(AppController.token, id).execute();
            FavoriteFragment favorites = (FavoriteFragment) tab(start(MainActivity.class, null), R.id.navigation_favorite, "FavoriteFragment");
            waitFor(() -> favorites.admissions.size() == 3);
            untickTheFirstTwo(favorites.recyclerView, R.id.star_buttonAdmission);
            // Counted right after the helper settles, with no wait, so both removals must already
            // be applied.
            assertEquals(language, 1, favorites.recyclerView.getAdapter().getItemCount());
            assertEquals(language, "University of British Columbia", text(row(favorites.recyclerView, 0), R.id.tv_item_universitynameAdmission));

            clickOn(favorites.positionsButton);
            waitFor(() -> favorites.recyclerView.getAdapter() == favorites.positionsAdapter && favorites.positionsAdapter.getItemCount() == 3);
            untickTheFirstTwo(favorites.recyclerView, R.id.star_buttonPosition);
            assertEquals(language, 1, favorites.positionsAdapter.getItemCount());
            assertEquals(language, "MSc Computer Science", text(row(favorites.recyclerView, 0), R.id.tv_item_universitynamePosition));
            assertEquals(language, "[203, 105]", backend.favorites(email).toString());
        }
    }

    /**
     * Unticks row 0's star, and row 1's once the first reply waits on the main looper, not yet shown.
     * The stand-in answers each call while holding itself, so holding it lets the tap's own work run
     * first.
     */
    private static void untickTheFirstTwo(RecyclerView list, int star) throws Exception {
        // Row 1's view is captured before any removal, so the second tap lands on the item first
        // shown at row 1 even after the list shifts.
        View second = row(list, 1);
        // The backend's handler runs while holding its own monitor. Holding that monitor here
        // keeps the first removal request waiting while idle() runs the tap's main-looper work;
        // releasing it lets the reply through.
        synchronized (backend) {
            row(list, 0).findViewById(star).performClick();
            idle();
        }
        // Polls for up to 10 s until the main looper has queued work, meaning the first reply is
        // posted but not yet run. The assertion fails the test if the reply never comes.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("no reply in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Tapped while that reply still waits unprocessed; settle() then runs both replies and
        // both removals.
        second.findViewById(star).performClick();
        settle();
    }

    /**
     * The language is saved before MainActivity starts, so every tab must open with the English
     * pill already selected without a tap. The search and favourites messages must also come out
     * in English.
     */
    @Test
    public void theSavedLanguageIsReadBackByEveryScreen() throws Exception {
        String email = signedInAccount();
        AppUtils.saveLanguage(RuntimeEnvironment.getApplication(), "en");
        AppController.apiService.addFavorite(AppController.token, "205").execute();
        AppController.apiService.addFavorite(AppController.token, "102").execute();
        MainActivity main = start(MainActivity.class, null);
        for (int i = 0; i < TAGS.length; i++) {
            Fragment tab = tab(main, PILLS[i][0], TAGS[i]);
            assertEquals(TAGS[i], 0xFFFFAA00, colour(tab.getView(), PILLS[i][2]));
            assertEquals(TAGS[i], 0xFFFFF5F0, colour(tab.getView(), PILLS[i][1]));
            // The favourites tab starts a load as soon as it opens, and waiting for it keeps that
            // reply from landing while later tabs are checked.
            if (tab instanceof FavoriteFragment)
                waitFor(() -> ((FavoriteFragment) tab).admissions.size() == 1);
        }

        SearchFragment search = (SearchFragment) tab(main, R.id.navigation_search, "SearchFragment");
        clickOn(search.searchButton);
        // The doubled space is part of the expected English message.
        assertEquals("please fill  parameter", lastToast());
        assertEquals("required!", search.autoCompleteTextView.getError().toString());
        SearchResultActivity result = search(search, "Italy");
        waitFor(() -> shown(result).equals("Italy combines low tuition with historic universities."));
        waitForSnackbar(search(search, "Atlantis"), "There is no information!");

        FavoriteFragment favorites = (FavoriteFragment) tab(main, R.id.navigation_favorite, "FavoriteFragment");
        waitFor(() -> favorites.admissions.size() == 1);
        View admission = row(favorites.recyclerView, 0);
        // Degree and status are shown in English for the saved language.
        assertEquals("Master", text(admission, R.id.tvAdmissionDegree));
        assertEquals("Accept", text(admission, R.id.tvStateAcceptReject));
        clickOn(admission.findViewById(R.id.star_buttonAdmission));
        // With 205 removed no admission favourite is left, so the reload through the admissions
        // button at the end ends in the "no information" snackbar.
        waitFor(() -> !backend.favorites(email).contains("205"));
        clickOn(favorites.positionsButton);
        waitFor(() -> favorites.positions.size() == 1);
        clickOn(row(favorites.recyclerView, 0).findViewById(R.id.cardView_position));
        Intent opened = nextStarted(main);
        assertEquals("102", opened.getStringExtra("positionID"));
        assertEquals("2", opened.getStringExtra("state"));
        clickOn(favorites.admissionsButton);
        waitForSnackbar(main, "There is no information");
    }
}
