/*
 * Cancel button on the recharge screen. It records a "deposit_cancel" event with MobclickAgent,
 * then closes the screen.
 */
package com.belravik.mirenor.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class DepositCancelClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    DepositCancelClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "deposit_cancel");
        activity.finish();
    }
}
