package com.elbelor.sdk;

import com.elbelor.sdk.inapp.models.statuses.Status;
import com.elbelor.sdk.inapp.models.statuses.SuccessStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SDK's billing (see ElbelorSDK): the disable-ads feature is active and not
 * purchased, and only a test's own call to setDisableAdsStatus changes that.
 */
public class PurchaseController {

    private final List<DisableAdsStatusListener> listeners = new ArrayList<>();
    private Status status = new SuccessStatus(true, false);

    /**
     * Delivers the current status now and every later one.
     */
    public void subscribeDisableAdsStatus(DisableAdsStatusListener listener) {
        listeners.add(listener);
        listener.onStatus(status);
    }

    /**
     * For tests only.
     */
    public void setDisableAdsStatus(Status status) {
        this.status = status;
        for (DisableAdsStatusListener listener : new ArrayList<>(listeners)) {
            listener.onStatus(status);
        }
    }

    public interface DisableAdsStatusListener {

        void onStatus(Status status);
    }
}
