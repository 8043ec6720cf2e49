package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics SDK's configuration, which is not served: no-op.
 */
public class AnalyticsConfig {

    public static void enableEncrypt(boolean enabled) {
    }
}
