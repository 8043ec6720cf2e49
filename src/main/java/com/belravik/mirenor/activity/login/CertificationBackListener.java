/*
 * Click handler that closes the certification screen by finishing the activity it was built with,
 * and does nothing else.
 */
package com.belravik.mirenor.activity.login;

import android.view.View;

class CertificationBackListener implements View.OnClickListener {

    final CertificationActivity activity;

    CertificationBackListener(CertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
