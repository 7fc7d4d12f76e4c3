/*
 * Maps a reply envelope whose ResponseItems array holds full application records. responseItems
 * stays null when the reply has no ResponseItems key, so callers must check it before iterating.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ApplicationRecordListResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<ApplicationRecord> responseItems = null;

    public List<ApplicationRecord> getResponseItems() {
        return responseItems;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
