// Stand-in for the ad SDK's banner view (the SDK is not served): there is no ad network here,
// so a banner never shows an ad and tells its listener onFailedToReceiveAd.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    private BannerListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the listener and requests an ad once the view is attached. */
    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        });
    }

    /** No ad network is reachable: the listener is told that no ad came. */
    public void loadAd() {
        if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
    }
}
