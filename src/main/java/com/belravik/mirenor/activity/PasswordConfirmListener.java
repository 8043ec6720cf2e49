package com.belravik.mirenor.activity;

import com.belravik.mirenor.view.ConfirmDialog;

/**
 * Sends the withdrawal of amount with the trade password entered in the confirmation.
 */
class PasswordConfirmListener implements ConfirmDialog.PasswordListener {

    final WithdrawActivity activity;
    final String amount;

    PasswordConfirmListener(WithdrawActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onPassword(String password) {
        activity.submitWithdraw(password, amount);
    }
}
