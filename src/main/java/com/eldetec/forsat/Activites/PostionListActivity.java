/*
 * Shows a list of programs and lets the user narrow it with a filter dialog. onCreate reads filter
 * values from the launching intent, sends them as a ProgramFilter through filterPrograms, and sets
 * a vertical RecyclerView with a PositionListAdapter over itemList. Tapping filterLayout builds a
 * new dialog and points the dialog view fields at it; the activity fields selectedDegrees,
 * selectedFieldNames and the card flags hold the picks. Opening the dialog fetches field names,
 * and the field response then triggers the country fetch. The search button checks country, fields
 * and degrees before sending a ProgramSearchRequest through searchPrograms.
 */
package com.eldetec.forsat.Activites;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.PositionListCallback;
import app.admission.PositionListAdapter;
import app.data.Program;
import app.data.NamedFlag;
import app.data.NameListResponse;
import app.data.NameEntry;
import app.data.ProgramFilter;
import app.data.ProgramSearchRequest;
import app.data.FlagListResponse;
import app.callback.PositionListSafeCallback;
import common.util.AppUtils;

import app.ui.TagItem;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;
import com.cunoraz.tagview.TagView;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;


public class PostionListActivity extends AppCompatActivity {

    /**
     * closeFilterButton, the degree cards, doFilterButton, requiredFilterText, eraserText,
     * endDateInput, fullTimeGroup, the two autocomplete inputs and tagView point at views of the
     * latest filter dialog; bindDialogViews assigns them, so they are null until the first tap on
     * filterLayout.
     */
    public AppCompatImageView closeFilterButton;
    public CardView allAdmissionCard, internshipCard, phdCard, bachelorCard, postDocCard, masterCard;
    public AppCompatButton doFilterButton;
    public AppCompatTextView requiredFilterText, eraserText;
    /**
     * recyclerView, logoCard, filterLayout and rootLayout belong to the activity layout and are
     * set once by bindViews; every message in this activity is shown on rootLayout.
     */
    public RecyclerView recyclerView;
    public CardView logoCard;
    public RelativeLayout filterLayout;
    /**
     * Null until the first dialog calls loadCountries, then an empty list until the countries
     * response replaces it with the response items.
     */
    public List<NamedFlag> countryList;
    public AppCompatEditText endDateInput;
    public RadioGroup fullTimeGroup;
    /**
     * Starts empty; onCreate builds the first adapter over it before the filterPrograms response
     * arrives.
     */
    public List<Program> itemList = new ArrayList<>();
    public PositionListAdapter listAdapter;
    /**
     * selectedDegreesText, endDateText and countryText are set each time the search button is
     * pressed, from the state at that moment.
     */
    public String languageCode, selectedDegreesText, endDateText, countryText;
    /**
     * stateFilter, countryInput and degreeId come from the launching intent and go both into the
     * initial filter request and into every PositionListAdapter built here.
     */
    public String stateFilter, countryInput, degreeId;
    public RelativeLayout rootLayout;
    public AppCompatAutoCompleteTextView fieldInputCompleteText, countryInputCompleteText;
    public List<NameEntry> fieldList;
    /**
     * fieldNames is the list the field adapter wraps, refilled by loadFieldNames; selectedDegrees
     * holds degree ids in tap order, and because each card's flag guards its add and remove, an id
     * appears at most once.
     */
    public List<String> fieldNames = new ArrayList<>(), selectedDegrees = new ArrayList<>();
    /**
     * Field names picked from the dropdown, in pick order; picking the same name again adds it a
     * second time.
     */
    public ArrayList<String> selectedFieldNames = new ArrayList<>();
    /**
     * The list the country adapter wraps; loadCountries refills it only when the response has at
     * least one country.
     */
    public List<String> countryNames = new ArrayList<>();
    /**
     * Read from the "fields" extra through a raw cast, so its element type is not checked when it
     * is read.
     */
    public ArrayList<String> fieldsExtra = new ArrayList<>();
    public TagView tagView;
    /**
     * One flag per degree card. allSelected being true means the five single flags are false,
     * because the All card clears them and every single card clears allSelected first. isFullTime
     * is set only when the search button passes its checks.
     */
    public boolean allSelected = false, bachelorSelected = false, masterSelected = false, phdSelected = false,
            postDocSelected = false, internshipSelected = false, isFullTime;
    /**
     * The dialog built on the most recent filterLayout tap; the close button dismisses this one.
     */
    public Dialog filterDialog;

