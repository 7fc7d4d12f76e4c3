/*
 * Gson model for a token reply. Its ".issued" and ".expires" keys begin with a dot and must match
 * exactly. An absent "expires_in" leaves expiresIn null, not 0.
 */
package app.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("access_token")
    @Expose
    public String accessToken;

    @SerializedName("token_type")
    @Expose
    public String tokenType;

    @SerializedName("expires_in")
    @Expose
    public Integer expiresIn;

    @SerializedName("userName")
    @Expose
    public String userName;

    @SerializedName(".issued")
    @Expose
    public String issued;

    @SerializedName(".expires")
    @Expose
    public String expires;

    public String getAccessToken() {
        return accessToken;
    }

}
