// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so nothing ever loads.
package com.google.android.gms.ads;

public class VideoController {
    /** Has the ad video content: no ad loads, so no. */
    public boolean b() { return false; }
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public abstract static class VideoLifecycleCallbacks {
        public void d() {}
    }
}
