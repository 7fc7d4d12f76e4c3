/*
 * Gson envelope for an opportunity list with code, message and items. Only items and message have
 * getters.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Envelope of opportunities; unlike Program, Opportunity has no IsFavorite key, so that value is
 * not available here.
 */
public class OpportunityListResponse {

    /**
     * Boxed, so it stays null when the ResponseCode key is absent, and unboxing it would then
     * throw.
     */
    @SerializedName("ResponseCode") @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage") @Expose
    public String responseMessage;
    @SerializedName("ResponseItems") @Expose
    public List<Opportunity> responseItems ;

    public List<Opportunity> getResponseItems() {
        return responseItems;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
