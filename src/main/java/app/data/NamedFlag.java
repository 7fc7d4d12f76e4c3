/*
 * Pairs a Name with a Flag value, both held as text. Only the name has a getter.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NamedFlag {

    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Flag")
    @Expose
    public String flag;

    public String getName() {
        return name;
    }
}
