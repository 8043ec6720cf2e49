/*
 * Volley request for a withdraw application. The password and amount are fixed at construction,
 * while the login values are read from shared preferences.
 */
package com.belravik.mirenor.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Withdraw application: the stored userId and token, the trade password and the amount.
 */
class WithdrawRequest extends StringRequest {

    final WithdrawActivity activity;
    final String password;
    final String amount;

    WithdrawRequest(WithdrawActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String password, String amount) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.password = password;
        this.amount = amount;
    }

    /**
     * Volley calls this when it builds the request body, so userId and token are whatever the
     * preferences hold at that moment, not when the request was created.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", SharedPrefs.getString(activity, PrefKeys.USER_ID));
        map.put("token", SharedPrefs.getString(activity, PrefKeys.USER_TOKEN));
        map.put("password", password);
        map.put("money", amount);
        return map;
    }
}
