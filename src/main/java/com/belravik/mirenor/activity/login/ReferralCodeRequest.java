/*
 * A Volley string request that submits a referral code. getParams sends the userId, token and
 * tjflag fixed at construction, together with whatever code the user has typed.
 */
package com.belravik.mirenor.activity.login;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class ReferralCodeRequest extends StringRequest {

    final ReferralCodeActivity activity;

    final String userId;

    final String token;

    final String tjFlag;

    /**
     * userId, token and tjFlag are captured once here; only the referral code is read from the
     * screen.
     */
    ReferralCodeRequest(ReferralCodeActivity referralCodeActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userId, String token, String tjFlag) {
        super(method, url, listener, errorListener);
        activity = referralCodeActivity;
        this.userId = userId;
        this.token = token;
        this.tjFlag = tjFlag;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("token", token);
        map.put("tjflag", tjFlag);
        // The code is read from the EditText when Volley asks for the body, not when the request
        // is built, so it carries the text present at send time.
        map.put("userTjCode", activity.referralCodeEt.getText().toString());
        return map;
    }
}
