/*
 * Holds an OAuth token response that Gson fills from access_token, token_type and expires_in,
 * exposed through plain getters and setters.
 */
package tech.cytetro.fashion.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class OAuthResult {

    @SerializedName("access_token")
    @Nullable
    private String mAccessToken;

    @SerializedName("token_type")
    @Nullable
    private String mTokenType;

    /**
     * Stays 0 when the JSON carries no expires_in, because it is a primitive long with no
     * initializer.
     */
    @SerializedName("expires_in")
    private long mExpires;

    @Nullable
    public String getAccessToken() {
        return mAccessToken;
    }

    @Nullable
    public String getTokenType() {
        return mTokenType;
    }

    public long getExpires() { return mExpires; }

    public void setAccessToken(@Nullable String accessToken) { this.mAccessToken = accessToken; }

    public void setTokenType(@Nullable String tokenType) {this.mTokenType = tokenType; }

    public void setExpires(long expires) {this.mExpires = expires; }


}
