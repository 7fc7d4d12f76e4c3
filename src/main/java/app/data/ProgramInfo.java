/*
 * Gson model for one program's details, with each field bound to the exact, case-sensitive JSON
 * key in its @SerializedName. Note that "language" is lowercase, unlike the other keys. When a key
 * is missing, the field keeps its Java default: null for Strings and false for the booleans.
 * Deadline, duration and tuition fee are kept as text, so any date or number handling falls to the
 * caller.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramInfo {

    @Expose
    @SerializedName("Title")
    public String title;

    @Expose
    @SerializedName("University")
    public String university;

    /**
     * This is read as an int, not a boolean, so the JSON must send a number here.
     */
    @Expose
    @SerializedName("HasDescription")
    public int hasDescription;

    @Expose
    @SerializedName("Deadline")
    public String deadline;

    @Expose
    @SerializedName("City")
    public String city;

    @Expose
    @SerializedName("IsJoint")
    public boolean joint;

    @Expose
    @SerializedName("language")
    public String language;

    @Expose
    @SerializedName("Duration")
    public String duration;

    @Expose
    @SerializedName("TuitionFee")
    public String tuitionFee;

    @Expose
    @SerializedName("IsFullTime")
    public boolean fullTime;

    @Expose
    @SerializedName("LanguageProficiency")
    public String languageProficiency;

    @Expose
    @SerializedName("Url")
    public String url;

    @Expose
    @SerializedName("WorkPermission")
    public boolean workPermission;

    @Expose
    @SerializedName("OnlineProgram")
    public boolean onlineProgram;

    public String getCity() {
        return city;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isFullTime() {
        return fullTime;
    }

    public boolean isJoint() {
        return joint;
    }
    public String getLanguage() {
        return language;
    }


    public String getTitle() {
        return title;
    }

    public String getTuitionFee() {
        return tuitionFee;
    }

    public String getUniversity() {
        return university;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOnlineProgram() {
        return onlineProgram;
    }

    public boolean isWorkPermission() {
        return workPermission;
    }
}
