package com.elbelor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

/**
 * Stand-in for the maker's ads, about and in-app purchase SDK, which is not served: it shows no
 * ads and sells nothing. The about dialog is a plain dialog naming the app; the disable-ads
 * dialog says that purchases are unavailable.
 */
public final class ElbelorSDK {

    private static final FastTrackAdsController ADS_CONTROLLER = new FastTrackAdsController();
    private static final PurchaseController PURCHASE_CONTROLLER = new PurchaseController();
    private static boolean aboutDialogEnabled = true;

    private ElbelorSDK() {
    }

    public static void setApplicationInstance(Application application) {
    }

    public static void takeOff(Activity activity, String widgetId, String onStartEvent, String templateVersion) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void isAboutDialogEnabled(Activity activity, OnAboutDialogEnableListener listener) {
        listener.onDialogEnableReceived(aboutDialogEnabled);
    }

    /**
     * For tests: what isAboutDialogEnabled answers from now on (enabled until set).
     */
    public static void setAboutDialogEnabled(boolean enabled) {
        aboutDialogEnabled = enabled;
    }

    public static void showAboutDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void launchDisableAdsDialog(Activity activity, int colorRes) {
        new AlertDialog.Builder(activity)
                .setTitle("Disable ads")
                .setMessage("Purchases are not available in this build.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static FastTrackAdsController getFastTrackAdsController() {
        return ADS_CONTROLLER;
    }

    public static PurchaseController getPurchaseController() {
        return PURCHASE_CONTROLLER;
    }

    public interface OnAboutDialogEnableListener {

        void onDialogEnableReceived(boolean enabled);
    }
}
