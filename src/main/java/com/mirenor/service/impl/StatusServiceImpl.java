/*
 * Singleton DataLoader that checks the user's account status. bindContext immediately sends a GET
 * with the saved user id and token and shows a cancelable progress dialog; UserStatusListener or
 * StatusErrorListener then handles the reply, and both close that dialog. showResultDialog lets a
 * ResultListener receive a result once the user confirms it.
 */
package com.mirenor.service.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.listener.DataLoader;
import com.belravik.mirenor.listener.ResultListener;
import com.belravik.mirenor.view.DialogHelper;

import java.util.HashMap;
import java.util.Map;

public class StatusServiceImpl implements DataLoader {

	private static StatusServiceImpl instance;
	/**
	 * Package-visible so CancelDismissListener can cancel the tagged request on it.
	 */
	RequestQueue requestQueue;
	/**
	 * Replaced on each fetch; the reply listeners dismiss whichever dialog is current when the
	 * reply arrives.
	 */
	ProgressDialog progressDialog;
	private Activity activity;
	ResultListener listener;
	private Response.ErrorListener errorListener;
	private StringRequest request;

	public static StatusServiceImpl getInstance() {
		if (instance == null) {
			instance = new StatusServiceImpl();
		}
		return instance;
	}

	private StatusServiceImpl() {
	}

	@Override
	public void bindContext(Context context) {
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
		errorListener = new StatusErrorListener(this, activity);
		fetchUserStatus(activity);
	}

	@Override
	public void setDataListener(ResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void removeDataListener(ResultListener listener) {
		// Clears the listener no matter which one is passed in.
		this.listener = null;

	}

	@Override
	public void setLoading(boolean isLoading) {
	}

	private void fetchUserStatus(Activity activity) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(activity);
		}
		String userId = SharedPrefs.getString(activity, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(activity, PrefKeys.USER_TOKEN);

		Map<String, String> param = new HashMap<String, String>();
		param.put("userId", userId);
		param.put("token", token);
		StringRequest statusRequest = new StringRequest(Request.Method.GET,
				StringUtil.buildUrl(param, ApiUrls.USER_STATUS_URL),
				new UserStatusListener(this, activity), errorListener);

		statusRequest.setTag("getAppUserStatus");
		requestQueue.add(statusRequest);
		// Shown after the request is queued; it is cancelable, and cancelling it stops the request
		// through CancelDismissListener.
		progressDialog = ProgressDialog.show(activity, "", "正在联网", true, true);
		progressDialog.setOnCancelListener(new CancelDismissListener(this, statusRequest));
	}

	public void showResultDialog(boolean resultState, Object result) {
		if (listener != null) {
			// The result's toString() becomes the message, so result must be non-null; when no
			// listener is set, no dialog appears.
			DialogHelper.showDialog(activity, "提示", result.toString(), true, null, null,
					"确定", null, null, new ConfirmClickListener(this, resultState, result));

		}

	}

}
