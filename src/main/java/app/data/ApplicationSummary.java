/*
 * Holds one row of an application list as Gson decodes it, with each field bound to the key named
 * in its annotation. Every field except isFavorite is a String, including the GPAs and exam
 * scores, so callers must parse the text before comparing values. A JSON number under one of these
 * keys is read into its string form. The getters return the stored values unchanged, and fields
 * without a getter, such as fieldName and degreeName, are read directly.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationSummary {

    @SerializedName("ID")
    @Expose
    public String id;
    @SerializedName("Status")
    @Expose
    public String status;
    @SerializedName("Country")
    @Expose
    public String country;
    @SerializedName("UniversityName")
    @Expose
    public String universityName;
    @SerializedName("FieldName")
    @Expose
    public String fieldName;
    @SerializedName("DegreeName")
    @Expose
    public String degreeName;
    @SerializedName("BachelorUniversity")
    @Expose
    public String bachelorUniversity;
    @SerializedName("BachelorGPA")
    @Expose
    public String bachelorGpa;
    @SerializedName("MasterUniversity")
    @Expose
    public String masterUniversity;
    @SerializedName("MasterGPA")
    @Expose
    public String masterGpa;
    @SerializedName("LanguageExamName")
    @Expose
    public String languageExamName;
    @SerializedName("LanguageExamOverall")
    @Expose
    public String languageExamOverall;
    /**
     * IsFavorite is an Integer here, while Program keeps its IsFavorite as a String. Code shared
     * between the two classes has to handle both types.
     */
    @SerializedName("IsFavorite")
    @Expose
    public Integer isFavorite;

    public String getBachelorGpa() {
        return bachelorGpa;
    }

    public String getBachelorUniversity() {
        return bachelorUniversity;
    }

    public String getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public Integer getIsFavorite() {
        return isFavorite;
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
