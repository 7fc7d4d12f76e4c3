/*
 * Builds the JSON body that filters a program search. The caller sets the country, degree,
 * language code and field list through the setters, and Gson writes each value under its annotated
 * key.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ProgramFilter {

    @SerializedName("Country")
    @Expose
    public String country;
    @SerializedName("DegreeID")
    @Expose
    public String degreeId;
    @SerializedName("hl")
    @Expose
    public String languageCode;
    /**
     * Stays null until setFields is called. Gson omits null fields by default, so unless the Gson
     * instance is set to serialize nulls, an unset list sends no Fields key.
     */
    @SerializedName("Fields")
    @Expose
    public List<String> fields = null;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public void setDegreeId(String degreeId) {
        this.degreeId = degreeId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
