/*
 * Shows admission programs fetched from a remote API and lets the user narrow them through a
 * filter dialog. onCreate reads profile strings from the launching intent into fields and calls
 * loadMasterAdmissions or loadBachelorAdmissions, chosen by the isMaster extra; a successful
 * non-empty response rebuilds the RecyclerView through showAdmissions. Tapping filterLayout builds
 * a new dialog, binds its views into fields with bindDialogViews, fills countryNames for the
 * autocomplete, and wires position cards that keep selectedPositions and the *Selected flags in
 * step. The filter button joins the ids with commas and sends a filter request whose response goes
 * to AdmissionListCallback or AdmissionListReloadCallback. Every user message picks Persian or
 * English text by comparing language with "fa", so language is read first in onCreate.
 */
package com.eldetec.forsat.Activites;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.admission.AdmissionListAdapter;
import app.callback.AdmissionListCallback;
import app.callback.AdmissionListReloadCallback;
import app.data.FlagListResponse;
import app.data.NamedFlag;
import app.data.ProgramItem;
import app.data.ProgramItemListResponse;

import common.util.AppUtils;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class AdmissionListActivity extends AppCompatActivity {
    /**
     * Names shown by the country autocomplete. The same list object is handed to the ArrayAdapter
     * in setupCountryAdapter, so loadCountries refills it in place with clear and add rather than
     * assigning a new list.
     */
    public List<String> countryNames = new ArrayList<>();
    /**
     * Latest list from a load call, replaced by the response's item list on each successful reply.
     */
    public List<ProgramItem> admissions = new ArrayList<>();
    public List<ProgramItem> admissionsBackup = new ArrayList<>();
    /**
     * Position ids as strings, "1" to "5", one per type card (bachelor "1", master "2", phd "3",
     * postdoc "4", internship "5"). They are kept in tap order and joined into filterIds.
     */
    public List<String> selectedPositions = new ArrayList<>();

    /**
     * Root layout that every AppUtils.showMessage call here uses as its anchor view.
     */
    public RelativeLayout parentLayout;
    public RelativeLayout filterLayout;
    public RecyclerView recyclerView;
    public CardView logoCard;
    /**
     * Made visible when a request starts; the load methods hide it in each of their callbacks.
     */
    public ProgressBar progressBar;
    /**
     * Text of the country input, read when the filter button is pressed.
     */
    public String  country;
    public AdmissionListAdapter admissionAdapter;

    /**
     * Language code from AppUtils.getLanguage; "fa" selects Persian messages and view mode 0 for
     * the adapter.
     */
    public String language;
    /**
     * Profile values copied from intent extras in onCreate and passed unchanged as request
     * arguments; the master fields are only read when isMaster is true.
     */
    public String scoreLang;
    public String acceptedText;
    public String hasFundText;
    public String filterIds;
    public String articles;
    public String typeLang;
    public String universityBachelor;
    public String fieldBachelor;
    public String scoreBachelor;
    public String universityMaster;
    public String fieldMaster;
    public String scoreMaster;
    /**
     * Chooses both the initial load call and the filter call: master when true, bachelor
     * otherwise.
     */
    public boolean isMaster;

    /**
     * Set from the radio groups at filter time; only the "True"/"False" text forms are sent in the
     * filter request.
     */
    public boolean accepted;
    public boolean hasFund;
    /**
     * Mirror the card highlights. When allSelected is true the list holds "1" to "5" and every
     * single-type flag is false; otherwise each single-type flag is true exactly when its id is in
     * selectedPositions.
     */
    public boolean allSelected = false;
    public boolean bachelorSelected = false;
    public boolean masterSelected = false;
    public boolean phdSelected = false;
    public boolean postDocSelected = false;
    public boolean internshipSelected = false;

    /**
     * Recreated on each tap of filterLayout; the view fields below are rebound to the new dialog
     * each time.
     */
    public Dialog filterDialog;
    public AppCompatImageView closeImage;

    public CardView allPositionCard, internshipCard, phdCard, bachelorCard, postDocCard, masterCard;
    public AppCompatAutoCompleteTextView countryInput;
    public RadioGroup resultRadioGroup, fundRadioGroup;
    public AppCompatButton doFilterButton;
    public AppCompatTextView requiredText, eraserText;

    /**
     * Shows the required hint when no position is selected and hides it otherwise. requiredText is
     * bound only by bindDialogViews, so this is called only from handlers of the open dialog.
     */
    public static void updateRequiredText(AdmissionListActivity activity) {
        int i = activity.selectedPositions.size();

        if (i == 0) {
            activity.requiredText.setVisibility(View.VISIBLE);
        } else {
            activity.requiredText.setVisibility(View.GONE);
        }
    }

    public List<NamedFlag> countryList;

    /**
     * Fetches the flag list and refills countryNames with its names, the same list object that
     * setupCountryAdapter hands to the autocomplete adapter. countryList is reset to an empty list
     * before the async call, so the dropdown stays closed until a non-empty response arrives.
     */
    public final void loadCountries() {
        // Reset before the async call so the countryInput click check sees an empty list, and does
        // not open the dropdown, until a reply with items arrives.
        countryList = new ArrayList<>();
        AppController.apiService.getFlags(AppController.token)
                .enqueue(new Callback<FlagListResponse>() {
                    @Override
                    public void onResponse(Call<FlagListResponse> call, Response<FlagListResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                // A null or empty item list leaves countryNames unchanged, so
                                // names from an earlier dialog opening stay available.
                                countryList = response.body().getResponseItems();
                                if ((countryList != null) && (countryList.size() != 0)) {
                                    // Cleared before adding so reopening the dialog does not
                                    // append the same names a second time.
                                    countryNames.clear();
                                    for (int i = 0; i < countryList.size(); i++) {
                                        countryNames.add(countryList.get(i).getName());
                                    }


                                }

                            }

                        } catch (NullPointerException ex) {
                            AppUtils.showMessage(parentLayout, ex.getMessage().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<FlagListResponse> call, Throwable t) {
                        // Network failure: only a message in the app language is shown; nothing
                        // retries the call.
                        if (language.equals("fa")) {
                            AppUtils.showMessage(parentLayout, "اتصال اینترنت خود را بررسی کنید");
                        } else {
                            AppUtils.showMessage(parentLayout, "Check Your Internet Connection");
                        }
                    }
                });
    }


    /**
     * Requests master programs with both degree profiles, the language test values, articles and
     * the UI language. A non-empty list is shown with showAdmissions, an empty or null list gives
     * a "no information" message, an HTTP error shows AppUtils.errorMessage, and a transport
     * failure shows a connection message.
     */
    public void loadMasterAdmissions() {

        // Stays visible until one of the callbacks below hides it.
        progressBar.setVisibility(View.VISIBLE);
        AppController.apiService.getMasterPrograms(AppController.token, fieldBachelor, universityBachelor, scoreBachelor, fieldMaster, universityMaster, scoreMaster, typeLang, scoreLang, articles, language
        ).enqueue(new Callback<ProgramItemListResponse>() {
            @Override
            public void onResponse(Call<ProgramItemListResponse> call, Response<ProgramItemListResponse> response) {
                if (response.isSuccessful()) {
                    // Hidden before the null-body check, so a reply without a body still clears
                    // the spinner even though it returns with no message.
                    progressBar.setVisibility(View.GONE);
                    if (response.body() == null) {
                        return;
                    }
                    // Replaces the field with the response's list, which is also the list given to
                    // the new adapter.
                    admissions = response.body().getResponseItems();
                    if ((admissions != null) && (admissions.size() != 0)) {
                        showAdmissions(AdmissionListActivity.this, admissions);
                    } else {
                        if (language.equals("fa")) {
                            AppUtils.showMessage(parentLayout, "در جال حاضر اطلااعاتی وجود ندارد");
                        } else {
                            AppUtils.showMessage(parentLayout, "There is no information!");
                        }

                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    AppUtils.showMessage(parentLayout, AppUtils.errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<ProgramItemListResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (language.equals("fa")) {
                    AppUtils.showMessage(parentLayout, "اتصال اینترنت خود را بررسی کنید");
                } else {
                    AppUtils.showMessage(parentLayout, "Check Your Internet Connection");
                }
            }
        });

    }

    /**
     * Same flow as loadMasterAdmissions but with only the bachelor profile fields, used when
     * isMaster is false.
     */
    public void loadBachelorAdmissions() {
        // Shown until a callback below hides it.
        progressBar.setVisibility(View.VISIBLE);
        AppController.apiService.getBachelorPrograms(AppController.token, fieldBachelor, universityBachelor, scoreBachelor, typeLang, scoreLang, articles, language
                )
                .enqueue(new Callback<ProgramItemListResponse>() {
                    @Override
                    public void onResponse(Call<ProgramItemListResponse> call, Response<ProgramItemListResponse> response) {
                        if (response.isSuccessful()) {
                            progressBar.setVisibility(View.GONE);
                            if (response.body() == null) {
                                return;
                            }
                            // Replaces the field with the response's list, which showAdmissions
                            // then hands to the adapter.
                            admissions = response.body().getResponseItems();
                            if ((admissions != null) && (admissions.size() != 0)) {
                                showAdmissions(AdmissionListActivity.this, admissions);
                            } else {
                                if (language.equals("fa")) {
                                    AppUtils.showMessage(parentLayout, "در جال حاضر اطلااعاتی وجود ندارد");
                                } else {
                                    AppUtils.showMessage(parentLayout, "There is no information!");
                                }

                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            AppUtils.showMessage(parentLayout, AppUtils.errorMessage(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<ProgramItemListResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        if (language.equals("fa")) {
                            AppUtils.showMessage(parentLayout, "اتصال اینترنت خود را بررسی کنید");
                        } else {
                            AppUtils.showMessage(parentLayout, "Check Your Internet Connection");
                        }
                    }

                });
    }


    /**
     * Builds a new adapter and a new layout manager on every call, so each result set fully
     * replaces the previous one. The viewMode argument is 1 for every language other than "fa" and 0
     * for "fa".
     */
    public static void showAdmissions(AdmissionListActivity activity, List<ProgramItem> items) {

        // Every language code other than "fa" gives 1; for example "en" yields 1 and "fa" yields
        // 0.
        int viewMode;
        if (!activity.language.equals("fa")) {
            viewMode = 1;
        } else {
            viewMode = 0;
        }

        // The adapter is built on the given list itself and stored on the activity, replacing the
        // previous adapter.
        activity.admissionAdapter = new AdmissionListAdapter(items, activity, viewMode);

        // A new vertical, non-reversed layout manager is set on every call, together with the new
        // adapter below.
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        activity.recyclerView.setAdapter(activity.admissionAdapter);
    }


    /**
     * Joins the entries with commas and no spaces, for example ["2", "5"] gives "2,5" and ["3"]
     * gives "3". An empty list gives an empty string, which the filter button treats as no
     * position selected.
     */
    public final String joinWithComma(List<String> value) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < value.size(); i++) {
            stringBuilder.append(value.get(i));
            // Skips the separator after the last entry so the result never ends with a comma.
            if (i != (value.size() - 1)) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Looks up the dialog's views by id; it must run after the dialog's content view is set and
     * before any listener below uses these fields.
     */
    public void bindDialogViews(Dialog dialog) {
        closeImage = dialog.findViewById(R.id.ivClosePositionDialog);
        eraserText = dialog.findViewById(R.id.tvEraserFilterAdmission);
        doFilterButton = dialog.findViewById(R.id.btnDoFilterPositionDialog);
        requiredText = dialog.findViewById(R.id.tvFilterRequiredFilterAdmission);

        allPositionCard = dialog.findViewById(R.id.cardviewAllPositionDilaog);
        internshipCard = dialog.findViewById(R.id.cardviewInternshipPositionDilaog);
        phdCard = dialog.findViewById(R.id.cardviewPHDPositionDilaog);
        bachelorCard = dialog.findViewById(R.id.cardviewBachelorPositionDilaog);
        postDocCard = dialog.findViewById(R.id.cardviewPostacPositionDilaog);
        masterCard = dialog.findViewById(R.id.cardviewMasterPositionDilaog);
        countryInput = dialog.findViewById(R.id.etCountryAdmissionDialog);
        resultRadioGroup = dialog.findViewById(R.id.rgResult);
        fundRadioGroup = dialog.findViewById(R.id.rgFound);

    }

    /**
     * Sets up the layout and click handlers, then reads the intent extras and starts the first
     * load, so every view field used by the callbacks is bound before any request is sent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_list);
        // Read before any request so the callbacks can compare it with "fa".
        language = AppUtils.getLanguage(this);

        CardView btnFilter = findViewById(R.id.cardviewFilterAdmission);

        progressBar = findViewById(R.id.pbAdmissionList);
        filterLayout = findViewById(R.id.rlFilterAdmission);
        logoCard = findViewById(R.id.ivLogoAdmissionsList);
        // The logo opens FieldRecomendation and finishes this activity, so going back does not
        // return to this list.
        logoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdmissionListActivity.this, FieldRecomendation.class);
                startActivity(intent);
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerview_admissionList);
        parentLayout = findViewById(R.id.parentAdmissionList);

        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog on each tap; the lines below also reset the selection state
                // shared with the previous dialog.
                filterDialog = new Dialog(AdmissionListActivity.this);
                filterDialog.setContentView(R.layout.dialog_filter_admissions);
                filterDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Back presses and outside taps do not close it; the close icon's handler
                // dismisses it.
                filterDialog.setCancelable(false);
                bindDialogViews(filterDialog);
                // The new dialog shows no position selected, so the selection starts empty too.
                selectedPositions.clear();
                allSelected = bachelorSelected = masterSelected = phdSelected = postDocSelected = internshipSelected = false;

                // loadCountries is async while setupCountryAdapter runs at once; both work on the
                // same countryNames object, so names filled in later land in the adapter's backing
                // list.
                loadCountries();
                setupCountryAdapter();

                countryInput.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the dropdown only after a reply with at least one country has
                        // arrived.
                        if (countryList != null && countryList.size() != 0) {
                            countryInput.showDropDown();
                        }

                    }
                });


                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterDialog.dismiss();
                    }
                });


                doFilterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Built from the current selection, for example bachelor then phd taps
                        // give "1,3".
                        filterIds = joinWithComma(selectedPositions);
                        country = countryInput.getText().toString();

                        // Checks run in order: country first, then positions; each failure returns
                        // before any request is sent, and the dialog stays open.
                        if(TextUtils.isEmpty(country)){
                            if(language.equals("fa")){
                                countryInput.setError("فیلد اجباری");
                            }else{
                                countryInput.setError("required");
                            }
                            return;
                        }
                        else  if(TextUtils.isEmpty(filterIds)||filterIds.equals("")) {
                            // The selection is empty here, so this shows the required hint.
                            updateRequiredText(AdmissionListActivity.this);
                            return;
                        }else if (fundRadioGroup.getCheckedRadioButtonId() == R.id.rbHasFund) {
                            hasFund = true;
                            hasFundText="True";
                        } else {
                            hasFund = false;
                            hasFundText="False";
                        }

                        // Any checked button other than rbAccept, or none, gives "False".
                        if (resultRadioGroup.getCheckedRadioButtonId() == R.id.rbAccept) {
                            accepted = true;
                            acceptedText = "True";
                        } else {
                            accepted = false;
                            acceptedText = "False";
                        }

                        if(filterIds.equals("")||country.equals("")){
                            Toast.makeText(AdmissionListActivity.this,"please fill all parameters",Toast.LENGTH_SHORT).show();
                        }else {

                            // Master filters send both degree profiles and go to
                            // AdmissionListCallback; bachelor filters send bachelor fields only
                            // and go to AdmissionListReloadCallback. This handler does not dismiss
                            // the dialog.
                            if (isMaster) {
                                progressBar.setVisibility(View.VISIBLE);
                                AppController.apiService.filterMasterPrograms(AppController.token, fieldBachelor, universityBachelor,
                                        scoreBachelor, fieldMaster, universityMaster, scoreMaster,
                                        typeLang, scoreLang, articles, acceptedText, country, hasFundText, filterIds, language)
                                        .enqueue(new AdmissionListCallback(AdmissionListActivity.this));

                            } else {
                                // The spinner is shown here, and hiding it is left to the callback
                                // class.
                                progressBar.setVisibility(View.VISIBLE);
                                AppController.apiService.filterBachelorPrograms(AppController.token,
                                        fieldBachelor, universityBachelor, scoreBachelor, typeLang, scoreLang, articles, acceptedText, country, hasFundText, filterIds, language)
                                        .enqueue(new AdmissionListReloadCallback(AdmissionListActivity.this));
                            }
                        }
                    }
                });


                eraserText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resets every card colour, the selection and the country text.
                        allPositionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                        bachelorCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                        masterCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                        phdCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                        postDocCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                        internshipCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                        selectedPositions.clear();
                        allSelected = bachelorSelected = masterSelected = phdSelected = postDocSelected = internshipSelected = false;
                        countryInput.setText("");
                    }
                });


                // Toggles the "all" card. Selecting it replaces any single-type picks with every
                // id; deselecting it empties the selection.
                allPositionCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!allSelected) {

                            // Highlights only the "all" card and returns every single-type card to
                            // the plain colour.
                            allPositionCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            bachelorCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            masterCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            phdCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            postDocCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            internshipCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));

                            // Cleared first so the list holds exactly "1" to "5" with no
                            // duplicates. For example, after bachelor and phd taps the list is
                            // ["1", "3"]; tapping "all" makes it ["1", "2", "3", "4", "5"] with
                            // both single flags false.
                            selectedPositions.clear();
                            bachelorSelected = masterSelected = phdSelected = postDocSelected = internshipSelected = false;

                            selectedPositions.add("1");
                            selectedPositions.add("2");
                            selectedPositions.add("3");
                            selectedPositions.add("4");
                            selectedPositions.add("5");

                            allSelected = true;
                            requiredText.setVisibility(View.GONE);
                        } else {
                            // The single-type cards are already plain while "all" is selected, so
                            // only this card needs recolouring.
                            allPositionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));

                            selectedPositions.clear();
                            allSelected = false;
                            // The selection is now empty, so the required hint is shown.
                            requiredText.setVisibility(View.VISIBLE);

                        }


                    }
                });

                bachelorCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After "all", the list is cleared first and this tap starts a new
                        // selection. For example, after "all", a tap on a single type leaves only
                        // that type's id.
                        if (allSelected) {
                            selectedPositions.clear();
                            allSelected = false;
                            allPositionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            updateRequiredText(AdmissionListActivity.this);

                        }


                        // Toggles id "1"; a new id goes to the end of the list, keeping tap order
                        // for filterIds.
                        if (!bachelorSelected) {
                            selectedPositions.add("1");
                            bachelorCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            bachelorSelected = true;

                        } else {
                            // remove with a String argument removes the element equal to "1", not
                            // an index.
                            selectedPositions.remove("1");
                            bachelorCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            bachelorSelected = false;

                        }

                        // Reflects the list after the toggle; for example, deselecting the only
                        // selected card shows the hint again.
                        updateRequiredText(AdmissionListActivity.this);


                    }
                });

                masterCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same reset rule as the bachelor card: the selection of "all" is cleared
                        // before "2" is toggled.
                        if (allSelected) {
                            selectedPositions.clear();
                            allSelected = false;
                            allPositionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            updateRequiredText(AdmissionListActivity.this);

                        }


                        // Toggles id "2", appending it when newly selected.
                        if (!masterSelected) {
                            selectedPositions.add("2");
                            masterCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            masterSelected = true;

                        } else {
                            // Removes only "2" and keeps the order of the rest, for example ["1",
                            // "2", "5"] becomes ["1", "5"] and filterIds "1,5".
                            selectedPositions.remove("2");
                            masterCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            masterSelected = false;

                        }

                        updateRequiredText(AdmissionListActivity.this);


                    }
                });


                phdCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same reset rule: the selection of "all" is cleared before "3" is toggled.
                        if (allSelected) {
                            selectedPositions.clear();
                            allSelected = false;
                            allPositionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            updateRequiredText(AdmissionListActivity.this);

                        }


                        // Toggles id "3" in the same way as the other single-type cards.
                        if (!phdSelected) {
                            selectedPositions.add("3");
                            phdCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            phdSelected = true;

                        } else {
                            selectedPositions.remove("3");
                            phdCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            phdSelected = false;

                        }

                        updateRequiredText(AdmissionListActivity.this);


                    }
                });

                postDocCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same reset rule: the selection of "all" is cleared before "4" is toggled.
                        if (allSelected) {
                            selectedPositions.clear();
                            allSelected = false;
                            allPositionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            updateRequiredText(AdmissionListActivity.this);

                        }


                        // Toggles id "4" in the same way as the other single-type cards.
                        if (!postDocSelected) {
                            selectedPositions.add("4");
                            postDocCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            postDocSelected = true;

                        } else {
                            selectedPositions.remove("4");
                            postDocCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            postDocSelected = false;

                        }

                        updateRequiredText(AdmissionListActivity.this);


                    }
                });

                internshipCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same reset rule: the selection of "all" is cleared before "5" is toggled.
                        if (allSelected) {
                            selectedPositions.clear();
                            allSelected = false;
                            allPositionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            updateRequiredText(AdmissionListActivity.this);

                        }


                        // Toggles id "5" in the same way as the other single-type cards.
                        if (!internshipSelected) {
                            selectedPositions.add("5");
                            internshipCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            internshipSelected = true;

                        } else {
                            selectedPositions.remove("5");
                            internshipCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            internshipSelected = false;

                        }

                        updateRequiredText(AdmissionListActivity.this);


                    }
                });


                // Shown only after every view is bound and every listener is attached.
                filterDialog.show();

            }
        });

        Intent intent = getIntent();
        // Defaults to false when the extra is absent, which selects the bachelor path.
        isMaster = intent.getBooleanExtra("isMaster", false);
        if (isMaster) {
            // getStringExtra returns null for a missing key, and such nulls are passed on as
            // request arguments.
            articles = intent.getStringExtra("valueArticles");
            universityBachelor = intent.getStringExtra("valueUniversityBachelor");
            fieldBachelor = intent.getStringExtra("valueFiledBachelor");
            scoreBachelor = intent.getStringExtra("valueScoreBachelor");
            scoreLang = intent.getStringExtra("valueScoreLang");
            typeLang = intent.getStringExtra("valueTypeLang");
            fieldMaster = intent.getStringExtra("valueFiledMaster");
            scoreMaster = intent.getStringExtra("valueScoreMaster");
            universityMaster = intent.getStringExtra("valueUniversityMaster");

            loadMasterAdmissions();
        } else {
            // The bachelor path reads only the bachelor and language fields; the master fields
            // stay unset.
            articles = intent.getStringExtra("valueArticles");
            universityBachelor = intent.getStringExtra("valueUniversityBachelor");
            fieldBachelor = intent.getStringExtra("valueFiledBachelor");
            scoreBachelor = intent.getStringExtra("valueScoreBachelor");
            scoreLang = intent.getStringExtra("valueScoreLang");
            typeLang = intent.getStringExtra("valueTypeLang");

            loadBachelorAdmissions();
        }

    }

    /**
     * Wraps countryNames itself in the adapter, so names added by loadCountries go into the
     * adapter's list. countryInput must already be bound by bindDialogViews before this runs.
     */
    public final void setupCountryAdapter() {
        ArrayAdapter<String> countryAutoCompleteAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, countryNames);
        countryInput.setAdapter(countryAutoCompleteAdapter);
    }


}
