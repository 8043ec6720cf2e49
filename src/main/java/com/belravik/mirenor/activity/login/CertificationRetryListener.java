/*
 * Click handler for retrying, which calls the activity's submitCertification so a retry takes the
 * same path as the first submit.
 */
package com.belravik.mirenor.activity.login;

import android.view.View;

class CertificationRetryListener implements View.OnClickListener {

    final CertificationActivity activity;

    CertificationRetryListener(CertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitCertification();
    }
}
