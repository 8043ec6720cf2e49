package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class CertificationCancelListener2 implements DialogInterface.OnCancelListener {

    final CertificationActivity activity;

    CertificationCancelListener2(CertificationActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the certRequest's tag to requestQueue.cancelAll before dismissing. certRequest must
     * already be set, or this throws.
     */
    @Override
    public void onCancel(DialogInterface arg0) {
        activity.requestQueue.cancelAll((Object) activity.certRequest.getTag());
        arg0.dismiss();
    }
}
