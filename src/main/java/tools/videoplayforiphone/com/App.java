/*
 * Holds process-wide state: the Application that onCreate stores for getInstance, which returns
 * null before then, and the launch flag.
 */
package tools.videoplayforiphone.com;

import android.app.Application;

public class App extends Application {
    /** 0 until the video list screen is first left, then 1. */
    public static int launchState = 0;
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
