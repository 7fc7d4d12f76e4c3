/*
 * Maps a reply envelope whose ResponseItems array holds Program objects. Callers read the list and
 * the message through getters, and the list is null if the key is absent.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ProgramListResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<Program> responseItems = null;

    public List<Program> getResponseItems() {
        return responseItems;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
