// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) { this.listener = listener; }

    /** There is no network: the listener is told that the load failed (3, no fill). */
    public void loadAd(AdRequest request) {
        // The callback runs synchronously inside loadAd, unlike the real SDK, which reports
        // results later.
        if (listener != null) listener.onAdFailedToLoad(3);
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {}
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) { return this; }
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }
        public Builder withAdListener(AdListener adListener) { listener = adListener; return this; }
        public AdLoader build() { return new AdLoader(listener); }
    }
}
