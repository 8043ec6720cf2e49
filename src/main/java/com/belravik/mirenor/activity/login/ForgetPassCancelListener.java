package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class ForgetPassCancelListener implements DialogInterface.OnCancelListener {

    final ForgetPassActivity activity;

    ForgetPassCancelListener(ForgetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Passes the request's tag to requestQueue.cancelAll before dismissing. request must already
        // be set.
        activity.requestQueue.cancelAll(activity.request.getTag());
        dialog.dismiss();
    }
}
