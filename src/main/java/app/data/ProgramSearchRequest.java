/*
 * Gson model for a program search, filled through its setters and then serialized under the listed
 * keys. The "DeadLine" key is in mixed case and "hl" carries the interface language. The full-time
 * filter is a String, not a boolean.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramSearchRequest {

    @Expose
    @SerializedName("Country")
    public String country;

    @Expose
    @SerializedName("Fields")
    public List<String> fields;

    @Expose
    @SerializedName("DeadLine")
    public String deadline;

    @Expose
    @SerializedName("IsFullTime")
    public String fullTime;

    @Expose
    @SerializedName("DegreeID")
    public String degreeId;

    @Expose
    @SerializedName("hl")
    public String interfaceLanguage;

    public void setCountry(String countryName) {
        this.country = countryName;
    }

    /**
     * Only the reference is stored, so later changes to the caller's list show up in this request.
     */
    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDegreeId(String degreeId) {
        this.degreeId = degreeId;
    }

    public void setInterfaceLanguage(String interfaceLanguage) {
        this.interfaceLanguage = interfaceLanguage;
    }

    public void setFullTime(String fullTime) {
        this.fullTime = fullTime;
    }
}
