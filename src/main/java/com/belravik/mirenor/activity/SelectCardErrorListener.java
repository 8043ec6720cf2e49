/*
 * Volley error handler for the card-selection screen. It shows a network-error toast and dismisses
 * the progress dialog.
 */
package com.belravik.mirenor.activity;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class SelectCardErrorListener extends BaseErrorListener {

    final SelectCardActivity activity;

    SelectCardErrorListener(SelectCardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRequestError(VolleyError error) {
        activity.showToast("网络连接错误");
        // There is no null check here, so progressDialog must be set before any request that
        // reports to this listener is queued.
        activity.progressDialog.dismiss();
    }
}
