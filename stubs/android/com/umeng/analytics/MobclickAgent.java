/*
 * All methods here are empty; Umeng's agent records and reports these calls.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK, which is not served: no-op.
 */
public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void onProfileSignIn(String provider, String userId) {
    }

    public static void setDebugMode(boolean enabled) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }
}
