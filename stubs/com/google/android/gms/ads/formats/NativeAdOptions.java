// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so nothing ever loads.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static class Builder {
        /**
         * Ignores videoOptions, unlike the real builder.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
