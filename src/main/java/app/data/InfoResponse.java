/*
 * Maps a reply envelope whose ResponseItems is a single object rather than an array, decoded into
 * FieldsInfo. The field is null when the key is absent.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InfoResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public FieldsInfo responseItems;

    public FieldsInfo getResponseItems() {
        return responseItems;
    }
}
