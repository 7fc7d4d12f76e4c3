/*
 * Maps a reply envelope whose ResponseItems is a single SuccessResult object. The getter returns
 * null when the reply omits that key.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public SuccessResult responseItems;

    public SuccessResult getResponseItems() {
        return responseItems;
    }

}
