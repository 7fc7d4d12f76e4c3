/*
 * Holds one listed opportunity as Gson decodes it, with each field bound to the key in its
 * annotation. Every value, including ID, Deadline and IsJoint, is kept as a String, so the
 * deadline and the joint marker are not parsed here. universityName and isJoint have no getters
 * and are read directly.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Opportunity {

    @SerializedName("ID") @Expose
    public String id;
    @SerializedName("Title") @Expose
    public String title;
    @SerializedName("Deadline") @Expose
    public String deadline;
    @SerializedName("UniversityName") @Expose
    public String universityName;
    @SerializedName("IsJoint") @Expose
    public String isJoint;
    @SerializedName("CountryName") @Expose
    public String countryName;
    @SerializedName("CityName") @Expose
    public String cityName;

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

    public String getTitle() {
        return title;
    }
}
