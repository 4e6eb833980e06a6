package com.elbelor.sdk.inapp.models.statuses;

/**
 * Stand-in (see com.elbelor.sdk.ElbelorSDK): billing failed.
 */
public abstract class ErrorStatus extends Status {

    public static class BillingErrorStatus extends ErrorStatus {
    }
}
