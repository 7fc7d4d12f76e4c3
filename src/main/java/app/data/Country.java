/*
 * Gson model of one country, mapped from the ID, Name, Flag and Description keys.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * id is a boxed Integer and may be null; only description has a getter.
 */
public class Country {

    @SerializedName("ID") @Expose
    public Integer id;
    @SerializedName("Name") @Expose
    public String name;
    @SerializedName("Flag") @Expose
    public String flag;
    @SerializedName("Description") @Expose
    public String description;

    public String getDescription() {
        return description;
    }
}
