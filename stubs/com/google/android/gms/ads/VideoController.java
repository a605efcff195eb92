// Stand-in for Google Mobile Ads (not served here): no ad network is reachable, so nothing ever loads.
package com.google.android.gms.ads;

public class VideoController {
    /** No ad loads, so no. */
    public boolean hasVideoContent() { return false; }
    /**
     * Callbacks are discarded, so onVideoEnd never fires.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
