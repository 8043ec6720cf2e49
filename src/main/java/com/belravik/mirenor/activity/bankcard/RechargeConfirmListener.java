/*
 * Confirm handler for the withdraw-mode dialog shown after a card is bound. It closes the dialog,
 * opens RechargeActivity with isWithDraw true and finishes the bind-card activity, taking it off
 * the back stack.
 */
package com.belravik.mirenor.activity.bankcard;

import android.content.DialogInterface;
import android.content.Intent;

import com.belravik.mirenor.activity.RechargeActivity;

/**
 * 用户点击确定充值的listener
 */
class RechargeConfirmListener implements DialogInterface.OnClickListener {

    final BindCardResponseListener owner;

    RechargeConfirmListener(BindCardResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(owner.activity, RechargeActivity.class);
        intent.putExtra("isWithDraw", true);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }

}
