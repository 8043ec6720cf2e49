/*
 * Volley error handler for the share screen. It shows a network-error toast, then dismisses the
 * progress dialog.
 */
package com.belravik.mirenor.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;
import com.belravik.mirenor.common.util.ToastUtil;

class SocialShareErrorListener extends BaseErrorListener {

    final SocialShareActivity activity;

    SocialShareErrorListener(SocialShareActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRequestError(VolleyError error) {
        //处理出错回调
        ToastUtil.showToast(activity, "网络连接错误");
        // There is no null check, so progressDialog must exist before the share request is queued.
        activity.progressDialog.dismiss();
    }
}
