/*
 * Wraps a single value from a Name key, in the same shape as NameEntry.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameItem {

    @SerializedName("Name")
    @Expose
    public String name;

    public String getName() {
        return name;
    }
}
