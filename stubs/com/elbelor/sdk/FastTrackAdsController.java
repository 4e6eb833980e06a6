package com.elbelor.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the SDK's ads controller (see ElbelorSDK): no ad network. The banner container
 * gets a plain "Ad" placeholder; a fullscreen ad shows nothing.
 */
public class FastTrackAdsController {

    public void showFullscreen(String event, Activity activity, String placement, boolean onStart) {
    }

    public void setBannerViewContainer(ViewGroup container, Activity activity) {
        if (container != null && container.getChildCount() == 0) {
            TextView banner = new TextView(activity);
            banner.setText("Ad");
            container.addView(banner);
        }
    }
}
