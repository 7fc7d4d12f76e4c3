/*
 * Drives the app's browsing screens end to end under Robolectric against the test backend. The
 * screens covered are the bottom navigation in MainActivity, the Home search form, the position
 * list with its filter dialog, and the tabbed program description. Helpers build each stage on the
 * one before: home() opens the Home tab and waits for both autocomplete lists, homeSearch() fills
 * it and returns the intent its search starts, and positionList() starts that intent and waits for
 * its two rows. Two helpers swap the static AppController.apiService for a dynamic proxy and
 * always put the original back, because later tests share that field. Tests that hold the
 * backend's monitor let the user act before any reply arrives.
 */
package com.eldetec.forsat;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.Activites.DescriptionActivity;
import com.eldetec.forsat.Activites.MainActivity;
import com.eldetec.forsat.Activites.PostionListActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import app.data.ProgramSearchRequest;
import app.admission.TabAdapter;
import app.favorites.FavoriteFragment;
import app.favorites.HomeFragment;
import app.network.ApiService;
import app.ui.program.CountryFragment;
import app.ui.program.OverviewFragment;
import app.ui.program.RequirementFragment;
import app.ui.program.UniversityFragment;

import backend.BackendServer;

import common.util.AppUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The unqualified helpers used below (start, waitFor, idle, settle, clickOn, row, text, fragment,
 * go, nextStarted, signedInAccount) and the backend field are not declared here, so they come from
 * AppTestBase.
 */
public class BrowsingJobsTest extends AppTestBase {

    /** Picks a name from the autocomplete's dropdown, as a tap on that row does. */
    private static void pick(AutoCompleteTextView box, String name) {
        // Showing the dropdown is what creates the popup whose content view is read on the next
        // line; without it getLatestPopupWindow would not hold this box's list.
        box.showDropDown();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Every row whose item equals the name is clicked, so a duplicated name would be picked
        // twice; a name with no row clicks nothing, and later assertions on the tags catch that.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i).equals(name))
                list.performItemClick(dropdownRow(list, i), i, i);
        // The item click posts follow-up work, such as adding the tag, which must run before the
        // caller inspects the views.
        idle();
    }

    private static View dropdownRow(ListView list, int i) {
        // The popup's ListView has no size under Robolectric until it is measured and laid out,
        // and until then getChildAt returns null. Child i matches adapter position i only while
        // the first visible position is 0, which holds for a list that was just laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    private static View tab(RecyclerView tabs, int i) {
        // The returned row is discarded; the call only makes the strip produce child views, since
        // findViewByPosition returns null for a position that has no laid-out view.
        row(tabs, 0);
        return tabs.getLayoutManager().findViewByPosition(i);
    }

    private static HomeFragment home() throws Exception {
        // This is the base class's three-argument tab, which selects a bottom navigation item and
        // returns the fragment with the given tag. It is not the RecyclerView overload above.
        HomeFragment home = (HomeFragment) tab(start(MainActivity.class, null), R.id.navigation_home, "HomeFragment");
        // 6 fields and 5 countries are the full lists the backend serves; picking before both load
        // would find no row to click.
        waitFor(() -> home.fieldAutoComplete.getAdapter().getCount() == 6 && home.countryAutoComplete.getAdapter().getCount() == 5);
        return home;
    }

    /** Computer Science in Germany, master and PhD, searched from Home. */
    private static Intent homeSearch() throws Exception {
        HomeFragment home = home();
        pick(home.fieldAutoComplete, "Computer Science");
        // The country is typed rather than picked, because the search reads the box's text.
        home.countryAutoComplete.setText("Germany");
        // Master then PhD give the degree ids 2 and 3, which the position list receives as "2,3".
        clickOn(home.masterCard);
        clickOn(home.phdCard);
        clickOn(home.searchButton);
        // The intent is only read from the shadow, not started, so callers choose whether to start
        // it or inspect it.
        return nextStarted(home.getActivity());
    }

