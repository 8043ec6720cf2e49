package com.belravik.mirenor.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.android.volley.Request;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;

/**
 * Starts a recharge from the amount typed into moneyEdit. The amount is kept in activity.amount so
 * that RechargeRequest can read it when it builds its parameters.
 */
class RechargeClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.amount = activity.moneyEdit.getText().toString();
        // An empty field stops here with a toast. No request is sent and no dialog is opened.
        if ("".equals(activity.amount)) {
            activity.showToast("充值金额不能为空");
        } else {
            // A trailing point is padded so the value sent reads as a full decimal, e.g. "12."
            // becomes "12.00".
            if (activity.amount.endsWith(".")) {
                StringBuffer sb = new StringBuffer();
                sb.append(activity.amount).append("00");
                activity.amount = sb.toString();
            }
            // userId and token are read from shared preferences on each click, so a newer login is
            // picked up on the next tap.
            String userId = SharedPrefs.getString(activity, PrefKeys.USER_ID);
            String token = SharedPrefs.getString(activity, PrefKeys.USER_TOKEN);
            // The request keeps this listener as its owner so that its getParams() reads
            // activity.amount when getParams() runs.
            activity.request = new RechargeRequest(this, Request.Method.POST,
                    ApiUrls.RECHARGE_APPLY_AUTH_URL, activity.responseListener,
                    activity.errorListener, userId, token);
            // RechargeResponseListener only handles the reply when activity.request.getTag() equals
            // "recharge", so keep both strings in step.
            activity.request.setTag("recharge");
            activity.requestQueue.add(activity.request);
            // The dialog is shown with cancelable false, so the back key does not cancel it. The
            // listener below runs only when cancel() is called on the dialog.
            activity.progressDialog = ProgressDialog.show(activity, "", "正在充值...", true, false);
            activity.progressDialog
                    .setOnCancelListener(new RechargeDialogCancelListener(this));
        }
    }
}
