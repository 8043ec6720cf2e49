/*
 * Opens the privacy agreement in HTML5HelpCommonActivity, passing the page address and the title
 * as "url" and "title" extras. The register screen stays open underneath because it is not
 * finished.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;
import android.view.View;

import com.belravik.mirenor.activity.html5.HTML5HelpCommonActivity;
import com.belravik.mirenor.api.ApiUrls;

class RegisterPrivacyClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterPrivacyClickListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HTML5HelpCommonActivity.class);
        intent.putExtra("url", ApiUrls.PRIVACY_AGREEMENT_URL);
        intent.putExtra("title", "隐私协议");
        activity.startActivity(intent);
    }
}
