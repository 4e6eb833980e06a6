package com.elbelor.sdk.inapp.models.statuses;

/**
 * Stand-in (see com.elbelor.sdk.ElbelorSDK): a disable-ads status of the SDK's billing.
 */
public abstract class Status {
}
