/*
 * Maps the same envelope shape as NameItemsResponse but decodes each ResponseItems entry into a
 * NameEntry. A missing key leaves the list null.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NameListResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<NameEntry> responseItems = null;

    public List<NameEntry> getResponseItems() {
        return responseItems;
    }

}
