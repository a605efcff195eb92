// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so nothing ever loads.
package com.google.android.gms.ads;

public class AdListener {
    public void a() {}
    public void b() {}
    public void c() {}
    public void d() {}
    public void onAdFailedToLoad(int errorCode) {}
}
