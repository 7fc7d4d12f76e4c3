/*
 * Holds the IsSuccessful value as an Integer, so a missing key gives null rather than zero, and
 * unboxing it then throws.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuccessResult {

    @SerializedName("IsSuccessful")
    @Expose
    public Integer isSuccessful;

    public Integer getIsSuccessful() {
        return isSuccessful;
    }
}