    /**
     * Sets up the activity layout and the filter dialog trigger, then sends the initial filter
     * request from the intent extras and shows an adapter over itemList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postion_list);
        // Read before anything else, because the adapters and every message choice below compare
        // it with "fa".
        languageCode = AppUtils.getLanguage(PostionListActivity.this);
        // Must run before the listeners below, which are attached to the views it finds.
        bindViews();

        logoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity on top of this activity, which is not finished here.
                Intent myIntent = new Intent(PostionListActivity.this, MainActivity.class);
                startActivity(myIntent);
            }
        });

        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on every tap, and bindDialogViews repoints the dialog
                // fields at its views, so every listener below acts on the dialog shown last.
                // selectedDegrees, selectedFieldNames and the card flags are activity fields, so
                // they are cleared here to match the new dialog, which shows nothing picked.
                selectedDegrees.clear();
                selectedFieldNames.clear();
                allSelected = bachelorSelected = masterSelected = phdSelected = postDocSelected = internshipSelected = false;
                filterDialog = new Dialog(PostionListActivity.this);
                filterDialog.setContentView(R.layout.dialog_filter_positions);
                // The transparent window background leaves only the dialog layout's own drawing
                // visible.
                filterDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // With cancelable false, neither the back key nor a touch outside closes the
                // dialog; the close button's listener is the path that dismisses it here.
                filterDialog.setCancelable(false);

                // Must precede every listener below, since each one reads the fields this call
                // assigns.
                bindDialogViews(filterDialog);

                // Both requests answer asynchronously, so the adapters built next wrap fieldNames
                // and countryNames while they may still be empty; the callbacks refill those
                // same lists.
                loadFieldNames();
                setupAutoCompletes();

                countryInputCompleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dropdown only opens once the countries response has filled
                        // countryList; loadCountries resets it to an empty list, so a tap before
                        // then does nothing.
                        if (countryList != null && countryList.size() != 0)
                            countryInputCompleteText.showDropDown();
                    }
                });

                fieldInputCompleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fieldList != null && fieldList.size() != 0) {
                            fieldInputCompleteText.showDropDown();
                        }
                    }
                });

                doFilterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // For example, tapping Master then PhD gives "2,3", and the All card gives
                        // "1,2,3,4,5".
                        selectedDegreesText = joinWithCommas(selectedDegrees);
                        endDateText = endDateInput.getText().toString();
                        countryText = countryInputCompleteText.getText().toString();

                        // The checks run in the order country, fields, degrees; each tap flags
                        // only the first one that fails, and nothing is sent until all three pass.
                        if (TextUtils.isEmpty(countryText)) {
                            if (languageCode.equals("fa"))
                                countryInputCompleteText.setError("فیلد اجباری");
                            else
                                countryInputCompleteText.setError("required");

                        } else if (selectedFieldNames.size() == 0) {
                            if (languageCode.equals("fa"))
                                fieldInputCompleteText.setError("فیلد اجباری");
                            else
                                fieldInputCompleteText.setError("required");

                        } else if (TextUtils.isEmpty(selectedDegreesText) || selectedDegreesText.equals("")) {
                            // requiredFilterText is the degree warning; the card listeners hide it
                            // again as soon as a degree is picked.
                            requiredFilterText.setVisibility(View.VISIBLE);
                        } else {

                            if (endDateText.equals(""))
                                endDateText = "";

                            // Any checked id other than rbFullTime, including -1 when no button is
                            // checked, counts as not full time.
                            if (fullTimeGroup.getCheckedRadioButtonId() == R.id.rbFullTime)
                                isFullTime = true;
                            else
                                isFullTime = false;


                            if (selectedDegreesText.equals("") || countryText.equals("")) {

                                if (languageCode.equals("fa"))
                                    AppUtils.showMessage(rootLayout, "لطفا همه مقادیر را کامل کنید");
                                else
                                    AppUtils.showMessage(rootLayout, "Please fill all parameters");

                            } else {
                                ProgramSearchRequest searchRequest = new ProgramSearchRequest();
                                // The request carries the flag as the strings "True" or "False",
                                // not as a boolean.
                                searchRequest.setFullTime(isFullTime ? "True" : "False");
                                searchRequest.setCountry(countryText);
                                // An empty end date is sent as an empty deadline string.
                                searchRequest.setDeadline(endDateText);
                                searchRequest.setInterfaceLanguage(languageCode);
                                // The ids keep tap order, so tapping PostDoc and then Bachelor
                                // sends "4,1".
                                searchRequest.setDegreeId(selectedDegreesText);

                                // selectedFieldNames holds every field picked through the dropdown
                                // in this activity and not deleted since, in pick order.
                                searchRequest.setFields(selectedFieldNames);

                                // The dialog is not dismissed here; PositionListCallback is given
                                // this activity to handle the reply.
                                AppController.apiService.searchPrograms(AppController.token, searchRequest)
                                        .enqueue(new PositionListCallback(PostionListActivity.this));
                            }
                        }
                    }
                });

                tagView.setOnTagDeleteListener(new TagView.OnTagDeleteListener() {
                    @Override
                    public void onTagDeleted(TagView view, TagItem tag, int position) {
                        // The tag at this position and the first equal name in selectedFieldNames
                        // go together, so the tags and the list still hold the same names even
                        // when a name was picked twice.
                        tagView.remove(position);
                        selectedFieldNames.remove(tag.text);
                    }
                });

                eraserText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // "#ffaa00" marks a picked card and "#fff5f0" an unpicked one throughout
                        // this dialog; here all six are set back to unpicked.
                        allAdmissionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                        bachelorCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                        masterCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                        phdCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                        postDocCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                        internshipCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));

                        // The full-time radio choice and the visibility of requiredFilterText are
                        // not changed by the eraser.
                        endDateInput.setText("");
                        fieldInputCompleteText.setText("");
                        countryInputCompleteText.setText("");

                        // The picked degrees and fields go too, each field with its tag.
                        for (int i = selectedFieldNames.size() - 1; i >= 0; i--)
                            tagView.remove(i);
                        // The loop above removes tags from the last index to the first, so no
                        // removal shifts a lower index that is still to be removed; it relies on
                        // tagView holding one tag per entry of this list.
                        selectedFieldNames.clear();
                        selectedDegrees.clear();
                        allSelected = bachelorSelected = masterSelected = phdSelected = postDocSelected = internshipSelected = false;

                    }
                });

                fieldInputCompleteText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item comes from the dropdown's current filtered list, so position
                        // refers to the row the user actually tapped.
                        String tagText = parent.getItemAtPosition(position).toString();
                        TagItem myTag = new TagItem(tagText);
                        myTag.selected = true;
                        myTag.backgroundColor = R.color.colorPrimary;
                        myTag.borderRadius = 8.0F;
                        // Picking a field that is already selected adds a second tag and a second
                        // entry.
                        selectedFieldNames.add(tagText);

                        //add to tag view
                        tagView.addTag(myTag);

                        //clear edit text
                        fieldInputCompleteText.setText("");
                    }
                });

                allAdmissionCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // On a first tap, only the All card shows as picked and the list holds all
                        // five ids; a second tap empties the list and shows the degree warning
                        // again.
                        if (!allSelected) {
                            allAdmissionCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            bachelorCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            masterCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            phdCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            postDocCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            internshipCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            selectedDegrees.clear();
                            // Degree ids as the cards use them: "1" bachelor, "2" master, "3" phd,
                            // "4" postdoc, "5" internship. All adds the five in that order.
                            selectedDegrees.add("1");
                            selectedDegrees.add("2");
                            selectedDegrees.add("3");
                            selectedDegrees.add("4");
                            selectedDegrees.add("5");
                            allSelected = true;
                            bachelorSelected = masterSelected = phdSelected = postDocSelected = internshipSelected = false;
                            requiredFilterText.setVisibility(View.GONE);
                        } else {
                            allAdmissionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            selectedDegrees.clear();
                            allSelected = false;
                            requiredFilterText.setVisibility(View.VISIBLE);
                        }

                    }
                });

                bachelorCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After "All", a single card first clears the list and turns the All card
                        // back to unselected; the card then starts its own selection. After All,
                        // tapping Master leaves just "2".
                        if (allSelected) {
                            selectedDegrees.clear();
                            allAdmissionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            allSelected = false;
                            updateRequiredText();
                        }
                        if (!bachelorSelected) {
                            selectedDegrees.add("1");
                            bachelorCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            updateRequiredText();
                            bachelorSelected = true;
                        } else {
                            selectedDegrees.remove("1");
                            bachelorCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            updateRequiredText();
                            bachelorSelected = false;
                        }
                    }
                });

                masterCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (allSelected) {
                            selectedDegrees.clear();
                            allAdmissionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            allSelected = false;
                            updateRequiredText();
                        }

                        if (!masterSelected) {
                            selectedDegrees.add("2");
                            masterCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            masterSelected = true;
                        } else {
                            selectedDegrees.remove("2");
                            masterCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            masterSelected = false;
                        }

                        updateRequiredText();
                    }
                });

                phdCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (allSelected) {
                            selectedDegrees.clear();
                            allAdmissionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            allSelected = false;
                            updateRequiredText();
                        }

                        if (!phdSelected) {
                            selectedDegrees.add("3");
                            phdCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            phdSelected = true;
                        } else {
                            selectedDegrees.remove("3");
                            phdCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            phdSelected = false;
                        }
                        updateRequiredText();
                    }
                });

                postDocCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (allSelected) {
                            selectedDegrees.clear();
                            allAdmissionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            allSelected = false;
                            updateRequiredText();
                        }
                        if (!postDocSelected) {
                            selectedDegrees.add("4");
                            postDocCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            postDocSelected = true;
                        } else {
                            selectedDegrees.remove("4");
                            postDocCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            postDocSelected = false;
                        }
                        updateRequiredText();
                    }
                });

                internshipCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (allSelected) {
                            selectedDegrees.clear();
                            allAdmissionCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            allSelected = false;
                            updateRequiredText();
                        }
                        if (!internshipSelected) {
                            selectedDegrees.add("5");
                            internshipCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
                            internshipSelected = true;
                        } else {
                            selectedDegrees.remove("5");
                            internshipCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
                            internshipSelected = false;
                        }
                        updateRequiredText();
                    }
                });

                closeFilterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterDialog.dismiss();
                    }
                });

                filterDialog.show();
            }
        });

        // The intent must carry a "state" extra, because stateFilter.equals is called on it below
        // without a null check.
        final Intent myIntent = getIntent();
        stateFilter = myIntent.getStringExtra("state");
        fieldsExtra = (ArrayList) myIntent.getSerializableExtra("fields");
        countryInput = myIntent.getStringExtra("countryInput");
        degreeId = myIntent.getStringExtra("degreeID");


        // The initial query uses only the intent values; the dialog's picks go through the
        // separate searchPrograms request.
        ProgramFilter programFilter = new ProgramFilter();
        programFilter.setCountry(countryInput);
        programFilter.setFields(fieldsExtra);
        programFilter.setDegreeId(degreeId);
        programFilter.setLanguageCode(languageCode);

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("Country", countryInput);
            jsonBody.put("Fields", fieldsExtra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // PositionListSafeCallback is given this activity to handle the reply; until that reply
        // arrives, the list set up below is what the screen shows.
        AppController.apiService.filterPrograms(AppController.token, programFilter)
                .enqueue(new PositionListSafeCallback(PostionListActivity.this));

        // State "1" goes through showList, and any other state builds the same adapter inline; in
        // both cases it wraps itemList, which is still empty at this point.
        if (stateFilter.equals("1")) {
            showList(itemList);
        } else {
            // The third argument is 0 when the language code is "fa" and 1 for any other language.
            listAdapter = new PositionListAdapter(itemList, PostionListActivity.this, languageCode.equals("fa") ? 0 : 1, stateFilter, fieldsExtra, countryInput, degreeId);
            recyclerView.setLayoutManager(new LinearLayoutManager(PostionListActivity.this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(listAdapter);
        }
    }

    /**
     * Builds a new adapter and a new vertical layout manager over list, passing the intent filter
     * values along; each call replaces whatever adapter the RecyclerView held before.
     */
    public final void showList(List<Program> list) {
        listAdapter = new PositionListAdapter(list, PostionListActivity.this, languageCode.equals("fa") ? 0 : 1, stateFilter, fieldsExtra, countryInput, degreeId);
        recyclerView.setLayoutManager(new LinearLayoutManager(PostionListActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * countryList is replaced by an empty list before the request, so the dropdown check sees
     * nothing until the response; countryNames, which the country adapter wraps, is then refilled
     * with the names.
     */
    public final void loadCountries() {
        countryList = new ArrayList<>();
        Call<FlagListResponse> call = AppController.apiService.getCountries(AppController.token);
        call.enqueue(new Callback<FlagListResponse>() {

            @Override
            public void onResponse(Call<FlagListResponse> call, Response<FlagListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        // If body() is null, this line throws a NullPointerException; the catch
                        // below shows its message on rootLayout.
                        countryList = response.body().getResponseItems();
                        // A null or empty list leaves countryNames holding whatever names it had
                        // before.
                        if (countryList != null && countryList.size() != 0) {
                            countryNames.clear();
                            // Names keep the response order, so index i of countryNames matches
                            // index i of countryList.
                            for (int i = 0; i < countryList.size(); i++) {
                                countryNames.add(countryList.get(i).getName());
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    AppUtils.showMessage(rootLayout, e.getMessage().toString());
                }
            }

            @Override
            public void onFailure(Call<FlagListResponse> call, Throwable t) {
                // On a transport failure, countryList stays the empty list set above, so the
                // country dropdown never opens; the message is Persian for "fa" and English
                // otherwise.
                if (languageCode.equals("fa"))
                    AppUtils.showMessage(rootLayout, "اتصال اینترنت خود را بررسی کنید");
                else
                    AppUtils.showMessage(rootLayout, "Check Your Internet Connection");
            }

        });
    }

    /**
     * Fetches the field list and fills fieldNames from it. Country loading is chained to this
     * request's response: an unsuccessful HTTP reply still goes on to loadCountries, but onFailure
     * does not, so a failed field request loads no countries.
     */
    public final void loadFieldNames() {
        fieldList = new ArrayList<NameEntry>();
        Call<NameListResponse> call = AppController.apiService.getFields(AppController.token);
        call.enqueue(new Callback<NameListResponse>() {
            @Override
            public void onResponse(Call<NameListResponse> call, Response<NameListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        fieldList = response.body().getResponseItems();

                        // A non-null list always replaces fieldNames, even when it is empty,
                        // unlike the country refill, which keeps the old names when the reply is
                        // empty.
                        if (fieldList != null) {
                            fieldNames.clear();
                            for (int i = 0; i < fieldList.size(); i++) {
                                fieldNames.add(fieldList.get(i).getName());
                            }
                        }
                    }
                    // Reached for any response that gets this far without a NullPointerException,
                    // whether it was successful or not.
                    loadCountries();
                } catch (NullPointerException e) {
                    AppUtils.showMessage(rootLayout, e.getMessage().toString());
                }

            }

            @Override
            public void onFailure(Call<NameListResponse> call, Throwable t) {
                if (languageCode.equals("fa"))
                    AppUtils.showMessage(rootLayout, "اتصال اینترنت خود را بررسی کنید");
                else
                    AppUtils.showMessage(rootLayout, "Check Your Internet Connection");

            }

        });
    }

    /**
     * Joins the items in list order; an empty list gives "", and ["2","5"] gives "2,5". Items are
     * joined as they are, so a comma inside an item is not escaped.
     */
    public final String joinWithCommas(List<String> list) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));

