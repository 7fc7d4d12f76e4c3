/*
 * Shows one admission result record on ResultAdmissionActivity once its list request answers. On
 * success the record is stored in the activity's applicationRecord. Its status picks the title
 * text, colour and icon, and its text fields and exam scores are copied into the matching views.
 * Zero-valued scores hide their views, and other scores are written with a short part prefix. HTTP
 * errors and network failures only show a message on scrollView, leaving the views as they were.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;

import app.data.ApplicationRecord;
import app.data.ApplicationRecordListResponse;

import com.eldetec.forsat.Activites.ResultAdmissionActivity;
import com.eldetec.forsat.R;

import common.util.AppUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class ResultAdmissionCallback implements Callback<ApplicationRecordListResponse> {
    /**
     * Every view and the applicationRecord field are reached through this reference.
     */
    public final ResultAdmissionActivity activity;

    public ResultAdmissionCallback(ResultAdmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApplicationRecordListResponse> call, Response<ApplicationRecordListResponse> response) {
        // Retrofit counts any 2xx code as success; only then is the body read.
        if (response.isSuccessful()) {
            this.activity.applicationRecord = new ApplicationRecord();
            // Only the first item of the response is shown. The body must hold at least one
            // record. The new ApplicationRecord made just above is replaced right away.
            this.activity.applicationRecord = response.body().getResponseItems().get(0);
            // A true status takes the accept branch and false takes the reject branch. In both,
            // the title is in Persian when language is "fa" and in English otherwise.
            if (this.activity.applicationRecord.getStatus()) {
                if (this.activity.language.equals("fa")) {
                    this.activity.titleText.setText("پذیرش");
                } else {
                    this.activity.titleText.setText("Accept");
                }
                // Opaque green, matching the check icon.
                this.activity.titleText.setTextColor(Color.GREEN);
                // statusIcon and titleText are both set in each branch, so the text, colour and
                // icon always agree with status.
                this.activity.statusIcon.setImageResource(R.drawable.ic_green_check_24);
            } else {
                if (this.activity.language.equals("fa")) {
                    this.activity.titleText.setText("ریجکت");
                } else {
                    this.activity.titleText.setText("Reject");
                }
                // Opaque red, matching the close icon.
                this.activity.titleText.setTextColor(Color.RED);
                this.activity.statusIcon.setImageResource(R.drawable.ic_red_close_24);
            }
            // These nine text fields are set as returned, with no zero or empty check, and do not
            // depend on status.
            this.activity.universityText.setText(this.activity.applicationRecord.getTargetUniversity());
            this.activity.fieldText.setText(this.activity.applicationRecord.getTargetField());
            this.activity.degreeText.setText(this.activity.applicationRecord.getTargetDegree());
            this.activity.descriptionText.setText(this.activity.applicationRecord.getStatusDescription());
            this.activity.connectionText.setText(this.activity.applicationRecord.getCommunication());
            this.activity.fundStateText.setText(this.activity.applicationRecord.getFund());
            this.activity.articlesText.setText(this.activity.applicationRecord.getArticle());
            this.activity.experienceText.setText(this.activity.applicationRecord.getResearchBackground());
            this.activity.moreDescriptionText.setText(this.activity.applicationRecord.getDescription());
            // a score of 0 means it was not given, so its view is hidden
            if (this.activity.applicationRecord.getLanguageExamOverall() == 0.0) {
                // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
                this.activity.toeflScoreText.setVisibility(View.GONE);
            } else {
                // The overall score is written without a prefix, unlike the four skill scores
                // below.
                this.activity.toeflScoreText.setText(String.valueOf(this.activity.applicationRecord.getLanguageExamOverall()));
            }
            // The skills are labelled with the prefixes S, L, W and R. A speaking score of 7
            // therefore reads "S: 7.0".
            if (this.activity.applicationRecord.getLanguageExamSpeaking() == 0.0) {
                this.activity.toeflSpeakingText.setVisibility(View.GONE);
            } else {
                this.activity.toeflSpeakingText.setText("S: " + this.activity.applicationRecord.getLanguageExamSpeaking());
            }
            if (this.activity.applicationRecord.getLanguageExamListening() == 0.0) {
                this.activity.toeflListeningText.setVisibility(View.GONE);
            } else {
                this.activity.toeflListeningText.setText("L: " + this.activity.applicationRecord.getLanguageExamListening());
            }
            if (this.activity.applicationRecord.getLanguageExamWriting() == 0.0) {
                this.activity.toeflWritingText.setVisibility(View.GONE);
            } else {
                this.activity.toeflWritingText.setText("W: " + this.activity.applicationRecord.getLanguageExamWriting());
            }
            if (this.activity.applicationRecord.getLanguageExamReading() == 0.0) {
                this.activity.toeflReadingText.setVisibility(View.GONE);
            } else {
                this.activity.toeflReadingText.setText("R: " + this.activity.applicationRecord.getLanguageExamReading());
            }
            // The GRE block follows the same rule: an overall score with no prefix, then Q, W and
            // V for the quantitative, writing and verbal parts.
            if (this.activity.applicationRecord.getGreOverall() == 0.0) {
                this.activity.greScoreText.setVisibility(View.GONE);
            } else {
                this.activity.greScoreText.setText(String.valueOf(this.activity.applicationRecord.getGreOverall()));
            }
            if (this.activity.applicationRecord.getGreQuantitative() == 0.0) {
                this.activity.greQuantText.setVisibility(View.GONE);
            } else {
                this.activity.greQuantText.setText("Q: " + this.activity.applicationRecord.getGreQuantitative());
            }
            if (this.activity.applicationRecord.getGreWriting() == 0.0) {
                this.activity.greWritingText.setVisibility(View.GONE);
            } else {
                this.activity.greWritingText.setText("W: " + this.activity.applicationRecord.getGreWriting());
            }
            if (this.activity.applicationRecord.getGreVerbal() == 0.0) {
                this.activity.greVerbalText.setVisibility(View.GONE);
            } else {
                this.activity.greVerbalText.setText("V: " + this.activity.applicationRecord.getGreVerbal());
            }
            // Each degree line joins the university and GPA with a spaced dash, so university "X"
            // with GPA g reads "X - g". There is no zero check here as there is for the scores.
            this.activity.bachelorFieldText.setText(this.activity.applicationRecord.getBachelorUniversity() + " - " + this.activity.applicationRecord.getBachelorGpa());
            this.activity.masterFieldText.setText(this.activity.applicationRecord.getMasterUniversity() + " - " + this.activity.applicationRecord.getMasterGpa());
            // Returning here keeps the error message below from running after a successful
            // response.
            return;
        }
        // An unsuccessful response has no parsed body; the server's message is read from the error
        // body.
        AppUtils.showMessage(this.activity.scrollView, AppUtils.errorMessage(response));
    }

    /**
     * A network failure leaves every view unchanged and only shows a connection message, Persian
     * when language is "fa" and English otherwise.
     */
    @Override
    public void onFailure(Call<ApplicationRecordListResponse> call, Throwable t) {
        if (this.activity.language.equals("fa")) {
            AppUtils.showMessage(this.activity.scrollView, "اتصال اینترنت خود را بررسی کنید");
        } else {
            AppUtils.showMessage(this.activity.scrollView, "Check Your Internet Connection");
        }
    }
}
