/*
 * Holds one version entry decoded from JSON: three Integer parts, two description texts and a date
 * kept as a String. Major and minor have getters, while revision is read through its field, and
 * each part is null when its key is absent.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    @SerializedName("Major")
    @Expose
    public Integer major;
    @SerializedName("Minor")
    @Expose
    public Integer minor;
    @SerializedName("Revision")
    @Expose
    public Integer revision;
    /**
     * Gson matches these keys exactly as written here, case included. A reply that uses any other
     * spelling leaves the field null.
     */
    @SerializedName("decriptionEn")
    @Expose
    public String descriptionEn;
    @SerializedName("decriptionFa")
    @Expose
    public String descriptionFa;
    @SerializedName("date")
    @Expose
    public String date;

    public String getDate() {
        return date;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getDescriptionFa() {
        return descriptionFa;
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

}
