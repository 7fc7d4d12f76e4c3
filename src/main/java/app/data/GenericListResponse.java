/*
 * Maps a reply envelope whose ResponseItems array holds program items. Callers read the list and
 * the message through getters, and the list is null if the reply omits ResponseItems.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GenericListResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<ProgramItem> responseItems;

    public List<ProgramItem> getResponseItems() {
        return responseItems;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

}
