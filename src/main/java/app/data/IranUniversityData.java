/*
 * Gson model holding the list read from the "IranUnis" key; it stays null when that key is absent.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IranUniversityData {

    @Expose
    @SerializedName("IranUnis")
    public List<NamedEntry> universities = null;

    public List<NamedEntry> getUniversities() {
        return universities;
    }
}
