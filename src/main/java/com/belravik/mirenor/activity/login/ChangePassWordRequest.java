/*
 * Volley string request for setting a new password. It holds no values of its own and reads
 * everything from the activity each time getParams runs.
 */
package com.belravik.mirenor.activity.login;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

class ChangePassWordRequest extends com.android.volley.toolbox.StringRequest {

    final ChangePassWordActivity activity;

    ChangePassWordRequest(ChangePassWordActivity activity, int method, String url,
                          com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * 传入请求参数
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("userId", activity.userId);
        // Both password entries are read straight from the edit fields at send time. The match and
        // length checks happen earlier, in the submit listener.
        params.put("newPassword", activity.newPasswordEdit.getText().toString());
        params.put("repeatPassword", activity.repeatPasswordEdit.getText().toString());
        params.put("pageId", activity.pageId);
        params.put("securityFlag", activity.securityFlag);
        return params;
    }
}
