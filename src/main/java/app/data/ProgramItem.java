/*
 * Gson model for one program record, with fields bound to the exact JSON keys in @SerializedName.
 * Every field is a String, including the ID, GPAs, exam score and the "IsFavorite" flag. Callers
 * that compare or sort by these values must parse them first. A key missing from the JSON leaves
 * its field null.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramItem {

    @Expose
    @SerializedName("ID")
    public String recordId;

    @Expose
    @SerializedName("Status")
    public String status;

    @Expose
    @SerializedName("Country")
    public String country;

    @Expose
    @SerializedName("UniversityName")
    public String universityName;

    @Expose
    @SerializedName("FieldName")
    public String fieldName;

    @Expose
    @SerializedName("DegreeName")
    public String degreeName;

    @Expose
    @SerializedName("BachelorUniversity")
    public String bachelorUniversity;

    @Expose
    @SerializedName("BachelorGPA")
    public String bachelorGpa;

    @Expose
    @SerializedName("MasterUniversity")
    public String masterUniversity;

    @Expose
    @SerializedName("MasterGPA")
    public String masterGpa;

    @Expose
    @SerializedName("LanguageExamName")
    public String languageExamName;

    @Expose
    @SerializedName("LanguageExamOverall")
    public String languageExamOverall;

    /**
     * This flag is kept as text, so tests on it compare strings rather than booleans.
     */
    @Expose
    @SerializedName("IsFavorite")
    public String favorite;


    public String getBachelorGpa() {
        return bachelorGpa;
    }

    public String getBachelorUniversity() {
        return bachelorUniversity;
    }


    public String getCountry() {
        return country;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getLanguageExamName() {
        return languageExamName;
    }

    public String getLanguageExamOverall() {
        return languageExamOverall;
    }

    public String getMasterGpa() {
        return masterGpa;
    }

    public String getMasterUniversity() {
        return masterUniversity;
    }

    public String getStatus() {
        return status;
    }

    public String getUniversityName() {
        return universityName;
    }

}
