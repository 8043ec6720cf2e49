package com.belravik.mirenor.activity.login;

import android.content.DialogInterface;

class CertificationSubmitCancelListener implements DialogInterface.OnCancelListener {

    final CertificationActivity activity;

    CertificationSubmitCancelListener(CertificationActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the certRequest's tag to requestQueue.cancelAll before dismissing. certRequest must
     * already be set, or this throws.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.requestQueue.cancelAll(activity.certRequest.getTag());
        dialog.dismiss();
    }
}
