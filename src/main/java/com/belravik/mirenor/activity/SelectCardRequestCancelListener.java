/*
 * On cancel, drops the queued requests whose tag matches the tag of activity.request at that
 * moment, then closes the dialog.
 */
package com.belravik.mirenor.activity;

import android.content.DialogInterface;

class SelectCardRequestCancelListener implements DialogInterface.OnCancelListener {

    final SelectCardActivity activity;

    SelectCardRequestCancelListener(SelectCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //处理取消网络请求事件
        activity.requestQueue.cancelAll(activity.request.getTag());
        dialog.dismiss();
    }
}
