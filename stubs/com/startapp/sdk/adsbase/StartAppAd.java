// Stand-in for the ad SDK's full-screen ads (the SDK is not served): none are shown here.
package com.startapp.sdk.adsbase;

public final class StartAppAd {

    private StartAppAd() {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }
}
