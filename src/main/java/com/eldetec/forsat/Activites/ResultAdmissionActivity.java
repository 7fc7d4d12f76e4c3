/*
 * Loads one admission result from the server and prepares the screen that will show it. onCreate
 * binds the views to public fields, reads the app language and the admission id from the launching
 * intent, then enqueues a getAdmission request with the shared AppController token. The response
 * is handed to a ResultAdmissionCallback built around this activity, so the callback reaches the
 * screen only through this instance and its public fields.
 */
package com.eldetec.forsat.Activites;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.ResultAdmissionCallback;
import app.data.ApplicationRecord;

import com.eldetec.forsat.API.AppController;
import com.eldetec.forsat.R;

import common.util.AppUtils;

public class ResultAdmissionActivity extends AppCompatActivity {

    /**
     * Besides AppController.token, the request needs only these two values: the id from the intent
     * and the language code from AppUtils.
     */
    public String admissionId,language;
    public AppCompatTextView universityText,fieldText,degreeText,fundStateText,connectionText,descriptionText,moreDescriptionText;
    public AppCompatTextView titleText,experienceText,articlesText,greWritingText,greVerbalText,greQuantText;
    public AppCompatTextView greScoreText,toeflWritingText,toeflListeningText,toeflSpeakingText,toeflReadingText,toeflScoreText,masterFieldText,bachelorFieldText;
    public AppCompatImageView statusIcon;
    public NestedScrollView scrollView;
    public ApplicationRecord applicationRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_admission);
        // The language is read once per creation, so a language change while this screen is open
        // has no effect until it is created again.
        language = AppUtils.getLanguage(this);
        // Every view is bound before the request is enqueued, so each field is already set when
        // the response arrives.
        universityText = findViewById(R.id.tvUniResultAdmission);
        statusIcon = findViewById(R.id.rectangle_green);
        titleText = findViewById(R.id.tvTitleResultAdmission);
        fieldText = findViewById(R.id.tvFiledResultAdmission);
        degreeText = findViewById(R.id.tvDegreeResultAdmission);
        fundStateText = findViewById(R.id.tvFundStateResultAdmission);
        connectionText = findViewById(R.id.tvConnectionResultAdmission);
        descriptionText = findViewById(R.id.tvDesReusltAdmission);
        moreDescriptionText = findViewById(R.id.tvDes2);
        experienceText = findViewById(R.id.tvSabegheResume);
        articlesText = findViewById(R.id.tvArticlesResume);
        greWritingText = findViewById(R.id.tvvGRE_W_resume);
        greVerbalText = findViewById(R.id.tvvGRE_V_resume);
        greQuantText = findViewById(R.id.tvvGRE_Q_resume);
        greScoreText = findViewById(R.id.tvGREScoreResume);
        toeflScoreText = findViewById(R.id.tvTofleScoreResume);
        toeflWritingText = findViewById(R.id.tvTofle_W_Resume);
        toeflListeningText = findViewById(R.id.tvTofle_L_Resume);
        toeflSpeakingText = findViewById(R.id.tvTofle_S_Resume);
        toeflReadingText = findViewById(R.id.tvTofle_R_Resume);
        masterFieldText = findViewById(R.id.tvFieldAndGradeMasterResume);
        bachelorFieldText = findViewById(R.id.tvFieldAndGradeBachelorResume);
        scrollView = findViewById(R.id.parentREsult);
        Intent intent = getIntent();
        // If the intent has no "admID" extra, this is null and null is sent as the admission id.
        admissionId = intent.getStringExtra("admID");
        intent.getBooleanExtra("FromWhere", true);
        // The call is asynchronous, so onCreate returns at once; only the callback, which gets
        // this activity, works on the result.
        AppController.apiService.getAdmission(AppController.token,admissionId,language).enqueue(new ResultAdmissionCallback(this));
    }
}
