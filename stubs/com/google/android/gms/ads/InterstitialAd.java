// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener adListener) { listener = adListener; }

    /** There is no network: the listener is told that the load failed. */
    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /** Is an ad loaded: never. */
    public boolean a() { return false; }

    /** Shows the loaded ad: there is none. */
    public void b() {}
}