    private static PostionListActivity positionList() throws Exception {
        PostionListActivity list = start(PostionListActivity.class, homeSearch());
        // This search yields exactly two programs, and the row indexes 0 and 1 used throughout the
        // tests rely on that.
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() == 2);
        return list;
    }

    /** PostionListActivity with the Home search's extras: Computer Science in Germany, master and PhD. */
    private static void assertOpensTheSearchedPositionList(Intent intent) {
        assertEquals(PostionListActivity.class.getName(), intent.getComponent().getClassName());
        // The description's back press must rebuild this same intent, so these asserts also check
        // that the search extras travel through DescriptionActivity and back.
        assertEquals("1", intent.getStringExtra("state"));
        assertEquals(Arrays.asList("Computer Science"), intent.getSerializableExtra("fields"));
        assertEquals("Germany", intent.getStringExtra("countryInput"));
        assertEquals("2,3", intent.getStringExtra("degreeID"));
    }

    private static Fragment shown(DescriptionActivity description) {
        // frameLayoutLive holds the content of the description's selected tab; after a tab switch
        // it differs from currentFragment, which the overview tests read.
        return description.getSupportFragmentManager().findFragmentById(R.id.frameLayoutLive);
    }

    /**
     * Each bottom item must put the fragment with its tag in frame_container. A "fragmentStack"
     * extra of 2 opens on the recommendation tab. The bar hides and shows as the content scrolls.
     */
    @Test
    public void mainNavigationOpensEachTabAndTheBarFollowsScrolling() throws Exception {
        signedInAccount();
        int[] items = {R.id.navigation_home, R.id.navigation_recommendation, R.id.navigation_search, R.id.navigation_favorite, R.id.navigation_profile};
        String[] tags = {"HomeFragment", "RecommendationFragment", "SearchFragment", "FavoriteFragment", "ProfileFragment"};
        MainActivity main = start(MainActivity.class, null);
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            settle();
            assertEquals(tags[i], fragment(main, tags[i]), main.getSupportFragmentManager().findFragmentById(R.id.frame_container));
            // Waiting for positionsButton to be enabled lets the Favorite tab's request finish
            // before the next item replaces it, so a late reply cannot disturb the next check.
            if (i == 3)
                waitFor(() -> ((FavoriteFragment) fragment(main, "FavoriteFragment")).positionsButton.isEnabled());
        }
        MainActivity recommended = start(MainActivity.class, new Intent().putExtra("fragmentStack", 2));
        settle();
        assertNotNull(fragment(recommended, "RecommendationFragment"));
        assertEquals(R.id.navigation_recommendation, ((BottomNavigationView) recommended.findViewById(R.id.nav_view)).getSelectedItemId());

        // The coordinator forwards nested scroll events to the bar's behaviour; calling these
        // methods directly stands in for a finger dragging the content.
        CoordinatorLayout coordinator = (CoordinatorLayout) nav.getParent();
        View content = main.findViewById(R.id.frame_container);
        // The consumed array is reused across calls and its values are never checked.
        int[] consumed = new int[2];
        assertTrue(coordinator.onStartNestedScroll(content, content, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        coordinator.onNestedPreScroll(content, 0, 20, consumed, ViewCompat.TYPE_TOUCH);
        // A 20-pixel upward scroll moves the bar down by exactly 20.
        assertEquals(20f, nav.getTranslationY(), 0f);
        coordinator.onNestedPreScroll(content, 0, 5000, consumed, ViewCompat.TYPE_TOUCH);
        // A 5000-pixel scroll is clamped, so the bar stops fully hidden at its own height rather
        // than at 5020.
        assertEquals(nav.getHeight(), nav.getTranslationY(), 0f);
        // Without a positive height, the clamp check above would pass trivially as 0 equals 0.
        assertTrue(nav.getHeight() > 0);
        // Scrolling back by 5000 clamps at 0, so the bar is fully shown again.
        coordinator.onNestedPreScroll(content, 0, -5000, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals(0f, nav.getTranslationY(), 0f);
        // Only vertical scrolls are accepted, so a horizontal drag never moves the bar.
        assertFalse(coordinator.onStartNestedScroll(content, content, ViewCompat.SCROLL_AXIS_HORIZONTAL, ViewCompat.TYPE_TOUCH));
    }

    /**
     * Tabs are switched before their replies arrive, then again while every request fails, and the
     * last tab chosen must still be the one shown.
     */
    @Test
    public void tabsLeftBeforeTheirRepliesOrFailuresArriveLeaveTheNextTabShown() throws Exception {
        signedInAccount();
        MainActivity main = start(MainActivity.class, null);
        settle();
        // Leaving Favorite for Home without settling means Favorite's reply lands after its
        // fragment has been replaced.
        go(main, R.id.navigation_favorite);
        go(main, R.id.navigation_home);
        settle();
        go(main, R.id.navigation_favorite);
        settle();
        ((FavoriteFragment) fragment(main, "FavoriteFragment")).positionsButton.performClick();
        go(main, R.id.navigation_home);
        settle();

        // A server started on port 0 gets a free port, and stopping it leaves a base URL where
        // every request fails to connect.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        System.setProperty("forsat.backend", gone.baseUrl());
        try {
            // The app reads the property here, so the failing address takes effect only from this
            // call on.
            pointTheAppAtTheBackend();
            for (int item : new int[] {R.id.navigation_home, R.id.navigation_recommendation, R.id.navigation_search, R.id.navigation_favorite, R.id.navigation_profile})
                go(main, item);
            settle();
        } finally {
            // The property is restored in finally so later tests see the working backend's address
            // even if a switch throws.
            System.setProperty("forsat.backend", backend.baseUrl());
        }
        assertEquals(fragment(main, "ProfileFragment"), main.getSupportFragmentManager().findFragmentById(R.id.frame_container));
    }

    @Test
    public void homeSearchTakesTagsDegreeCardsAndCountryToThePositionList() throws Exception {
        signedInAccount();
        HomeFragment home = home();
        // Position 0 of each adapter is the first entry the backend lists.
        assertEquals("Computer Science", home.fieldAutoComplete.getAdapter().getItem(0));
        assertEquals("Germany", home.countryAutoComplete.getAdapter().getItem(0));
        pick(home.fieldAutoComplete, "Physics");
        pick(home.fieldAutoComplete, "Computer Science");
        assertEquals(2, home.fieldTagView.getChildCount());
        // Deleting the first tag (Physics) must leave only the later pick, Computer Science.
        clickOn(home.fieldTagView.getChildAt(0).findViewById(R.id.tv_tag_item_delete));
        assertEquals(1, home.fieldTagView.getChildCount());
        assertEquals("Computer Science", text(home.fieldTagView.getChildAt(0), R.id.tv_tag_item_contain));

        home.countryAutoComplete.setText("Germany");
        // With no degree chosen, the search shows the required-degree text and starts nothing, so
        // nextStarted returns null.
        clickOn(home.searchButton);
        assertEquals(View.VISIBLE, home.requiredDegreesTextView.getVisibility());
        assertNull(nextStarted(home.getActivity()));

        // Worked trace: bachelor toggles "1" on and off; All selects 1 to 5; master after All
        // replaces them with "2"; internship adds 5, postdoc adds 4, internship removes 5, PhD
        // adds 3, postdoc removes 4, leaving [2, 3] in tap order.
        clickOn(home.bachelorCard);
        assertEquals(Arrays.asList("1"), home.degreeSelections);
        clickOn(home.bachelorCard);
        assertTrue(home.degreeSelections.isEmpty());
        clickOn(home.allCard);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), home.degreeSelections);
        clickOn(home.masterCard);
        assertEquals(Arrays.asList("2"), home.degreeSelections);
        clickOn(home.internshipCard);
        clickOn(home.postDocCard);
        clickOn(home.internshipCard);
        clickOn(home.phdCard);
        clickOn(home.postDocCard);
        assertEquals(Arrays.asList("2", "3"), home.degreeSelections);

        clickOn(home.searchButton);
        assertOpensTheSearchedPositionList(nextStarted(home.getActivity()));
    }

    @Test
    public void degreeCardsKeepTheOtherPicksAndTheAllCardLetsTheTappedOneReplaceIt() throws Exception {
        signedInAccount();
        HomeFragment home = home();
        // Tapping all five cards one by one gives [1..5] without All. A sixth tap on bachelor then
        // removes only "1", unlike the tap after All, which replaces the set.
        for (View card : new View[] {home.bachelorCard, home.masterCard, home.phdCard, home.postDocCard, home.internshipCard})
            clickOn(card);
        clickOn(home.bachelorCard);
        assertEquals(Arrays.asList("2", "3", "4", "5"), home.degreeSelections);

        // After All, the bachelor tap replaces the whole set with [1], and tapping All again
        // restores all five.
        clickOn(home.allCard);
        clickOn(home.bachelorCard);
        assertEquals(Arrays.asList("1"), home.degreeSelections);
        clickOn(home.allCard);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), home.degreeSelections);
    }

    @Test
    public void positionListShowsTheSearchStarsRowsAndOpensDescriptionAndMain() throws Exception {
        String email = signedInAccount();
        PostionListActivity list = positionList();
        assertEquals("MSc Informatics", text(row(list.recyclerView, 0), R.id.tv_item_universitynamePosition));
        assertEquals("PhD in Electrical and Computer Engineering", text(row(list.recyclerView, 1), R.id.tv_item_universitynamePosition));

        starTwiceThenOpen(list, email, 0, "101");
        // starTwiceThenOpen only peeks, so nextStarted here returns that same description intent,
        // which must carry the search's degree ids.
        Intent open = nextStarted(list);
        assertEquals("2,3", open.getStringExtra("degreeID"));

        // The logo card leads back to MainActivity.
        clickOn(list.logoCard);
        assertEquals(MainActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    /**
     * The filter validates country first, then field, then degree, and shows only the first
     * missing one. It searches only when all three are set.
     */
    @Test
    public void filterDialogChecksCountryFieldAndDegreeInOrderThenSearches() throws Exception {
        signedInAccount();
        PostionListActivity list = positionList();
        clickOn(list.filterLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickOn(list.doFilterButton);
        // The empty country gets the required-field message, while the field box stays unflagged
        // because checking stops at the first missing input.
        assertEquals("فیلد اجباری", list.countryInputCompleteText.getError().toString());
        assertNull(list.fieldInputCompleteText.getError());

        list.countryInputCompleteText.setText("Canada");
        clickOn(list.doFilterButton);
        assertEquals("فیلد اجباری", list.fieldInputCompleteText.getError().toString());
        // The required-degree text appears only once both boxes pass, so it stays gone here.
        assertEquals(View.GONE, list.requiredFilterText.getVisibility());

        waitFor(() -> list.fieldInputCompleteText.getAdapter().getCount() == 6);
        pick(list.fieldInputCompleteText, "Physics");
        pick(list.fieldInputCompleteText, "Computer Science");
        clickOn(list.tagView.getChildAt(0).findViewById(R.id.tv_tag_item_delete));
        assertEquals("Computer Science", text(list.tagView.getChildAt(0), R.id.tv_tag_item_contain));
        clickOn(list.doFilterButton);
        // With country and field set but no degree, the dialog stays open and shows the
        // required-degree text.
        assertEquals(View.VISIBLE, list.requiredFilterText.getVisibility());
        assertTrue(dialog.isShowing());

        clickOn(list.allAdmissionCard);
        // All then master gives [2], and postdoc adds 4, so the search sends master and postdoc.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), list.selectedDegrees);
        clickOn(list.masterCard);
        clickOn(list.postDocCard);
        assertEquals(Arrays.asList("2", "4"), list.selectedDegrees);
        clickOn(dialog.findViewById(R.id.rbFullTime));
        clickOn(list.doFilterButton);
        waitFor(() -> !dialog.isShowing());
        // The filter replaces the list's two rows with its single Canadian result.
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals("MSc Computer Science", text(row(list.recyclerView, 0), R.id.tv_item_universitynamePosition));
    }

    @Test
    public void filterDialogDegreeCardsFollowAllAndSingleTaps() throws Exception {
        signedInAccount();
        PostionListActivity list = positionList();
        clickOn(list.filterLayout);
        // Bachelor, All, bachelor ends at [1], and the card shows the highlight colour asserted
        // below.
        clickOn(list.bachelorCard);
        clickOn(list.allAdmissionCard);
        clickOn(list.bachelorCard);
        assertEquals(Arrays.asList("1"), list.selectedDegrees);
        assertEquals(Color.parseColor("#ffaa00"), list.bachelorCard.getCardBackgroundColor().getDefaultColor());

        clickOn(list.allAdmissionCard);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), list.selectedDegrees);
        clickOn(list.masterCard);
        assertEquals(Arrays.asList("2"), list.selectedDegrees);
        clickOn(list.allAdmissionCard);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), list.selectedDegrees);

        // The following taps build the full set one card at a time, and a later bachelor tap
        // removes only that card, as on the Home screen.
        clickOn(list.allAdmissionCard);
        for (CardView card : Arrays.asList(list.bachelorCard, list.masterCard, list.phdCard, list.postDocCard, list.internshipCard))
            clickOn(card);
        clickOn(list.bachelorCard);
        assertEquals(Arrays.asList("2", "3", "4", "5"), list.selectedDegrees);
    }

    /** Taps the button with the app's service wrapped, and gives the program search request the tap sends. */
    private static ProgramSearchRequest searchSentBy(View button) {
        // The original service is kept so that every call can be forwarded to it and so that it
        // can be put back afterwards.
        ApiService service = AppController.apiService;
        ProgramSearchRequest[] sent = new ProgramSearchRequest[1];
        AppController.apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
            // The request is the second argument of searchPrograms. Other methods are forwarded
            // unrecorded.
            if (method.getName().equals("searchPrograms"))
                sent[0] = (ProgramSearchRequest) args[1];
            return method.invoke(service, args);
        });
        // The original is restored right after the click, so only a search sent during
        // performClick itself is recorded. A later one leaves sent[0] null.
        try {
            button.performClick();
        } finally {
            AppController.apiService = service;
        }
        // The forwarded call still reaches the backend, and settling lets its reply update the
        // list before the caller checks it.
        settle();
        return sent[0];
    }

    @Test
    public void filterDialogSearchesOnlyWithWhatTheShownDialogHolds() throws Exception {
        signedInAccount();
        PostionListActivity list = positionList();
        clickOn(list.filterLayout);
        Dialog first = ShadowDialog.getLatestDialog();
        waitFor(() -> list.fieldInputCompleteText.getAdapter().getCount() == 6);
        pick(list.fieldInputCompleteText, "Physics");
        clickOn(list.postDocCard);
        // The eraser clears the picked field tags, so the later Computer Science pick is the only
        // tag.
        clickOn(list.eraserText);
        assertEquals(0, list.tagView.getChildCount());
        list.countryInputCompleteText.setText("Canada");
        pick(list.fieldInputCompleteText, "Computer Science");
        assertEquals(1, list.tagView.getChildCount());
        clickOn(list.masterCard);
        clickOn(first.findViewById(R.id.rbFullTime));
        clickOn(list.doFilterButton);
        waitFor(() -> !first.isShowing());
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals("MSc Computer Science", text(row(list.recyclerView, 0), R.id.tv_item_universitynamePosition));

        clickOn(list.filterLayout);
        Dialog second = ShadowDialog.getLatestDialog();
        list.countryInputCompleteText.setText("Canada");
        pick(list.fieldInputCompleteText, "Physics");
        clickOn(list.postDocCard);
        clickOn(second.findViewById(R.id.rbFullTime));
        list.endDateInput.setText("2026-06-30");
        // The deadline, fields and degree are read from the captured request. Fields is [Physics],
        // not [Computer Science, Physics], and degree is "4", not "2,4".
        ProgramSearchRequest sent = searchSentBy(list.doFilterButton);
        assertEquals("2026-06-30", sent.deadline);
        assertEquals(Arrays.asList("Physics"), sent.fields);
        assertEquals("4", sent.degreeId);
        waitFor(() -> !second.isShowing());
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals("Postdoctoral Fellowship in Physics", text(row(list.recyclerView, 0), R.id.tv_item_universitynamePosition));
    }

    @Test
    public void aRefusedFilterSearchShowsTheServersMessageAndClosesTheDialog() throws Exception {
        signedInAccount();
        PostionListActivity list = positionList();
        clickOn(list.filterLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        list.countryInputCompleteText.setText("Canada");
        waitFor(() -> list.fieldInputCompleteText.getAdapter().getCount() == 6);
        pick(list.fieldInputCompleteText, "Computer Science");
        clickOn(list.masterCard);
        // An invalid bearer token makes the backend refuse the next request.
        AppController.token = "Bearer wrong";
        clickOn(list.doFilterButton);
        waitForSnackbar(list, DENIED);
        // Even on refusal, the dialog closes and the list keeps its previous two rows.
        assertFalse(dialog.isShowing());
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void descriptionTabsShowTheProgramAndBackReturnsToTheList() throws Exception {
        signedInAccount();
        PostionListActivity list = positionList();
        // Row 1, the PhD program, has no apply link. Its apply tap shows a snackbar and starts no
        // activity.
        clickOn(row(list.recyclerView, 1));
        DescriptionActivity noLink = start(DescriptionActivity.class, nextStarted(list));
        OverviewFragment phd = (OverviewFragment) noLink.currentFragment;
        waitFor(() -> phd.title.getText().toString().startsWith("PhD"));
        clickOn(phd.applyLink);
        waitForSnackbar(noLink, "لینک موجود نیست");
        assertNull(nextStarted(noLink));

        clickOn(row(list.recyclerView, 0));
        DescriptionActivity description = start(DescriptionActivity.class, nextStarted(list));
        OverviewFragment overview = (OverviewFragment) description.currentFragment;
        waitFor(() -> "MSc Informatics".equals(overview.title.getText().toString()));
        assertEquals("Technical University of Munich", overview.universityName.getText().toString());
        assertEquals("Computer Science", overview.overviewField1.getText().toString());
        assertEquals("تمام وقت", overview.programType.getText().toString());
        // Row 0's apply link opens the program's page through an ACTION_VIEW intent.
        clickOn(overview.applyLink);
        Intent browse = nextStarted(description);
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse("https://www.tum.de/en/studies/informatics"), browse.getData());

        clickOn(tab(description.tabRecyclerView, 1));
        RequirementFragment requirement = (RequirementFragment) shown(description);
        waitFor(() -> "IELTS 6.5".equals(requirement.languageProficiencyText.getText().toString()));
        // Only the tapped tab is marked selected. The flag moves rather than accumulates.
        assertTrue(description.tabs.get(1).selected);
        assertFalse(description.tabs.get(0).selected);
        clickOn(tab(description.tabRecyclerView, 2));
        UniversityFragment university = (UniversityFragment) shown(description);
        waitFor(() -> "دانشگاه فنی برجسته در باواریا.".equals(university.descriptionText.getText().toString()));

        // Selecting page 3 directly, as a swipe does, must move the selection and show the country
        // part just as a tap would.
        description.onPageSelected(3);
        idle();
        assertTrue(description.tabs.get(3).selected);
        assertFalse(description.tabs.get(2).selected);
        CountryFragment country = (CountryFragment) shown(description);
        waitFor(() -> country.descriptionText.getText().toString().startsWith("آلمان"));

        // Back does not simply finish; it starts the position list again with the original search
        // extras.
        description.onBackPressed();
        assertOpensTheSearchedPositionList(nextStarted(description));
    }

    /** The stand-in answers nothing while its lock is held, as a slow network gives the reply late. */
    @Test
    public void aTabTappedBeforeTheOverviewReplyShowsItsOwnPart() throws Exception {
        signedInAccount();
        PostionListActivity list = positionList();
        clickOn(row(list.recyclerView, 0));
        DescriptionActivity description;
        // The tap on tab 1 happens before the overview reply. Once the lock is released, the late
        // reply must not put the overview back over the requirement part.
        synchronized (backend) {
            description = start(DescriptionActivity.class, nextStarted(list));
            tab(description.tabRecyclerView, 1).performClick();
            idle();
        }
        settle();
        RequirementFragment requirement = (RequirementFragment) shown(description);
        waitFor(() -> "IELTS 6.5".equals(requirement.languageProficiencyText.getText().toString()));
    }

    @Test
    public void backBeforeTheOverviewReplyClosesTheDescriptionAndOpensTheList() throws Exception {
        signedInAccount();
        PostionListActivity list = positionList();
        clickOn(row(list.recyclerView, 0));
        // The controller is built by hand so that setup, back and destroy all happen inside the
        // lock. The late replies then reach an activity that is already destroyed.
        ActivityController<DescriptionActivity> controller = Robolectric.buildActivity(DescriptionActivity.class, nextStarted(list));
        synchronized (backend) {
            controller.setup().get().onBackPressed();
            controller.pause().stop().destroy();
        }
        settle();
        // The intent is still recorded on the destroyed activity, so back must start the list even
        // though no reply had arrived.
        assertOpensTheSearchedPositionList(nextStarted(controller.get()));
    }

    @Test
    public void descriptionTabsKeepTheirViewsWhenTheProgramHasNoEntries() throws Exception {
        signedInAccount();
        PostionListActivity list = positionList();
        clickOn(row(list.recyclerView, 0));
        Intent open = nextStarted(list);
        ApiService service = AppController.apiService;
        // Every part of the program comes back empty. The asserts below check that the views are
        // kept with empty text, not left missing or crashing.
        AppController.apiService = emptyProgramParts(service);
        try {
            DescriptionActivity description = start(DescriptionActivity.class, open);
            idle();
            assertEquals("", ((OverviewFragment) description.currentFragment).title.getText().toString());
            tab(description.tabRecyclerView, 1).performClick();
            idle();
            assertEquals("", ((RequirementFragment) shown(description)).languageProficiencyText.getText().toString());
            tab(description.tabRecyclerView, 2).performClick();
            idle();
            assertEquals("", ((UniversityFragment) shown(description)).descriptionText.getText().toString());
        } finally {
            AppController.apiService = service;
        }
    }

    /** The app's service, but the program's overview, requirement and university parts come back empty. */
    private static ApiService emptyProgramParts(ApiService service) {
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
            // Only these three calls are answered with empty bodies; all others reach the real
            // service.
            if (!Arrays.asList("getProgramDetails", "getProgramRequirements", "getDescriptions").contains(method.getName()))
                return method.invoke(service, args);
            // The program details body needs empty Fields and Info arrays inside ResponseItems,
            // while the other two take an empty ResponseItems array. Gson parses these
            // single-quoted strings because fromJson reads leniently.
            Object body = new Gson().fromJson(method.getName().equals("getProgramDetails") ? "{'ResponseItems':{'Fields':[],'Info':[]}}" : "{'ResponseItems':[]}",
                    ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
            return Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class}, (call, callMethod, callArgs) -> {
                if (callMethod.getName().equals("enqueue"))
                    new Handler(Looper.getMainLooper()).post(() -> ((Callback<Object>) callArgs[0]).onResponse((Call<Object>) call, Response.success(body)));
                // Every other Call method, including enqueue itself, returns null.
                return null;
            });
        });
    }

    @Test
    public void aReusedTabViewTakesItsOwnColoursAndASecondTapKeepsTheTabSelected() throws Exception {
        signedInAccount();
        PostionListActivity list = positionList();
        clickOn(row(list.recyclerView, 0));
        DescriptionActivity description = start(DescriptionActivity.class, nextStarted(list));
        settle();
        TabAdapter adapter = description.tabAdapter;
        // One holder is bound to tab 0 and then to tab 1, as a recycled view would be. It must
        // take tab 1's colours and keep none of the selected tab 0's.
        RecyclerView.ViewHolder view = adapter.createViewHolder(description.tabRecyclerView, 0);
        adapter.bindViewHolder(view, 0);
        adapter.bindViewHolder(view, 1);
        assertEquals(0xFFFFAA00, ((TextView) view.itemView.findViewById(R.id.tvContentTabItem)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((CardView) view.itemView.findViewById(R.id.cardViewDescription)).getCardBackgroundColor().getDefaultColor());

        // A second tap on the selected tab must not deselect it or replace the requirement part.
        clickOn(tab(description.tabRecyclerView, 1));
        clickOn(tab(description.tabRecyclerView, 1));
        assertTrue(description.tabs.get(1).selected);
        assertTrue(shown(description) instanceof RequirementFragment);
    }

    @Test
    public void englishRowsStarAndOpenTheDescription() throws Exception {
        String email = signedInAccount();
        // The language is saved before the list opens, so its rows are built with English labels.
        AppUtils.saveLanguage(RuntimeEnvironment.getApplication(), "en");
        PostionListActivity list = positionList();
        assertEquals("Join Program", text(row(list.recyclerView, 0), R.id.tvPositionMoreInfo));
        // Starring row 1 exercises program 102, where the other test stars row 0 (101).
        starTwiceThenOpen(list, email, 1, "102");
    }

    /** The row's star adds the program and then removes it; then row 1 is opened. */
    private static void starTwiceThenOpen(PostionListActivity list, String email, int star, String id) throws Exception {
        // The first tap adds the program to this account's favorites on the backend; waitFor polls
        // the backend until the id appears.
        row(list.recyclerView, star).findViewById(R.id.star_buttonPosition).performClick();
        waitFor(() -> backend.favorites(email).contains(id));
        // The second tap on the same star removes it, and the account's favorites become empty.
        row(list.recyclerView, star).findViewById(R.id.star_buttonPosition).performClick();
        waitFor(() -> backend.favorites(email).isEmpty());
        // Row 1 is always opened whichever row was starred, and it carries program 102 in Germany.
        clickOn(row(list.recyclerView, 1));
        // peekNextStartedActivity leaves the intent queued, so callers can take it again with
        // nextStarted.
        Intent open = shadowOf(list).peekNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("102", open.getStringExtra("positionID"));
        assertEquals("Germany", open.getStringExtra("countryName"));
    }
}
