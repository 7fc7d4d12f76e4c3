/*
 * Collects a student's bachelor details, language test and article count, plus optional master
 * details. On search it validates them and starts AdmissionListActivity with the values as extras.
 * The university and field suggestion lists begin empty and are filled by network responses:
 * FieldRecommendationCallback handles the universities request sent in onCreate, and
 * fetchMasterFields appends field names. All requests go through AppController.apiService, which
 * must have been built, and AppController.token. The language setting picks between English
 * messages and messages in the other language.
 */
package com.eldetec.forsat.Activites;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import app.callback.FieldRecommendationCallback;
import app.data.NameEntry;
import app.data.NameListResponse;
import app.data.NamedEntry;

import androidx.appcompat.app.AppCompatActivity;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;

import common.util.AppUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

public class FieldRecomendation extends AppCompatActivity {


    public NestedScrollView scrollView;
    public String language;
    public CardView logoCard;
    /**
     * Replaced by a new empty list at each fetch, then by the response's item list.
     */
    public List<NameEntry> fieldList;

    public List<NamedEntry> universities = new ArrayList<>() ;

    /**
     * The ArrayAdapters in onCreate wrap these same list objects, so names added later by
     * callbacks can appear in the suggestions.
     */
    public List<String> universityNames = new ArrayList<>();
    public List<String> fieldNames = new ArrayList<>();
    public List<String> languageNames = new ArrayList<>();
    public RelativeLayout infoLayout;

    public  AppCompatAutoCompleteTextView master_university_input;
    public  AppCompatAutoCompleteTextView bachelor_field_input;
    public  AppCompatAutoCompleteTextView language_input;
    public  AppCompatAutoCompleteTextView master_field_input;
    public  AppCompatAutoCompleteTextView bachelor_university_input;
    public  AppCompatEditText master_score_input;
    public  AppCompatEditText bachelor_score_input;
    public  AppCompatEditText language_score_input;
    public  AppCompatEditText numberOfArticle_input;
    public Button btnSearch;

