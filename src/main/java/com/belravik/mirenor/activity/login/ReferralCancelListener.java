package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class ReferralCancelListener implements DialogInterface.OnCancelListener {

    final ReferralCodeActivity activity;

    ReferralCancelListener(ReferralCodeActivity referralCodeActivity) {
        activity = referralCodeActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels by the tag that ReferralResponseListener compares with "referral", then
        // closes the dialog.
        activity.requestQueue.cancelAll(activity.request.getTag());
        dialog.dismiss();
    }
}
