package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK under its one-letter name, which is not served: no-op.
 * The calls it shares with MobclickAgent are inherited from there.
 */
public class f extends MobclickAgent {

    /** onEventValue */
    public static void a(Context context, String eventId, Map<String, String> attributes, int value) {
    }

    /** onKillProcess */
    public static void e(Context context) {
    }

    public static void e(boolean enabled) {
    }

    public static void d(boolean enabled) {
    }

    public static void b(String label, String userId) {
    }
}
