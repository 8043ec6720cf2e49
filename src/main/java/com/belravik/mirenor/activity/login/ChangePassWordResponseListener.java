/*
 * Handles the change-password reply. On status 0 it shows the server message and closes the
 * screen. Status -1 also clears the login and redirects, and any other status only shows the
 * message.
 */
package com.belravik.mirenor.activity.login;

import com.mirenor.bean.RandCodeBean;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.net.JsonUtils;

class ChangePassWordResponseListener implements com.android.volley.Response.Listener<String> {

    final ChangePassWordActivity activity;

    ChangePassWordResponseListener(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed before any checks, so that it closes even when the reply is
        // ignored.
        activity.progressDialog.dismiss();
        // Only replies whose request tag equals changepwd are handled. Others just dismiss
        // the dialog.
        if (activity.request.getTag().equals("changepwd")
                && response != null) {
            // A null parse result shows no toast and leaves the screen open.
            RandCodeBean responseEntity = JsonUtils.fromJson(response,
                    RandCodeBean.class);
            if (responseEntity != null) {
                if (responseEntity.getStatus() == 0) {
                    activity.showToast(responseEntity.getMessage());
                    activity.finish();
                } else if (responseEntity.getStatus() == -1) {
                    activity.showToast(responseEntity.getMessage());
                    MireNorApp.clearLoginAndRedirect(activity);
                } else {//失败
                    activity.showToast(responseEntity.getMessage());
                }
            }
        }
    }
}
