/*
 * Handles "skip" on the gesture-password prompt. It writes 0 under the per-user key, so the -1
 * check in LoginSuccessListener fails on later logins and the prompt is not shown again. It then
 * opens the home page with "isfromlogin" set to true and finishes the login activity.
 */
package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.belravik.mirenor.activity.HomePageFragmentActivity;
import com.belravik.mirenor.common.util.SharedPrefs;

class SkipGestureClickListener implements DialogInterface.OnClickListener {

    final LoginSuccessListener loginListener;

    /**
     * This is the StringBuffer LoginSuccessListener built from USER_ID plus GESTURE_IS_OPEN; it is
     * turned into a String only when the button is clicked.
     */
    final StringBuffer gestureKey;

    SkipGestureClickListener(LoginSuccessListener loginSuccessListener, StringBuffer gestureKey) {
        loginListener = loginSuccessListener;
        this.gestureKey = gestureKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPrefs.putInt(loginListener.activity, gestureKey.toString(), 0);
        Intent intent = new Intent(loginListener.activity, HomePageFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isfromlogin", true);
        intent.putExtras(bundle);
        loginListener.activity.startActivity(intent);
        loginListener.activity.finish();
    }
}
