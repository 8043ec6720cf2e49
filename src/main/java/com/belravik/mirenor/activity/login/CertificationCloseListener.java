/*
 * Click handler that only finishes the certification activity, which is the same action the back
 * and finish listeners take.
 */
package com.belravik.mirenor.activity.login;

import android.view.View;

class CertificationCloseListener implements View.OnClickListener {

    final CertificationActivity activity;

    CertificationCloseListener(CertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
