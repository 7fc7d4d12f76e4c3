/*
 * Gson envelope with a response code and message around an IranUniversityData, whose "IranUnis"
 * list holds NamedEntry items; missing keys leave fields null.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UniversitiesResponse {

    @Expose
    @SerializedName("ResponseCode")
    public Integer responseCode;

    @Expose
    @SerializedName("ResponseMessage")
    public String responseMessage;

    @Expose
    @SerializedName("ResponseItems")
    public IranUniversityData responseItems;


    public IranUniversityData getResponseItems() {
        return responseItems;
    }
}
