package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics SDK's configuration, which is not served: no-op.
 */
public class a {

    public static void a(boolean enabled) {
    }
}
