/*
 * Gson envelope of ProgramItem results, the item type that AdmissionListAdapter displays.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramItemListResponse {

    @Expose
    @SerializedName("ResponseCode")
    public Integer responseCode;

    @Expose
    @SerializedName("ResponseMessage")
    public String responseMessage;

    /**
     * Unlike UniversitiesResponse, ResponseItems here is a JSON array mapped straight to a list;
     * null if absent.
     */
    @Expose
    @SerializedName("ResponseItems")
    public List<ProgramItem> responseItems;

    public List<ProgramItem> getResponseItems() {
        return responseItems;
    }
}
