/*
 * Volley string request that sends a user id, a token, a real name and an id number as form
 * parameters. All four values are fixed when the request is constructed.
 */
package com.belravik.mirenor.activity.login;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

class CertificationRequest extends com.android.volley.toolbox.StringRequest {

    final CertificationActivity activity;
    final String userId, token;
    final String realName, idNo;

    CertificationRequest(CertificationActivity activity, int method, String url,
                         com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener,
                         String userId, String token, String realName, String idNo) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.token = token;
        this.realName = realName;
        this.idNo = idNo;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("realName", realName);
        params.put("idNo", idNo);
        return params;
    }
}
