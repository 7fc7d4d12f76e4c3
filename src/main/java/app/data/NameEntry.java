/*
 * Wraps one name decoded from a Name key, and the getter returns it unchanged.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameEntry {

    @SerializedName("Name")
    @Expose
    public String name;

    public String getName() {
        return name;
    }
}
