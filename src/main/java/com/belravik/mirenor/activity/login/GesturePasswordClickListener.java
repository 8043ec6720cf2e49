/*
 * Handles the confirm button of the gesture-password prompt that LoginSuccessListener shows after
 * login. It opens CreateGesturePasswordActivity with an "isRegister" extra of 2 and then finishes
 * the login activity.
 */
package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.belravik.mirenor.common.util.lock.pattern.CreateGesturePasswordActivity;

class GesturePasswordClickListener implements DialogInterface.OnClickListener {

    final LoginSuccessListener loginListener;

    GesturePasswordClickListener(LoginSuccessListener loginSuccessListener) {
        loginListener = loginSuccessListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(loginListener.activity, CreateGesturePasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isRegister", 2);
        intent.putExtras(bundle);
        loginListener.activity.startActivity(intent);
        // Finishing after startActivity takes the login screen off the back stack, so leaving
        // gesture setup does not land on the login form again.
        loginListener.activity.finish();
    }
}
