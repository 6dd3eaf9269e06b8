/*
 * Gson request body with an app type string and a marketing push flag; unlike the other requests
 * in this package, it implements only Serializable and not Parcelable.
 */
package eu.dorrivik.service2.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetMarketingPushEnabledRequest implements Serializable {

    private static final long SerialVersionUID = 1L;

    @SerializedName("AppType")
    @Expose
    private String mAppType;

    /**
     * A primitive, so it defaults to false and is never null in Gson's output.
     */
    @SerializedName("MarketingPushEnabled")
    @Expose
    private boolean mMarketingPushEnabled;

    public String getAppType() {
        return mAppType;
    }

    public boolean getMarketingPushEnabled() {
        return mMarketingPushEnabled;
    }

    public void setAppType(String mAppType) {
        this.mAppType = mAppType;
    }

    public void setMarketingPushEnabled(boolean mMarketingPushEnabled) {
        this.mMarketingPushEnabled = mMarketingPushEnabled;
    }
}
