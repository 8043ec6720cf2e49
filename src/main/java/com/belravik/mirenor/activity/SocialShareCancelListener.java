/*
 * When the share screen's dialog is cancelled, cancels the queued requests that have the same tag
 * as activity.shareRequest, then dismisses the dialog.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;

class SocialShareCancelListener implements DialogInterface.OnCancelListener {

    final SocialShareActivity activity;

    SocialShareCancelListener(SocialShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //处理取消网络请求事件
        activity.requestQueue.cancelAll(activity.shareRequest.getTag());
        dialog.dismiss();
    }
}
