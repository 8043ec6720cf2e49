package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class ForgetPassDialogCancelListener implements DialogInterface.OnCancelListener {

    final ForgetPassActivity activity;

    ForgetPassDialogCancelListener(ForgetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Same as the other cancel listener: passes the request's tag to requestQueue.cancelAll,
        // then dismisses.
        activity.requestQueue.cancelAll(activity.request.getTag());
        dialog.dismiss();
    }
}
