/*
 * The "next" button on the first registration step. It refuses to go on while the privacy box is
 * unchecked. Otherwise it stores the typed number in activity.mobile, which
 * RegisterResponseListener later passes to step 2, and then verifies it.
 */
package com.belravik.mirenor.activity.login;

import android.view.View;

class RegisterNextClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterNextClickListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.privacyCheckBox.isChecked()) {
            activity.showToast("您的协议未勾选哦");
        } else {
            activity.mobile = activity.mobileEditText.getText().toString();
            activity.verifyMobile(activity.mobile);
        }
    }
}
