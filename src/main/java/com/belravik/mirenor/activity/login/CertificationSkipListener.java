/*
 * Click handler for skipping certification. It logs an analytics event, opens gesture-password
 * creation with isRegister set to 0, and finishes this screen. This is the same hand-off a
 * successful register-source certification makes.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belravik.mirenor.common.util.lock.pattern.CreateGesturePasswordActivity;
import com.umeng.analytics.MobclickAgent;

class CertificationSkipListener implements View.OnClickListener {

    final CertificationActivity activity;

    CertificationSkipListener(CertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity,
                "register_certification_skip");
        Intent intent = new Intent();
        intent.setClass(activity,
                CreateGesturePasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isRegister", 0);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Finishing after starting the next activity keeps this screen off the back stack.
        activity.finish();
    }
}
