/*
 * Click handler that opens HomePageFragmentActivity and then finishes the login screen, so
 * pressing back from home does not return to login.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;
import android.view.View;

import com.belravik.mirenor.activity.HomePageFragmentActivity;

/**
 * 返回首页
 */
class LoginHomeClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginHomeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomePageFragmentActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
