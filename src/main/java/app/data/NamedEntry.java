/*
 * Gson model for one list element, whose text comes from the "Name" key.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NamedEntry {

    @Expose
    @SerializedName("Name")
    public String name;

    public String getName() {
        return name;
    }
}
