/*
 * Turns any Volley failure of a bind-card screen request into a generic network toast. It also
 * closes the progress dialog that the response listener would otherwise close.
 */
package com.belravik.mirenor.activity.bankcard;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class BindCardErrorListener extends BaseErrorListener {

    final BindMyCardActivity activity;

    BindCardErrorListener(BindMyCardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRequestError(VolleyError error) {
        activity.showToast("网络连接错误");
        activity.progressDialog.dismiss();
    }

}
