/*
 * Holds one university decoded from JSON. ID, CountryID and Rank are boxed Integers that stay null
 * when absent, and only the description has a getter.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class University {

    @SerializedName("ID")
    @Expose
    public Integer id;
    @SerializedName("CountryID")
    @Expose
    public Integer countryId;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("Rank")
    @Expose
    public Integer rank;

    public String getDescription() {
        return description;
    }
}
