/*
 * Maps a reply envelope whose ResponseItems array holds name and description pairs. The list is
 * null when the key is absent, and the code and message are read from the public fields.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DescriptionListResponse {
    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<NamedDescription> responseItems = null;

    public List<NamedDescription> getResponseItems() {
        return responseItems;
    }
}
