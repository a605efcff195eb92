// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener adListener) { listener = adListener; }

    /** There is no network: the listener is told that the load failed (3, no fill). */
    public void loadAd(AdRequest request) {
        // Fires synchronously here; the real SDK reports failure later.
        if (listener != null) listener.onAdFailedToLoad(3);
    }

    /** Never: nothing loads. */
    public boolean isLoaded() { return false; }

    /** There is no loaded ad to show. */
    public void show() {}
}
