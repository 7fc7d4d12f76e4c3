/*
 * Gson envelope for a country list response: a response code, a message and the country items.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * List envelope of countries; an empty JSON array yields an empty list rather than null.
 */
public class CountryListResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<Country> responseItems = null;

    public List<Country> getResponseItems() {
        return responseItems;
    }
}
