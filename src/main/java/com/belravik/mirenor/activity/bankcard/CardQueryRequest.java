package com.belravik.mirenor.activity.bankcard;

import com.android.volley.AuthFailureError;
import com.android.volley.a.ag;

import java.util.HashMap;
import java.util.Map;

class CardQueryRequest extends ag {

    final ShowMyCardActivity activity;
    final String userId;
    final String token;

    CardQueryRequest(ShowMyCardActivity activity, int method, String url,
        com.android.volley.m.b listener, com.android.volley.m.a errorListener,
        String userId, String token) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }

    /**
     * Only userId and token are sent. The response is handled only while activity.request.b()
     * equals getMyCard.
     */
    @Override
    protected Map<String, String> p() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);
        return params;
    }

}
