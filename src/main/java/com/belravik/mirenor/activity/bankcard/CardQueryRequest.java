/*
 * Builds the Volley string request that fetches the user's bound cards. It sends its result to the
 * listener and error listener given to the constructor.
 */
package com.belravik.mirenor.activity.bankcard;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CardQueryRequest extends StringRequest {

    final ShowMyCardActivity activity;
    /**
     * userId and token are captured once when the request is built. Unlike BindCardRequest, this
     * request reads nothing from the activity when its parameters are built.
     */
    final String userId;
    final String token;

    CardQueryRequest(ShowMyCardActivity activity, int method, String url,
        com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener,
        String userId, String token) {
        // method and url go straight to StringRequest. The activity is kept only as a field.
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }

    /**
     * Only userId and token are sent. The response is handled only while activity.request.getTag()
     * equals getMyCard.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);
        return params;
    }

}
