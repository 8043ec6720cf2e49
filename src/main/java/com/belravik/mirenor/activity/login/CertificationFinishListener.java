/*
 * Click handler whose only effect is to finish the certification activity passed to its
 * constructor.
 */
package com.belravik.mirenor.activity.login;

import android.view.View;

class CertificationFinishListener implements View.OnClickListener {

    final CertificationActivity activity;

    CertificationFinishListener(CertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
