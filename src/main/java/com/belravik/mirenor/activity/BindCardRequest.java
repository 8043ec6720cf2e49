/*
 * A Volley string request whose form body carries the user id, the token and one bank card id, all
 * fixed when the request is built by the card-selection screen.
 */
package com.belravik.mirenor.activity;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

class BindCardRequest extends com.android.volley.toolbox.StringRequest {

    final SelectCardActivity activity;
    final String userId;
    final String token;
    final String bankcardId;

    BindCardRequest(SelectCardActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String userId, String token, String bankcardId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.token = token;
        this.bankcardId = bankcardId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley reads this map when it encodes the body. A new map is built on each call from the
        // final fields, so the parameters cannot change after construction.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("bankcardId", bankcardId);
        return map;
    }

}
