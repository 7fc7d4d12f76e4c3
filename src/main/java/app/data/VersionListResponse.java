/*
 * Maps a reply envelope whose ResponseItems array holds VersionInfo entries. The list is null if
 * the key is absent, and only the list has a getter.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VersionListResponse{

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<VersionInfo> responseItems;

    public List<VersionInfo> getResponseItems() {
        return responseItems;
    }
}
