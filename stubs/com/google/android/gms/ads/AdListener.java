// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so nothing ever loads.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {}
    public void onAdOpened() {}
    public void onAdClosed() {}
    public void onAdLeftApplication() {}
    public void onAdFailedToLoad(int errorCode) {}
}
