/*
 * Turns any Volley failure of the card query into a generic network toast. It also closes the
 * progress dialog that CardQueryResponseListener closes on success.
 */
package com.belravik.mirenor.activity.bankcard;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mirenor.service.impl.BaseErrorListener;

class CardQueryErrorListener extends BaseErrorListener {

    final ShowMyCardActivity activity;

    CardQueryErrorListener(ShowMyCardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRequestError(VolleyError error) {
        activity.showToast("网络连接错误");
        activity.progressDialog.dismiss();
    }

}
