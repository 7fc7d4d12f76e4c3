/*
 * Robolectric tests that drive the admission flow end to end against the BackendServer: the
 * recommendation tab's ads, the FieldRecomendation form's checks and the intent it builds, the
 * admission list's rows, favourites and filter dialog, and the record screen. The helpers build on
 * each other. recommendationTab opens the tab, form taps its button and starts the intent it
 * produced, search fills the form and hands back what it started, and list starts that intent.
 * Every test signs in first because each screen's requests read the static AppController.token.
 * Several tests then overwrite that token so that only the later requests are refused.
 */
package com.eldetec.forsat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.Activites.AdmissionListActivity;
import com.eldetec.forsat.Activites.FieldRecomendation;
import com.eldetec.forsat.Activites.MainActivity;
import com.eldetec.forsat.Activites.ResultAdmissionActivity;

import app.admission.AdmissionListAdapter;
import app.admission.AdmissionListAdapter.AdmissionHolder;
import app.favorites.RecommendationFragment;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sackcentury.shinebuttonlib.ShineButton;

import common.util.AppUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AdmissionJobsTest extends AppTestBase {
    /**
     * Names present in the backend's data, used both as typed input and as the text expected back
     * in suggestions, extras and rows.
     */
    private static final String CS = "Computer Science", SHARIF = "Sharif University of Technology";
    /**
     * Compared literally with the snackbar the app shows for an ad without a link, so it must
     * match the app's text exactly.
     */
    private static final String NO_LINK = "در حال حاضر لینکی وجود ندارد";

    private static RecommendationFragment recommendationTab() {
        // tab() settles before switching, so the home tab's replies are handled before the
        // recommendation fragment is looked up by its tag.
        return (RecommendationFragment) tab(start(MainActivity.class, null), R.id.navigation_recommendation, "RecommendationFragment");
    }

    private static boolean shown(ImageView image) {
        // Only a loaded image ends up as a BitmapDrawable, so this tells a delivered ad image from
        // an empty or placeholder one.
        return image.getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void recommendationTabShowsTheAdsOpensTheirLinksAndTheForm() throws Exception {
        signedInAccount();
        RecommendationFragment tab = recommendationTab();
        Activity main = tab.getActivity();
        // Each round advances the looper clock by 200 ms, because idle() alone runs only tasks
        // already due and the image delivery is posted with a delay.
        waitFor(() -> {
            later(200);
            return shown(tab.ad1Image) && shown(tab.ad2Image) && shown(tab.ad3Image);
        });
        clickOn(tab.ad1Image);
        Intent link = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/scholarships", link.getDataString());
        clickOn(tab.ad2Image);
        assertEquals("https://example.com/language-courses", nextStarted(main).getDataString());
        // In the default data the third ad has no link, so the tap shows the NO_LINK snackbar and
        // starts nothing; nextStarted returns null when no intent was queued.
        clickOn(tab.ad3Image);
        waitForSnackbar(main, NO_LINK);
        assertNull(nextStarted(main));

        clickOn(tab.goButton);
        // nextStarted removes the intent it returns, so this sees only what the go button started.
        assertEquals(FieldRecomendation.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void twoAdsShowAndOpenWhileTheThirdHasNoLink() throws Exception {
        // Reads the backend's default data, removes the ad at index 2 so that only two ads are
        // served, and writes the result to a temporary file for a second server on a free port.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("Ads").remove(2);
        Path file = Files.write(Files.createTempFile("two-ads", ".json"), data.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer twoAds = BackendServer.start(0, file);
        // @Before already pointed the app at the shared backend, so it is called again here to
        // rebuild the service against this server's address.
        System.setProperty("forsat.backend", twoAds.baseUrl());
        try {
            pointTheAppAtTheBackend();
            signedInAccount();
            RecommendationFragment tab = recommendationTab();
            Activity main = tab.getActivity();
            waitFor(() -> {
                later(200);
                return shown(tab.ad1Image) && shown(tab.ad2Image);
            });
            clickOn(tab.ad2Image);
            assertEquals("https://example.com/language-courses", nextStarted(main).getDataString());
            // The third image view stays in the layout even though only two ads arrived, and
            // tapping it takes the same no-link path.
            clickOn(tab.ad3Image);
            waitForSnackbar(main, NO_LINK);
            assertNull(nextStarted(main));
        } finally {
            // settle must come first so that no call is still heading to twoAds when it stops; the
            // property is restored so that later tests' @Before uses the shared backend again.
            settle();
            System.setProperty("forsat.backend", backend.baseUrl());
            twoAds.stop();
            Files.delete(file);
        }
    }

    @Test
    public void adsHaveNoLinkUntilTheListArrives() throws Exception {
        signedInAccount();
        MainActivity main = start(MainActivity.class, null);
        // MainActivity puts Home in twice; a refused reply to the first, already replaced, would
        // show on a view no longer on screen. So only the ads are asked for signed out.
        settle();
        AppController.token = "Bearer signed-out";
        RecommendationFragment tab = (RecommendationFragment) tab(main, R.id.navigation_recommendation, "RecommendationFragment");
        // The ":(" snackbar marks the refused ads request; waiting it out keeps the NO_LINK
        // snackbar from queuing behind it.
        waitForSnackbar(tab.getActivity(), ":(");
        // With no ad list received, even the first ad has no link to open.
        clickOn(tab.ad1Image);
        waitForSnackbar(tab.getActivity(), NO_LINK);
        assertNull(nextStarted(tab.getActivity()));
    }

    private static FieldRecomendation form() throws Exception {
        RecommendationFragment tab = recommendationTab();
        clickOn(tab.goButton);
        // The form is started from the intent the go button produced, so it gets whatever extras
        // the tab put in.
        FieldRecomendation form = start(FieldRecomendation.class, nextStarted(tab.getActivity()));
        // The six field names come from a backend reply; the test waits for them before typing so
        // the suggestion adapters are filled.
        waitFor(() -> form.fieldNames.size() == 6);
        return form;
    }

    /** Types the bachelor, language and master values, taps search and returns what it started. */
    private static Intent search(FieldRecomendation form, String field, String university, String score, String exam,
                                 String examScore, String masterField, String masterUniversity, String masterScore) {
        form.bachelor_field_input.setText(field);
        form.bachelor_university_input.setText(university);
        form.bachelor_score_input.setText(score);
        form.language_input.setText(exam);
        form.language_score_input.setText(examScore);
        form.master_field_input.setText(masterField);
        form.master_university_input.setText(masterUniversity);
        form.master_score_input.setText(masterScore);
        // The tap runs the form's checks; when they refuse, nothing is started and the method
        // returns null, which the refusal tests assert.
        clickOn(form.btnSearch);
        return nextStarted(form);
    }

    @Test
    public void fieldFormSuggestsNamesAndOpensTheBachelorOrMasterList() throws Exception {
        signedInAccount();
        FieldRecomendation form = form();
        // Five universities, Sharif among them, come from the backend data, which is why the
        // adapters can be checked only after form() has waited.
        assertEquals(5, form.bachelor_university_input.getAdapter().getCount());
        assertEquals(SHARIF, form.master_university_input.getAdapter().getItem(0));
        assertEquals(CS, form.bachelor_field_input.getAdapter().getItem(0));

        // With all three master values empty the search counts as a bachelor one.
        Intent bachelor = search(form, CS, SHARIF, "17", "IELTS", "7", "", "", "");
        assertEquals(AdmissionListActivity.class.getName(), bachelor.getComponent().getClassName());
        // The default passed here is true, so false can only come from an extra the form set.
        assertFalse(bachelor.getBooleanExtra("isMaster", true));
        assertEquals(CS, bachelor.getStringExtra("valueFiledBachelor"));
        assertEquals(SHARIF, bachelor.getStringExtra("valueUniversityBachelor"));
        assertEquals("17", bachelor.getStringExtra("valueScoreBachelor"));
        assertEquals("IELTS", bachelor.getStringExtra("valueTypeLang"));
        assertEquals("7", bachelor.getStringExtra("valueScoreLang"));
        // No articles value is typed, yet "0" is sent.
        assertEquals("0", bachelor.getStringExtra("valueArticles"));
        assertFalse(bachelor.hasExtra("valueFiledMaster"));

        // Filling all three master values switches to a master search, and the bachelor values are
        // still sent alongside.
        Intent master = search(form, CS, SHARIF, "17", "IELTS", "7", CS, "University of Tehran", "18.5");
        assertTrue(master.getBooleanExtra("isMaster", false));
        assertEquals(CS, master.getStringExtra("valueFiledMaster"));
        assertEquals("University of Tehran", master.getStringExtra("valueUniversityMaster"));
        assertEquals("18.5", master.getStringExtra("valueScoreMaster"));
        assertEquals("17", master.getStringExtra("valueScoreBachelor"));

        // infoLayout opens a dialog; logoCard finishes the form and starts MainActivity, which is
        // started here to check that it holds the recommendation fragment.
        clickOn(form.infoLayout);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickOn(form.logoCard);
        assertTrue(form.isFinishing());
        MainActivity main = start(MainActivity.class, nextStarted(form));
        assertNotNull(fragment(main, "RecommendationFragment"));
    }

    @Test
    public void fieldFormRefusesMissingValuesScoresAbove20AndAPartlyFilledMaster() throws Exception {
        signedInAccount();
        FieldRecomendation form = form();
        // With everything empty no search starts and each required field carries an error; the
        // expected strings differ in their surrounding spaces and are kept exact.
        assertNull(search(form, "", "", "", "", "", "", "", ""));
        waitForSnackbar(form, "لطفا همه مقادیر مقطع کارشناسی را وارد کنید");
        assertEquals(" فیلد اجباری ", form.bachelor_score_input.getError().toString());
        assertEquals(" فیلد اجباری", form.language_input.getError().toString());
        assertEquals(" فیلد اجباری", form.bachelor_university_input.getError().toString());

        // 20.5 is refused while 20 passes below, so the upper bound is inclusive; the master score
        // has the same limit, and its error lands on the master field.
        assertNull(search(form, CS, SHARIF, "20.5", "IELTS", "7", "", "", ""));
        assertEquals("نمره شما مجاز نیست", form.bachelor_score_input.getError().toString());
        assertNull(search(form, CS, SHARIF, "20", "IELTS", "7", CS, SHARIF, "21"));
        assertEquals("نمره شما مجاز نیست", form.master_score_input.getError().toString());

        // A master field and university with an empty master score is not refused; it falls back
        // to a bachelor search with no master extras.
        Intent partlyMaster = search(form, CS, SHARIF, "20", "IELTS", "7", CS, SHARIF, "");
        assertFalse(partlyMaster.getBooleanExtra("isMaster", true));
        assertFalse(partlyMaster.hasExtra("valueFiledMaster"));
    }

    @Test
    public void fieldFormRefusesAScoreThatIsNoNumber() throws Exception {
        signedInAccount();
        FieldRecomendation form = form();
        // "." and "-" cannot be read as numbers and are refused with the same error as an
        // out-of-range score.
        assertNull(search(form, CS, SHARIF, ".", "IELTS", "7", "", "", ""));
        assertEquals("نمره شما مجاز نیست", form.bachelor_score_input.getError().toString());
        assertNull(search(form, CS, SHARIF, "17", "IELTS", "7", CS, SHARIF, "-"));
        assertEquals("نمره شما مجاز نیست", form.master_score_input.getError().toString());
    }

    private static AdmissionListActivity list(boolean master) throws Exception {
        // master fills all three master values so the list runs a master search; otherwise they
        // stay empty and it runs a bachelor search.
        Intent intent = search(form(), CS, SHARIF, "17", "IELTS", "7", master ? CS : "", master ? "University of Tehran" : "", master ? "18" : "");
        AdmissionListActivity list = start(AdmissionListActivity.class, intent);
        // The adapter is set only once the list reply arrives, so a non-null adapter means the
        // rows are ready.
        waitFor(() -> list.recyclerView.getAdapter() != null);
        return list;
    }

    /** The row's holder, once the list is laid out. */
    private static AdmissionHolder row(AdmissionListActivity list, int position) {
        // The view comes from AppTestBase.row, which lays the list out first so that the position
        // has a holder.
        return (AdmissionHolder) list.recyclerView.getChildViewHolder(row(list.recyclerView, position));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void admissionListShowsTheMatchesStarsAFavouriteAndOpensARecord() throws Exception {
        String email = signedInAccount();
        AdmissionListActivity list = list(false);
        // The bachelor search matches three records in the backend data; row 0 is accepted and row
        // 2 is rejected.
        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
        AdmissionHolder first = row(list, 0);
        assertEquals("University of British Columbia", text(first.universityName));
        assertEquals("Canada", text(first.countryText));
        assertEquals("پذیرش", text(first.stateText));
        assertEquals("کارشناسی", text(first.degreeLabel));
        assertEquals("16.5", text(first.degreeValue));
        assertEquals("Amirkabir University of Technology", text(first.uniName));
        assertEquals("ریجکت", text(row(list, 2).stateText));

        // The star sends an add for record 203, and a second tap removes it; each waitFor polls
        // the backend because the requests run asynchronously.
        first.starButton.performClick();
        waitFor(() -> backend.favorites(email).contains("203"));
        first.starButton.performClick();
        waitFor(() -> backend.favorites(email).isEmpty());

        // Filtering by Canada, master position, accepted and funded leaves one row, and the dialog
        // closes once the reply is in.
        filter(list, "Canada", R.id.cardviewMasterPositionDilaog, R.id.rbAccept, R.id.rbHasFund);
        waitFor(() -> !list.filterDialog.isShowing());
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        clickOn(row(list, 0).admissionCard);
        Intent record = nextStarted(list);
        assertEquals(ResultAdmissionActivity.class.getName(), record.getComponent().getClassName());
        // The record screen receives the row's id, 203, as admID.
        assertEquals("203", record.getStringExtra("admID"));
        // The logo leads back to the form and finishes the list.
        clickOn(list.logoCard);
        assertEquals(FieldRecomendation.class.getName(), nextStarted(list).getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void admissionListShowsTheServerMessageOfARefusedRequest() throws Exception {
        signedInAccount();
        FieldRecomendation form = form();
        Intent bachelor = search(form, CS, SHARIF, "17", "IELTS", "7", "", "", "");
        Intent master = search(form, CS, SHARIF, "17", "IELTS", "7", CS, SHARIF, "18");
        // Both intents are built while the token is valid; only the list requests started
        // afterwards are refused, and each must show DENIED and hide its progress bar.
        AppController.token = "Bearer wrong";
        for (Intent intent : new Intent[] {bachelor, master}) {
            AdmissionListActivity list = start(AdmissionListActivity.class, intent);
            waitForSnackbar(list, DENIED);
            assertEquals(View.GONE, list.progressBar.getVisibility());
        }
    }

    @Test
    public void aRowViewReusedForAnotherRecordShowsThatRecordsStarInEitherLanguage() throws Exception {
        signedInAccount();
        // Record 203 is made a favourite before the list loads, so the list reports it as starred.
        AppController.apiService.addFavorite(AppController.token, "203").execute();
        for (String language : new String[] {"fa", "en"}) {
            // The language is saved before the list is built, so each pass runs the list under
            // that language.
            AppUtils.saveLanguage(RuntimeEnvironment.getApplication(), language);
            AdmissionListActivity list = list(false);
            AdmissionListAdapter adapter = list.admissionAdapter;
            // One holder is bound first to row 0 (record 203, starred) and then to row 1, as a
            // recycled view would be; the star must follow the record and not keep its earlier
            // state.
            RecyclerView.ViewHolder view = adapter.createViewHolder(list.recyclerView, adapter.getItemViewType(0));
            ShineButton star = view.itemView.findViewById(R.id.star_buttonAdmission);
            adapter.bindViewHolder(view, 0);
            assertTrue(language, star.isChecked());
            adapter.bindViewHolder(view, 1);
            assertFalse(language, star.isChecked());
        }
    }

    /** Opens the filter dialog, fills it (position 0: none) and taps its button. */
    private static void filter(AdmissionListActivity list, String country, int position, int result, int fund) {
        clickOn(list.filterLayout);
        list.countryInput.setText(country);
        // Position 0 means no card is tapped; the cards belong to the dialog, so they are looked
        // up there.
        if (position != 0)
            clickOn(list.filterDialog.findViewById(position));
        list.resultRadioGroup.check(result);
        list.fundRadioGroup.check(fund);
        clickOn(list.doFilterButton);
    }

    @Test
    public void filterNeedsACountryAndAPositionAndSendsTheResultAndFundFlags() throws Exception {
        signedInAccount();
        AdmissionListActivity list = list(true);
        // The master search returns two records.
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        // With no country, the filter sets an error on the country input and does not search.
        filter(list, "", 0, R.id.rbAccept, R.id.rbHasFund);
        assertEquals("فیلد اجباری", list.countryInput.getError().toString());
        list.countryInput.setText("Canada");
        clickOn(list.doFilterButton);
        // With a country but no position the required notice appears and the dialog stays open;
        // the PhD card then lets the filter run.
        assertEquals(View.VISIBLE, list.requiredText.getVisibility());
        assertTrue(list.filterDialog.isShowing());
        clickOn(list.phdCard);
        clickOn(list.doFilterButton);
        waitFor(() -> !list.filterDialog.isShowing());
        // The accepted and funded choices are sent as the strings "True" and "False".
        assertEquals("True", list.acceptedText);
        assertEquals("True", list.hasFundText);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals("University of Toronto", text(row(list, 0).universityName));

        // All positions with rejected and unfunded matches nothing: the no-data snackbar shows,
        // yet the dialog still closes and the ids sent are all five.
        filter(list, "Canada", R.id.cardviewAllPositionDilaog, R.id.rbReject, R.id.rbNoFund);
        waitForSnackbar(list, "در حال حاضر اطلاعاتی وجود ندارد");
        assertFalse(list.filterDialog.isShowing());
        assertEquals("False", list.acceptedText);
        assertEquals("False", list.hasFundText);
        assertEquals("1,2,3,4,5", list.filterIds);
    }

    /** Opens a new filter dialog, taps the views in turn, then filters Canada; gives the positions sent. */
    private static String positionsSent(AdmissionListActivity list, int... taps) {
        clickOn(list.filterLayout);
        for (int tap : taps)
            clickOn(list.filterDialog.findViewById(tap));
        list.countryInput.setText("Canada");
        clickOn(list.doFilterButton);
        // filterIds is read after the tap, so it holds what this filter sent.
        return list.filterIds;
    }

    @Test
    public void filterSendsThePositionsTheCardsShowAfterAllTheEraserAndANewDialog() throws Exception {
        signedInAccount();
        AdmissionListActivity list = list(false);
        int all = R.id.cardviewAllPositionDilaog, bachelor = R.id.cardviewBachelorPositionDilaog;
        int master = R.id.cardviewMasterPositionDilaog, phd = R.id.cardviewPHDPositionDilaog;
        // Tapping a single card after All leaves only that card, and a new dialog starts empty
        // instead of keeping the last one's choice.
        assertEquals("1", positionsSent(list, bachelor, all, bachelor));
        assertEquals("1", positionsSent(list, bachelor));
        // All tapped after a single card selects all five again.
        assertEquals("1,2,3,4,5", positionsSent(list, all, master, all));
        // The eraser clears master, leaving only PhD, which is id 3.
        assertEquals("3", positionsSent(list, master, R.id.tvEraserFilterAdmission, phd));
        // Tapping bachelor a second time removes it, leaving master 2, PhD 3, the card for 4 and
        // internship 5.
        assertEquals("2,3,4,5", positionsSent(list, bachelor, master, phd, R.id.cardviewPostacPositionDilaog, R.id.cardviewInternshipPositionDilaog, bachelor));
        clickOn(list.filterLayout);
        // The country input suggests five countries.
        assertEquals(5, list.countryInput.getAdapter().getCount());
    }

    @Test
    public void aRefusedFilterOrRecordShowsTheServersMessage() throws Exception {
        for (boolean master : new boolean[] {true, false}) {
            // Each pass signs in again, because the previous pass left the wrong token in place.
            signedInAccount();
            AdmissionListActivity list = list(master);
            AppController.token = "Bearer wrong";
            filter(list, "Canada", R.id.cardviewMasterPositionDilaog, R.id.rbAccept, R.id.rbHasFund);
            waitForSnackbar(list, DENIED);
            assertEquals(View.GONE, list.progressBar.getVisibility());
            // A refused filter leaves the rows already shown: two for master, three for bachelor.
            assertEquals(master ? 2 : 3, list.recyclerView.getAdapter().getItemCount());
            if (!master) {
                assertFalse(list.filterDialog.isShowing());
                clickOn(row(list, 0).admissionCard);
                // In the bachelor pass the record request made with the wrong token is refused
                // too, and the record screen shows DENIED.
                waitForSnackbar(start(ResultAdmissionActivity.class, nextStarted(list)), DENIED);
            }
        }
    }

    @Test
    public void resultShowsAcceptInGreenAndRejectInRedAndHidesZeroScores() throws Exception {
        signedInAccount();
        AdmissionListActivity list = list(false);
        clickOn(row(list, 0).admissionCard);
        ResultAdmissionActivity accepted = start(ResultAdmissionActivity.class, nextStarted(list));
        // applicationRecord is set when the record reply arrives, so the texts are read only after
        // that.
        waitFor(() -> accepted.applicationRecord != null);
        assertEquals("پذیرش", text(accepted.titleText));
        // Fully opaque green for an accepted record; the rejected record below is opaque red.
        assertEquals(0xFF00FF00, accepted.titleText.getCurrentTextColor());
        assertEquals("University of British Columbia", text(accepted.universityText));
        assertEquals(CS, text(accepted.fieldText));
        assertEquals("کارشناسی ارشد", text(accepted.degreeText));
        assertEquals("Teaching assistantship", text(accepted.fundStateText));
        assertEquals("Contacted a supervisor in advance", text(accepted.connectionText));
        assertEquals("Admitted in February", text(accepted.descriptionText));
        assertEquals("Skype interview with the supervisor", text(accepted.moreDescriptionText));
        assertEquals("Two journal papers", text(accepted.articlesText));
        assertEquals("7.0", text(accepted.toeflScoreText));
        // The accepted record's TOEFL speaking and GRE values are zero, and their views are
        // hidden.
        assertEquals(View.GONE, accepted.toeflSpeakingText.getVisibility());
        assertEquals(View.GONE, accepted.greScoreText.getVisibility());
        assertEquals("Amirkabir University of Technology - 16.5", text(accepted.bachelorFieldText));

        clickOn(row(list, 2).admissionCard);
        ResultAdmissionActivity rejected = start(ResultAdmissionActivity.class, nextStarted(list));
        waitFor(() -> rejected.applicationRecord != null);
        assertEquals("ریجکت", text(rejected.titleText));
        assertEquals(0xFFFF0000, rejected.titleText.getCurrentTextColor());
        // Scores are printed as decimals, and the quantitative and speaking parts get "Q: " and
        // "S: " prefixes.
        assertEquals("315.0", text(rejected.greScoreText));
        assertEquals("Q: 165.0", text(rejected.greQuantText));
        assertEquals("S: 22.0", text(rejected.toeflSpeakingText));
        // The bachelor line joins the university and its score with " - ".
        assertEquals("University of Tehran - 15.2", text(rejected.bachelorFieldText));
    }
}
