package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class ForgetPassCancelListener implements DialogInterface.OnCancelListener {

    final ForgetPassActivity activity;

    ForgetPassCancelListener(ForgetPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        // Passes the request's b() value to requestQueue.a before dismissing. request must already
        // be set.
        activity.requestQueue.a((Object) activity.request.b());
        arg0.dismiss();
    }
}
