// Stand-in for the ad SDK's set-up calls (the SDK is not served): there is no ad network here,
// so there is nothing to initialise.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void enableReturnAds(boolean enable) {
    }
}
