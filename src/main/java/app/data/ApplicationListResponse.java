/*
 * Maps a reply envelope whose ResponseItems array holds application summaries. Gson fills the
 * public fields by their serialized names, and callers read the list and the message through the
 * getters.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ApplicationListResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<ApplicationSummary> responseItems ;

    public List<ApplicationSummary> getResponseItems() {
        return responseItems;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
