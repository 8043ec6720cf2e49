package com.belravik.mirenor.activity.bankcard;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class BindCardRequest extends StringRequest {

    final BindMyCardActivity activity;
    final String userId;
    final String token;

    BindCardRequest(BindMyCardActivity activity, int method, String url,
        com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener,
        String userId, String token) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
        this.token = token;
    }

    /**
     * Fields are read from the activity each time getParams() runs, not when the request is built, so they
     * reflect the latest choices.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);
        // subbranchCode is the chosen bank's bank_alis. The branch itself is sent only by name, in
        // openAcctBank.
        params.put("paramMap.OpenBankCode", activity.subbranchCode);
        // The account number comes from the confirmation field.
        params.put("paramMap.OpenAcctId",
            activity.cardIdConfirmInput.getText().toString());
        params.put("paramMap.openAcctBank", activity.subbranchName);
        // provinceName and cityName are set by the select listeners.
        params.put("paramMap.province", activity.provinceName);
        params.put("paramMap.city", activity.cityName);
        params.put("paramMap.county", "");
        params.put("paramMap.setDefault", "2");
        return params;
    }

}