    public String masterField;
    public String bachelorField;
    public String languageType;
    public String bachelorUniversity;
    public String masterUniversity;
    public String bachelorScore;
    public String masterScore;
    public String languageScore;
    /**
     * Set again on each search click: true only on the path that sends master values.
     */
    public boolean isMaster = false;
    /**
     * readFormValues turns an empty article count into "0", so the extra sent is never empty.
     */
    public String numberOfArticle = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_field_recomendation);
        language = AppUtils.getLanguage(this);
        bachelor_university_input = findViewById(R.id.actUniversities);
        master_university_input = findViewById(R.id.actUniversitiesMaster);
        bachelor_field_input = findViewById(R.id.actFields);
        master_field_input = findViewById(R.id.actFieldsMaster);
        language_input = findViewById(R.id.actlang);
        scrollView = findViewById(R.id.parentRecomendationField);
        logoCard = findViewById(R.id.ivLogoRecom);
        infoLayout = findViewById(R.id.rlInfoFieldRecomendation);
        master_score_input = findViewById(R.id.etScoreMaster);
        bachelor_score_input = findViewById(R.id.etScore);
        numberOfArticle_input = findViewById(R.id.etNumberOfArticle);
        language_score_input = findViewById(R.id.etScoreLang);
        btnSearch = findViewById(R.id.btnSearchRecomendation);

        // The request is sent before the adapters exist. AppController posts callbacks to the main
        // thread, so the response cannot be handled until onCreate has returned and the adapters
        // are set.
        AppController.apiService.getRecommendedUniversities(AppController.token).enqueue(new FieldRecommendationCallback(this));


        // One adapter serves both university inputs. adapterfields below does the same for both
        // field inputs.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, universityNames);
        bachelor_university_input.setAdapter(adapter);
        master_university_input.setAdapter(adapter);


        ArrayAdapter<String> adapterfields = new ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, fieldNames);
        bachelor_field_input.setAdapter(adapterfields);
        master_field_input.setAdapter(adapterfields);


        // The test names are fixed here, so this list never waits on the network.
        languageNames.add("Toefl");
        languageNames.add("Tolimo");
        languageNames.add("Duolingo");
        languageNames.add("IELTS");
        languageNames.add("PTE");

        ArrayAdapter<String> adapterlang = new ArrayAdapter<String>
                (this, android.R.layout.select_dialog_item, languageNames);
        language_input.setAdapter(adapterlang);


        //on click
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog window background is made transparent so only the layout's own
                // drawing shows.
                final Dialog dialog = new Dialog(FieldRecomendation.this);
                dialog.setContentView(R.layout.dialog_more_info_recomendation);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }
        });

        logoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity gets fragmentStack 2, and finish() takes this form off the back
                // stack.
                Intent intent = new Intent(FieldRecomendation.this ,MainActivity.class);
                intent.putExtra("fragmentStack",2);
                startActivity(intent);
                finish();
            }
        });

        // The drop-down opens only once the names list has entries. Before the fetch fills it, a
        // tap does nothing.
        master_field_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fieldNames.size() != 0 && fieldNames !=null){
                    master_field_input.showDropDown();
                }

            }
        });

        master_university_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(universityNames.size() != 0 && universityNames !=null){
                    master_university_input.showDropDown();
                }

            }
        });

        // This checks fieldNames because both field inputs share adapterfields.
        bachelor_field_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fieldNames.size() != 0 && fieldNames !=null){
                    bachelor_field_input.showDropDown();
                    }

            }
        });

        bachelor_university_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(universityNames.size() != 0 && universityNames !=null) {
                    bachelor_university_input.showDropDown();
                }
            }
        });

        // There is no size check here because languageNames always holds the five names added
        // above.
        language_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 language_input.showDropDown();

            }
        });

        // readFormValues copies the inputs and flags empty required ones first. If any of the five
        // bachelor and language values is empty, only a message is shown. If all three master
        // values are filled, the master path runs. Otherwise the bachelor-only path runs and any
        // partly filled master values are dropped. For example, master field "X" with an empty
        // master score goes bachelor-only.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readFormValues();


                if(bachelorField.equals("")||bachelorScore.equals("") || languageScore.equals("") || bachelorUniversity.equals("") || languageType.equals("")){
                    if(language.equals("en")){
                        AppUtils.showMessage(scrollView ,"Please enter all bachelor values");
                    }else{
                        AppUtils.showMessage(scrollView ,"لطفا همه مقادیر مقطع کارشناسی را وارد کنید");
                    }
                }else if(!masterField.equals("") && !masterScore.equals("") && !masterUniversity.equals("")){

                    if(masterField.equals("")||masterScore.equals("") || masterUniversity.equals("")){
                        if(language.equals("en")){
                            AppUtils.showMessage(scrollView ,"Please enter all master values");
                        }else{
                            AppUtils.showMessage(scrollView ,"لطفا همه مقادیر مقطع کارشناسی ارشد را وارد کنید");
                        }
                        return;
                    }

                    isMaster = true;
                    // The bachelor score is checked first. If it fails, the master score is not
                    // checked, so at most one score error appears per click.
                    if(!validateBachelorScore()){
                        return;
                    }else if(!validateMasterScore()){
                        return;
                    }

                    // All values travel as the raw strings typed, scores included, under the keys
                    // written here.
                    Intent intent = new Intent(FieldRecomendation.this, AdmissionListActivity.class);
                    intent.putExtra("isMaster",isMaster);
                    intent.putExtra("valueFiledBachelor",bachelorField);
                    intent.putExtra("valueScoreBachelor",bachelorScore);
                    intent.putExtra("valueScoreLang",languageScore);
                    intent.putExtra("valueUniversityBachelor",bachelorUniversity);
                    intent.putExtra("valueArticles", numberOfArticle);
                    intent.putExtra("valueFiledMaster",masterField);
                    intent.putExtra("valueScoreMaster",masterScore);
                    intent.putExtra("valueUniversityMaster",masterUniversity);
                    intent.putExtra("valueTypeLang",languageType);
                    startActivity(intent);

                }
                else {
                    isMaster = false;
                    if(!validateBachelorScore()){
                        return;
                    }

                    // This intent carries no master keys, and isMaster is false.
                    Intent intent = new Intent(FieldRecomendation.this, AdmissionListActivity.class);

                    intent.putExtra("isMaster",isMaster);

                    intent.putExtra("valueFiledBachelor",bachelorField);
                    intent.putExtra("valueScoreBachelor",bachelorScore);
                    intent.putExtra("valueScoreLang",languageScore);
                    intent.putExtra("valueUniversityBachelor",bachelorUniversity);
                    intent.putExtra("valueArticles", numberOfArticle);

                    intent.putExtra("valueTypeLang",languageType);
                    startActivity(intent);

                }
            }
        });


    }

    /**
     * fieldList is replaced, but names are appended to fieldNames without clearing it, so
     * each call adds to the names already there.
     */
    public final void fetchMasterFields() {
        // Until a response arrives, fieldList is an empty list rather than the previous result.
        fieldList = new ArrayList<NameEntry>();

        AppController.apiService.getMasterFields(AppController.token).enqueue(new Callback<NameListResponse>() {
            @Override
            public void onResponse(Call<NameListResponse> call, Response<NameListResponse> response) {
                try {
                    // An unsuccessful HTTP status returns with no message shown.
                    if (response.isSuccessful()) {
                        {
                            // A successful response with no body leaves list null. The call on the
                            // next line then throws and falls to the NullPointerException catch
                            // below.
                            NameListResponse list = response.body();
                            fieldList =  list.getResponseItems();

                            // A null item list adds nothing and raises no error.
                            if(fieldList != null) {
                                for (int i=0; i < fieldList.size(); i++){
                                    String name = fieldList.get(i).getName();

                                    fieldNames.add(name) ;

                                }

                            }

                        }
                    } else {
                        return ;
                    }
                } catch (NullPointerException e) {
                    // The exception message is shown in a snackbar-style message on scrollView
                    // through AppUtils.showMessage.
                    AppUtils.showMessage(scrollView ,e.getMessage().toString());

                }
            }



            // Runs on a network or conversion failure. This check is on "fa", so any other
            // language value, "en" included, gets the English text.
            @Override
            public void onFailure(Call<NameListResponse> call, Throwable t) {
                if(language.equals("fa")){
                    AppUtils.showMessage(scrollView ,"اتصال اینترنت خود را بررسی کنید");

                }else{
                    AppUtils.showMessage(scrollView ,"Check Your Internet Connection");

                }

            }
        });
    }

    /**
     * Static entry point that starts the fetch on the given activity instance. The results land in
     * that instance's fieldNames.
     */
    public static void loadMasterFields(FieldRecomendation recomendation) {
        recomendation.fetchMasterFields();
    }

    /**
     * Scores use a 20-point scale: 20 passes, 20.5 fails. Only the upper bound is checked, and
     * empty input passes here. Text that is not a number, such as ".", fails like 20.5.
     */
    public boolean validateBachelorScore(){
        if (!TextUtils.isEmpty(bachelor_score_input.getText())) {
            double score;
            try {
                score = Double.parseDouble(bachelor_score_input.getText().toString());
            } catch (NumberFormatException e) {
                score = Double.POSITIVE_INFINITY;
            }
            if(score>20 ){
                if(language.equals("en")) {
                    // The error is set on the input itself. Returning false makes the search
                    // handler stop before any intent is built.
                    bachelor_score_input.setError("invalid!");
                }else{
                    bachelor_score_input.setError("نمره شما مجاز نیست");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as the bachelor score: above 20 or not a number is rejected, and empty input passes.
     */
    public boolean validateMasterScore(){
        if (!TextUtils.isEmpty(master_score_input.getText())) {
            double score;
            try {
                score = Double.parseDouble(master_score_input.getText().toString());
            } catch (NumberFormatException e) {
                score = Double.POSITIVE_INFINITY;
            }
            if(score>20 ){
                if(language.equals("en")) {
                    master_score_input.setError("invalid!");
                }else{
                    master_score_input.setError("نمره شما مجاز نیست");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Copies all nine inputs into the String fields. It marks each of the five required inputs
     * that is empty with a "required" error, but it does not stop the search: the click handler
     * decides from the copied strings. The master inputs are never marked here.
     */
    public void readFormValues() {
        bachelorField = bachelor_field_input.getText().toString();
        masterField = master_field_input.getText().toString();
        bachelorUniversity = bachelor_university_input.getText().toString();
        masterUniversity = master_university_input.getText().toString();
        bachelorScore = bachelor_score_input.getText().toString();
        masterScore = master_score_input.getText().toString();
        languageScore = language_score_input.getText().toString();
        languageType = language_input.getText().toString();
        numberOfArticle = numberOfArticle_input.getText().toString();

        // For example, a blank article input becomes "0".
        if(numberOfArticle.equals("")){
            numberOfArticle = "0";
        }
        if (TextUtils.isEmpty(bachelor_score_input.getText())) {
            if (language.equals("en")) {
                bachelor_score_input.setError("required!");
            } else {
                bachelor_score_input.setError(" فیلد اجباری ");
            }
        }
        if (TextUtils.isEmpty(language_score_input.getText())) {
            if (language.equals("en")) {
                language_score_input.setError("required!");
            } else {
                language_score_input.setError(" فیلد اجباری");
            }
        }
        if (TextUtils.isEmpty(bachelor_field_input.getText())) {
            if (language.equals("en")) {
                bachelor_field_input.setError("required!");
            } else {
                bachelor_field_input.setError(" فیلد اجباری");
            }
        }
        if (TextUtils.isEmpty(bachelor_university_input.getText())) {
            if (language.equals("en")) {
                bachelor_university_input.setError("required!");
            } else {
                bachelor_university_input.setError(" فیلد اجباری");
            }
        }
        if (TextUtils.isEmpty(language_input.getText())) {
            if (language.equals("en")) {
                language_input.setError("required!");
            } else {
                language_input.setError(" فیلد اجباری");
            }
        }

    }
}
