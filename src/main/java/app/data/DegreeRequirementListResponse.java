/*
 * Maps a reply envelope whose ResponseItems array holds exam requirements. Only the item list has
 * a getter, so code reads the response code and message through the public fields.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DegreeRequirementListResponse {

    @SerializedName("ResponseCode")
    @Expose
    public Integer responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    public String responseMessage;
    @SerializedName("ResponseItems")
    @Expose
    public List<ExamRequirement> responseItems = null;

    public List<ExamRequirement> getResponseItems() {
        return responseItems;
    }

}
