// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so nothing ever loads.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code a failed load reports: no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
