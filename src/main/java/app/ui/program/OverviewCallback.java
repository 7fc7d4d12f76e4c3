/*
 * Fills an OverviewFragment's program overview from the program-details reply, writing straight
 * into the fragment's public view and data fields. A successful reply with a non-empty info list
 * replaces the fragment's programDetails, programs and overviewFields. It writes up to four field
 * names into the four field slots and fills the remaining labels from the first info entry. Label
 * texts are English for "en" and Farsi otherwise, except the full/part-time text, which is Farsi
 * only for "fa". Replies and failures that arrive after the fragment is detached are dropped; a
 * failure otherwise shows a connection message.
 */
package app.ui.program;

import android.graphics.Color;
import android.view.View;

import app.data.InfoResponse;

import common.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public class OverviewCallback implements Callback<InfoResponse> {
    public final OverviewFragment parent;
    /**
     * Language given at construction. Only the joint-program label reads it; the other labels use
     * currentLang, read when the reply arrives, so the two can differ if the setting changed in
     * between.
     */
    public final String language;


    @Override
    public void onResponse(Call<InfoResponse> call, Response<InfoResponse> response) {
        // The reply of a screen already left has no screen to show it on.
        if (!parent.isAdded())
            return;
        try {
            String currentLang = AppUtils.getLanguage(parent.getContext());


            // A reply whose info list is empty names no program and leaves the views as they are.
            if (response.isSuccessful() && !response.body().getResponseItems().getInfo().isEmpty()) {
                // These fields are replaced wholesale, so the fragment holds whatever list objects
                // the reply carries.
                parent.programDetails = response.body().getResponseItems();
                parent.programs = new ArrayList<>();
                parent.programs = parent.programDetails.getInfo();

                parent.overviewFields = new ArrayList<>();
                parent.overviewFields = parent.programDetails.getFields();

                String field1, field2, field3, field4;

                // Only the first four field names are used. Missing slots keep empty names and end
                // up showing "----" through the checks below. For example, two fields give slots 1
                // and 2 their names, and slots 3 and 4 show "----".
                if (parent.overviewFields.size() == 0) {
                    field1 = "";
                    field2 = "";
                    field3 = "";
                    field4 = "";

                    parent.overviewField1.setText("---");
                    parent.overviewField2.setText("---");
                    parent.overviewField3.setText("---");
                    parent.overviewField4.setText("---");
                } else if (parent.overviewFields.size() == 1) {
                    field1 = parent.overviewFields.get(0).getFieldName().toString();
                    field2 = "";
                    field3 = "";
                    field4 = "";

                    parent.overviewField2.setText("---");
                    parent.overviewField3.setText("---");
                    parent.overviewField4.setText("---");
                } else if (parent.overviewFields.size() == 2) {
                    field1 = parent.overviewFields.get(0).getFieldName().toString();
                    field2 = parent.overviewFields.get(1).getFieldName().toString();
                    field3 = "";
                    field4 = "";

                    parent.overviewField3.setText("---");
                    parent.overviewField4.setText("---");
                } else if (parent.overviewFields.size() == 3) {
                    field1 = parent.overviewFields.get(0).getFieldName().toString();
                    field2 = parent.overviewFields.get(1).getFieldName().toString();
                    field3 = parent.overviewFields.get(2).getFieldName().toString();
                    field4 = "";

                    parent.overviewField4.setText("---");
                } else {
                    field1 = parent.overviewFields.get(0).getFieldName().toString();
                    field2 = parent.overviewFields.get(1).getFieldName().toString();
                    field3 = parent.overviewFields.get(2).getFieldName().toString();
                    field4 = parent.overviewFields.get(3).getFieldName().toString();
                }

                // An empty name shows as "----", whether it comes from a short list or is sent
                // empty. A null name would throw in toString above and land in the catch.
                if (field1.equals(""))
                    parent.overviewField1.setText("----");
                else
                    parent.overviewField1.setText(field1);

                if (field2.equals(""))
                    parent.overviewField2.setText("----");
                else
                    parent.overviewField2.setText(field2);

                if (field3.equals(""))
                    parent.overviewField3.setText("----");
                else
                    parent.overviewField3.setText(field3);

                if (field4.equals(""))
                    parent.overviewField4.setText("----");
                else
                    parent.overviewField4.setText(field4);

                // Only the first info entry is read.
                parent.applyUrl = parent.programs.get(0).getUrl();
                parent.deadline.setText(parent.programs.get(0).getDeadline());
                parent.city.setText(parent.programs.get(0).getCity());
                parent.language.setText(parent.programs.get(0).getLanguage());
                parent.duration.setText(parent.programs.get(0).getDuration());
                parent.universityName.setText(parent.programs.get(0).getUniversity());
                parent.title.setText(parent.programs.get(0).getTitle());

                //online program
                if (parent.programs.get(0).isOnlineProgram()) {
                    if (currentLang.equals("en"))
                        parent.onlineProgramText.setText("This program is online");
                    else
                        parent.onlineProgramText.setText("این پروگرام آنلاین است");
                } else {
                    // A program that is not online hides the whole online card instead of showing
                    // a negative text.
                    parent.onlineCard.setVisibility(View.GONE);
                }

                //working permission during program or not
                if (parent.programs.get(0).isWorkPermission()) {
                    if (currentLang.equals("en"))
                        parent.workPermissionText.setText(" Students have working permission during the program");
                    else
                        parent.workPermissionText.setText("اجازه کار دانشجویی در حین تحصیل وجود دارد");
                } else {
                    if (currentLang.equals("en"))
                        parent.workPermissionText.setText("Students have not working permission during the program");
                    else
                        parent.workPermissionText.setText("اجازه کار دانشجویی در حین تحصیل وجود ندارد");
                }

                //Full-Time Or Part-Time
                if (parent.programs.get(0).isFullTime()) {
                    if (currentLang.equals("fa"))
                        parent.programType.setText("تمام وقت");
                    else
                        parent.programType.setText("Full-Time");
                } else {
                    if (currentLang.equals("fa"))
                        parent.programType.setText("پاره وقت");
                    else
                        parent.programType.setText("Part-Time");
                }

                // The tuition fee is written exactly as the reply gives it, with no formatting or
                // language handling.
                parent.tuitionFee.setText(parent.programs.get(0).getTuitionFee());


                //JOINT PROGRAM
                if (parent.programs.get(0).isJoint()) {
                    // "Yes" is shown in green and "No" in red in both languages; only the text
                    // depends on the language.
                    if (language.equals("en")) {
                        parent.jointProgram.setText("Yes");
                        parent.jointProgram.setTextColor(Color.parseColor("#4A914D"));
                    } else {
                        parent.jointProgram.setText("می باشد");
                        parent.jointProgram.setTextColor(Color.parseColor("#4A914D"));
                    }

                } else {
                    if (language.equals("en")) {
                        parent.jointProgram.setText("No");
                        parent.jointProgram.setTextColor(Color.parseColor("#ff0000"));
                    } else {
                        parent.jointProgram.setText("نمی باشد");
                        parent.jointProgram.setTextColor(Color.parseColor("#ff0000"));
                    }
                }

            }
        } catch (NullPointerException ex) {
            // A NullPointerException from a missing body, list or value stops the fill part way,
            // so some views may already show new data while others keep old text. The exception
            // message is shown on the scroll view.
            AppUtils.showMessage(parent.scrollView, ex.getMessage().toString());
        }
    }

    public OverviewCallback(OverviewFragment parent, String language) {
        this.parent = parent;
        this.language = language;
    }

    @Override
    public void onFailure(Call<InfoResponse> call, Throwable t) {
        // The failure of a screen already left has no screen to show it on.
        if (!parent.isAdded())
            return;
        // The connection message follows the setting at failure time, not the constructor's
        // language.
        String language = AppUtils.getLanguage(parent.getContext());
        if (language.equals("fa"))
            AppUtils.showMessage(parent.scrollView, "اتصال اینترنت خود را بررسی کنید");
        else
            AppUtils.showMessage(parent.scrollView, "Check Your Internet Connection");
    }
}
