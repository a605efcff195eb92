// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so nothing ever loads.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

/** A loaded ad's assets: headline a, images b, body c, icon d, call to action e, advertiser f, stars g, store h, price i, video j. */
public abstract class UnifiedNativeAd extends NativeAd {
    public abstract String a();
    public abstract List<NativeAd.Image> b();
    public abstract String c();
    public abstract NativeAd.Image d();
    public abstract String e();
    public abstract String f();
    public abstract Double g();
    public abstract String h();
    public abstract String i();
    public abstract VideoController j();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
