package com.belravik.mirenor.fragment;

import com.android.volley.Response;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's count of unread mails: stored, and the home's red dot follows it. A refused or
 * broken reply leaves both as they are.
 */
class UnreadCountListener implements Response.Listener<String> {

	final HomePageFragment fragment;

	UnreadCountListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject reply = new JSONObject(response);
			if (reply.getInt("status") == 0 && fragment.getActivity() != null) {
				SharedPrefs.putInt(fragment.getActivity(), PrefKeys.UNREAD_MSG_COUNT, reply.getInt("unReadMsgCnt"));
				fragment.showRedDot();
			}
		} catch (JSONException e) {
		}
	}
}
