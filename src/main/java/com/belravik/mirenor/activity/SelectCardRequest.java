/*
 * A Volley string request for the card-selection screen. Its form body holds only the user id and
 * the token, both fixed when the request is built.
 */
package com.belravik.mirenor.activity;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

class SelectCardRequest extends com.android.volley.toolbox.StringRequest {

    final SelectCardActivity activity;
    final String userId;
    final String token;

    SelectCardRequest(SelectCardActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String userId, String token) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley calls this when it builds a POST or PUT body. A new map is made on each call from
        // the final fields.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("token", token);
        return map;
    }
}
