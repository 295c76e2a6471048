// Stand-in for the Sigmob ad SDK: the entry point, remembers that it started.
package com.sigmob.windad;

import android.app.Activity;

public class WindAds {
    private static final WindAds instance = new WindAds();
    private WindAdOptions options;
    private boolean init;

    public static WindAds sharedAds() {
        return instance;
    }

    public boolean startWithOptions(Activity activity, WindAdOptions options) {
        this.options = options;
        init = true;
        return true;
    }
}
