package com.elbelor.sdk.inapp.models.statuses;

/**
 * Stand-in (see com.elbelor.sdk.ElbelorSDK): billing answered.
 */
public class SuccessStatus extends Status {

    private final boolean featureActive;
    private final boolean featurePurchased;

    public SuccessStatus(boolean featureActive, boolean featurePurchased) {
        this.featureActive = featureActive;
        this.featurePurchased = featurePurchased;
    }

    public boolean isFeatureActive() {
        return featureActive;
    }

    public boolean isFeaturePurchased() {
        return featurePurchased;
    }
}
