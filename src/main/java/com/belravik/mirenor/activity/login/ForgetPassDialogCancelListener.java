package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class ForgetPassDialogCancelListener implements DialogInterface.OnCancelListener {

    final ForgetPassActivity activity;

    ForgetPassDialogCancelListener(ForgetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        // Same as the other cancel listener: passes the request's b() value to requestQueue.a,
        // then dismisses.
        activity.requestQueue.a((Object) activity.request.b());
        arg0.dismiss();
    }
}
