/*
 * Maps a reply envelope whose ResponseItems array holds path and link pairs. The list is null when
 * the reply omits the key.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LinkListResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<PageLink> responseItems = null;

    public List<PageLink> getResponseItems() {
        return responseItems;
    }

}
