/*
 * Maps a reply envelope whose ResponseItems array holds University objects. The list is null if
 * the key is missing, and only the list has a getter.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UniversityListResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<University> responseItems = null;

    public List<University> getResponseItems() {
        return responseItems;
    }
}
