/*
 * Pairs a Name with a Description from one JSON object. Only the description has a getter, so the
 * name is read directly.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NamedDescription {

    @SerializedName("Name") @Expose
    public String name;
    @SerializedName("Description") @Expose
    public String description;

    public String getDescription() {
        return description;
    }
}
