/*
 * A Volley string request that submits the registration form. getParams reads the screen's fields
 * when Volley builds the body. parseNetworkResponse saves the session cookie before the parent
 * class turns the response into a string.
 */
package com.belravik.mirenor.activity.login;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

class RegisterStep2Request extends StringRequest {

    final RegisterStep2Activity activity;

    RegisterStep2Request(RegisterStep2Activity registerStep2Activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = registerStep2Activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userName", activity.accountEditText.getText().toString());
        // Only the password is trimmed: "  abc " is sent as "abc". The user name and code are sent
        // exactly as typed.
        map.put("password", activity.passwordEditText.getText().toString().trim());
        // mobile and pageId come from activity fields rather than input views, so they must be set
        // before the request is sent.
        map.put("mobile", activity.mobile);
        map.put("code", activity.smsCodeEditText.getText().toString());
        map.put("pageId", activity.pageId);
        return map;
    }
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        // The "Set-Cookie" header is saved as USER_SESSION_STRING before the parent handles
        // the response. A response without that header passes null to putString.
        String sessionString = networkResponse.headers.get("Set-Cookie");
        SharedPrefs.putString(activity, PrefKeys.USER_SESSION_STRING, sessionString);
        // The parent decodes the body and delivers it to the response listener; the cookie is
        // already stored by then.
        return super.parseNetworkResponse(networkResponse);

    }
}
