package com.belravik.mirenor.activity;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

/**
 * Recharge request. Its parameters are userId, token, the amount from activity.amount and, in
 * withdraw mode, isWithdraw.
 */
class RechargeRequest extends com.android.volley.toolbox.StringRequest {

    final RechargeClickListener owner;
    final String userId;
    final String token;

    RechargeRequest(RechargeClickListener owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String userId, String token) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.userId = userId;
        this.token = token;
    }

    /**
     * amount and isWithDraw are read from the activity when this runs, not when the request was
     * built.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("money", owner.activity.amount);
        // isWithdraw is only ever sent as "1". When the flag is false the key is left out, not
        // sent as "0".
        if (owner.activity.isWithDraw) {
            map.put("isWithdraw", "1");
        }
        return map;
    }
}
