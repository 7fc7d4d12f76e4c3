/*
 * Maps a reply envelope whose ResponseItems array holds name and flag pairs. A missing key leaves
 * the list null, and only the list has a getter.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FlagListResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<NamedFlag> responseItems = null;

    public List<NamedFlag> getResponseItems() {
        return responseItems;
    }

}
