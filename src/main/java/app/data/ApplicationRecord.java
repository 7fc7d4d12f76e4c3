/*
 * Holds one full application as Gson decodes it from a JSON object, with each field bound to the
 * key in its @SerializedName. Numbers are boxed Double or Integer values and flags are Boolean, so
 * any key missing from the reply leaves its field null rather than zero or false. The getters
 * return the fields exactly as stored. Several fields, such as communicationStatus, masterField,
 * id and the GMAT scores, have no getter and are read directly.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationRecord {

    /**
     * Status pairs with StatusDescription. As a Boolean it can be true, false or null, and
     * unboxing it to boolean throws NullPointerException when the reply omits the key.
     */
    @SerializedName("Status")
    @Expose
    public Boolean status;
    @SerializedName("StatusDescription")
    @Expose
    public String statusDescription;
    @SerializedName("TargetUniversity")
    @Expose
    public String targetUniversity;

    @SerializedName("TargetField")
    @Expose
    public String targetField;

    @SerializedName("TargetDegree")
    @Expose
    public String targetDegree;

    @SerializedName("Fund")
    @Expose
    public String fund;

    /**
     * Each of the ...Status flags sits beside a text field on the same topic. Nothing in this
     * class ties the two together, so a flag of false does not clear the matching text.
     */
    @SerializedName("CommunicationStatus")
    @Expose
    public Boolean communicationStatus;
    @SerializedName("Communication")
    @Expose
    public String communication;

    @SerializedName("BachelorUniversity")
    @Expose
    public String bachelorUniversity;

    /**
     * GPAs and exam scores arrive as JSON numbers and are kept as Double, so a score of 7 in the
     * reply reads back as 7.0.
     */
    @SerializedName("BachelorGPA")
    @Expose
    public Double bachelorGpa;

    @SerializedName("MasterField")
    @Expose
    public String masterField;
    @SerializedName("MasterUniversity")
    @Expose
    public String masterUniversity;
    @SerializedName("MasterGPA")
    @Expose
    public Double masterGpa;

    /**
     * ArticleNumber is held as a Double count, so a reply value of 3 is stored as 3.0. Calling
     * intValue() on the field throws NullPointerException if the key was absent.
     */
    @SerializedName("ArticleNumber")
    @Expose
    public Double articleNumber;
    @SerializedName("Article")
    @Expose
    public String article;

    @SerializedName("ResearchBackgroundStatus")
    @Expose
    public Boolean researchBackgroundStatus;
    @SerializedName("ResearchBackground")
    @Expose
    public String researchBackground;

    @SerializedName("Description")
    @Expose
    public String description;

    @SerializedName("LanguageExamName")
    @Expose
    public String languageExamName;
    @SerializedName("LanguageExamOverall")
    @Expose
    public Double languageExamOverall;
    /**
     * The four skills, keyed by number in the reply: 1 speaking, 2 listening, 3 writing, 4 reading.
     */
    @SerializedName("LanguageExamSkill1")
    @Expose
    public Double languageExamSpeaking;
    @SerializedName("LanguageExamSkill2")
    @Expose
    public Double languageExamListening;
    @SerializedName("LanguageExamSkill3")
    @Expose
    public Double languageExamWriting;
    @SerializedName("LanguageExamSkill4")
    @Expose
    public Double languageExamReading;

    /**
     * The record's ID is an Integer here, while ApplicationSummary keeps its ID as a String.
     * Matching a summary to its record therefore needs a conversion.
     */
    @SerializedName("ID")
    @Expose
    public Integer id;

    /**
     * Each GRE section is a separate key, and nothing here checks that the overall score agrees
     * with the parts.
     */
    @SerializedName("GREOverall")
    @Expose
    public Double greOverall;
    @SerializedName("GREQ")
    @Expose
    public Double greQuantitative;
    @SerializedName("GREV")
    @Expose
    public Double greVerbal;
    @SerializedName("GREW")
    @Expose
    public Double greWriting;

    /**
     * The GMAT scores have no getters and are read through their public fields. Like the other
     * scores, each stays null when its key is absent.
     */
    @SerializedName("GMATOverall")
    @Expose
    public Double gmatOverall;
    @SerializedName("GMATQ")
    @Expose
    public Double gmatQuantitative;
    @SerializedName("GMATV")
    @Expose
    public Double gmatVerbal;
    @SerializedName("GMATIntegratedReasoning")
    @Expose
    public Double gmatIntegratedReasoning;
    @SerializedName("GMATAWA")
    @Expose
    public Double gmatAwa;

    /**
     * This no-argument constructor leaves every field null. Gson can use it to create the instance
     * before it fills the fields from the JSON.
     */
    public ApplicationRecord(){

    }

    public String getArticle() {
        return article;
    }

    public Double getBachelorGpa() {
        return bachelorGpa;
    }

    public String getBachelorUniversity() {
        return bachelorUniversity;
    }

    public String getCommunication() {
        return communication;
    }

    public String getDescription() {
        return description;
    }

    public String getFund() {
        return fund;
    }

    public Double getGreOverall() {
        return greOverall;
    }

    public Double getGreQuantitative() {
        return greQuantitative;
    }

    public Double getGreVerbal() {
        return greVerbal;
    }

    public Double getGreWriting() {
        return greWriting;
    }

    public Double getLanguageExamOverall() {
        return languageExamOverall;
    }

    public Double getLanguageExamSpeaking() {
        return languageExamSpeaking;
    }

    public Double getLanguageExamListening() {
        return languageExamListening;
    }

    public Double getLanguageExamWriting() {
        return languageExamWriting;
    }

    public Double getLanguageExamReading() {
        return languageExamReading;
    }

    public Double getMasterGpa() {
        return masterGpa;
    }

    public String getMasterUniversity() {
        return masterUniversity;
    }

    public String getResearchBackground() {
        return researchBackground;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getTargetDegree() {
        return targetDegree;
    }

    public String getTargetField() {
        return targetField;
    }

    public String getTargetUniversity() {
        return targetUniversity;
    }

}
