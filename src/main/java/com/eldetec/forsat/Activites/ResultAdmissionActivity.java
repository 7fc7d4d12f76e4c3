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

    public String admissionId,language;
    public AppCompatTextView universityText,fieldText,degreeText,fundStateText,connectionText,descriptionText,descriptionTwoText;
    public AppCompatTextView titleText,experienceText,articlesText,greWritingText,greVerbalText,greQuantText;
    public AppCompatTextView greScoreText,toeflWritingText,toeflListeningText,toeflSpeakingText,toeflReadingText,toeflScoreText,masterFieldText,bachelorFieldText;
    public AppCompatImageView greenRectangleImage;
    public NestedScrollView scrollView;
    public ApplicationRecord applicationRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_admission);
        language = AppUtils.getLanguage(this);
        universityText = (AppCompatTextView) findViewById(R.id.tvUniResultAdmission);
        greenRectangleImage =(AppCompatImageView)findViewById(R.id.rectangle_green);
        titleText = (AppCompatTextView) findViewById(R.id.tvTitleResultAdmission);
        fieldText = (AppCompatTextView) findViewById(R.id.tvFiledResultAdmission);
        degreeText = (AppCompatTextView) findViewById(R.id.tvDegreeResultAdmission);
        fundStateText = (AppCompatTextView) findViewById(R.id.tvFundStateResultAdmission);
        connectionText = (AppCompatTextView) findViewById(R.id.tvConnectionResultAdmission);
        descriptionText = (AppCompatTextView) findViewById(R.id.tvDesReusltAdmission);
        descriptionTwoText = (AppCompatTextView) findViewById(R.id.tvDes2);
        experienceText = (AppCompatTextView) findViewById(R.id.tvSabegheResume);
        articlesText = (AppCompatTextView) findViewById(R.id.tvArticlesResume);
        greWritingText = (AppCompatTextView) findViewById(R.id.tvvGRE_W_resume);
        greVerbalText = (AppCompatTextView) findViewById(R.id.tvvGRE_V_resume);
        greQuantText = (AppCompatTextView) findViewById(R.id.tvvGRE_Q_resume);
        greScoreText = (AppCompatTextView) findViewById(R.id.tvGREScoreResume);
        toeflScoreText = (AppCompatTextView) findViewById(R.id.tvTofleScoreResume);
        toeflWritingText = (AppCompatTextView) findViewById(R.id.tvTofle_W_Resume);
        toeflListeningText = (AppCompatTextView) findViewById(R.id.tvTofle_L_Resume);
        toeflSpeakingText = (AppCompatTextView) findViewById(R.id.tvTofle_S_Resume);
        toeflReadingText = (AppCompatTextView) findViewById(R.id.tvTofle_R_Resume);
        masterFieldText = (AppCompatTextView) findViewById(R.id.tvFieldAndGradeMasterResume);
        bachelorFieldText = (AppCompatTextView) findViewById(R.id.tvFieldAndGradeBachelorResume);
        scrollView = (NestedScrollView)findViewById(R.id.parentREsult);
        Intent intent = getIntent();
        admissionId = intent.getStringExtra("admID");
        intent.getBooleanExtra("FromWhere", true);
        AppController.apiService.getAdmission(AppController.token,admissionId,language).enqueue(new ResultAdmissionCallback(this));
    }
}
