package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * List envelope of categories; an empty JSON array yields an empty list rather than null.
 */
public class CategoryListResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<Category> responseItems = null;

    public List<Category> getResponseItems() {
        return responseItems;
    }
}