            // no comma after the last item of the list
            if (i != list.size() - 1)
                sb.append(",");
        }
        return sb.toString();
    }

    /**
     * Looks each view up in the given dialog's content, so it must run after setContentView on
     * that dialog; the fields then point at this dialog until another one is bound.
     */
    public void bindDialogViews(Dialog viewDialog) {
        doFilterButton = viewDialog.findViewById(R.id.btnDoFilterAdmissionDialog);
        requiredFilterText = viewDialog.findViewById(R.id.tvFilterRequiredFilterPosition);
        allAdmissionCard = viewDialog.findViewById(R.id.cardviewAllAdmission);
        internshipCard = viewDialog.findViewById(R.id.cardviewInternshipAdmissionDilaog);
        phdCard = viewDialog.findViewById(R.id.cardviewPHDPositionAdmission);
        bachelorCard = viewDialog.findViewById(R.id.cardviewBachelorAdmission);
        postDocCard = viewDialog.findViewById(R.id.cardviewPostacAdmissionDilaog);
        masterCard = viewDialog.findViewById(R.id.cardviewMasterAdmissionDilaog);
        eraserText = viewDialog.findViewById(R.id.tvEraserFilterPosition);
        closeFilterButton = viewDialog.findViewById(R.id.ivClosePositionAmission);
        countryInputCompleteText = viewDialog.findViewById(R.id.etCountryPositionDialog);
        endDateInput = viewDialog.findViewById(R.id.etEndDateAdmission);
        fieldInputCompleteText = viewDialog.findViewById(R.id.etCountryPositionAdission);
        fullTimeGroup = viewDialog.findViewById(R.id.rgISFullTime);
        tagView = viewDialog.findViewById(R.id.tagViewFieldDialog);
    }

    /**
     * Finds only the four activity-level views; every other view field belongs to the filter
     * dialog.
     */
    public void bindViews() {
        recyclerView = findViewById(R.id.recyclerview_position);
        filterLayout = findViewById(R.id.rlPostionFilter);
        logoCard = findViewById(R.id.ivLogoPositionList);
        rootLayout = findViewById(R.id.swipeContainer);
    }

    /**
     * Must run after bindDialogViews, since it sets adapters on that dialog's inputs. Each adapter
     * wraps fieldNames or countryNames, the lists the two loaders refill, and shows suggestions in
     * the platform's select_dialog_item row layout.
     */
    public final void setupAutoCompletes() {
        //fields
        ArrayAdapter<String> fieldAdapter = new ArrayAdapter<>(this,
                android.R.layout.select_dialog_item, fieldNames);
        fieldInputCompleteText.setAdapter(fieldAdapter);

        //countries
        ArrayAdapter<String> countriesAdapter = new ArrayAdapter<>(this,
                android.R.layout.select_dialog_item, countryNames);
        countryInputCompleteText.setAdapter(countriesAdapter);
    }

    /**
     * Shared by the single degree cards: the warning shows when no degree id is selected and hides
     * otherwise.
     */
    public void updateRequiredText() {
        requiredFilterText.setVisibility(selectedDegrees.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
