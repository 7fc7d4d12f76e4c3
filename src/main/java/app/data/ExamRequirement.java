/*
 * Holds the exam and language requirements of one degree as text, with each field bound to the key
 * in its annotation. Scores stay as strings, so callers must parse them. otherRequirement has no
 * getter and is read directly.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamRequirement {

    @SerializedName("LanguageProficiency")
    @Expose
    public String languageProficiency;
    @SerializedName("GREgeneral")
    @Expose
    public String greGeneral;
    @SerializedName("GMAT")
    @Expose
    public String gmat;
    @SerializedName("GREsubject")
    @Expose
    public String greSubject;
    @SerializedName("OtherRequirement")
    @Expose
    public String otherRequirement;

    public String getGmat() {
        return gmat;
    }

    public String getGreGeneral() {
        return greGeneral;
    }

    public String getGreSubject() {
        return greSubject;
    }

    public String getLanguageProficiency() {
        return languageProficiency;
    }
}
