/*
 * Maps a reply envelope whose ResponseItems array holds NameItem objects. The list stays null when
 * the key is absent, and only the list has a getter.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NameItemsResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<NameItem> responseItems = null;

    public List<NameItem> getResponseItems() {
        return responseItems;
    }
}
