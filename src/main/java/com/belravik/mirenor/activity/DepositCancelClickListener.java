package com.belravik.mirenor.activity;

import android.view.View;

/**
 * Closes the recharge screen when the user backs out of a deposit.
 */
class DepositCancelClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    DepositCancelClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.f.b(activity, "deposit_cancel");
        activity.finish();
    }
}
