/*
 * Holds one program from a list reply, with each field bound to the key named in its annotation.
 * All values are Strings, so Deadline is not a date, and callers must compare IsJoint and
 * IsFavorite as text. The class has the same keys as Opportunity plus IsFavorite, and every field
 * has a getter that returns it unchanged.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Program {

    @SerializedName("ID")
    @Expose
    public String id;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Deadline")
    @Expose
    public String deadline;
    @SerializedName("UniversityName")
    @Expose
    public String universityName;
    @SerializedName("CityName")
    @Expose
    public String cityName;
    @SerializedName("IsJoint")
    @Expose
    public String isJoint;
    @SerializedName("CountryName")
    @Expose
    public String countryName;
    @SerializedName("IsFavorite")
    @Expose
    public String isFavorite;

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getId() {
        return id;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public String getIsJoint() {
        return isJoint;
    }

    public String getTitle() {
        return title;
    }

    public String getUniversityName() {
        return universityName;
    }
}
