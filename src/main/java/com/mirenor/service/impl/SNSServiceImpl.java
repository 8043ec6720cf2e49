/*
 * Singleton login service that keeps the SNSListener list and the activity of the latest login.
 * The outcome of each login request comes back through notifyLoginStatus, which passes it to every
 * registered listener, and showLockedDialog offers to call customer support.
 */
package com.mirenor.service.impl;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mirenor.service.SNSService;
import com.mirenor.service.listener.SNSListener;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.view.DialogHelper;

public class SNSServiceImpl extends ListenerRegistry implements SNSService {

	private static SNSServiceImpl instance;
	private RequestQueue requestQueue;
	private StringRequest request;
	/**
	 * Set by each login and read by the response listener and the dialog handlers, so they always
	 * act on the most recent caller.
	 */
	Activity activity;
	
	private Response.ErrorListener errorListener;
	private Response.Listener<String> responseListener = new LoginResponseListener(this);

	public static SNSService getInstance() {
		if (instance == null) {
			instance = new SNSServiceImpl();
		}
		return instance;
	}

	private SNSServiceImpl() {

	}

	@Override
	public void initialize() {

	}


	@Override
	public void setActivity(Activity activity) {

	}

	@Override
	public void addListener(SNSListener listener) {
		// Null listeners and listeners already registered, compared with equals, are ignored, so
		// each listener is notified at most once per result.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void removeListener(SNSListener listener) {
		if (listener != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	/**
	 * The first login builds the queue. LoginResponseListener handles the response and
	 * LoginErrorListener handles errors.
	 */
	@Override
	public void login(Activity activity, String account, String password) {
		this.activity = activity;
		// Built anew for each login so its weak reference points at the current activity, not an
		// earlier one.
		errorListener = new LoginErrorListener(this, activity);
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(activity);
		}
		request = new LoginRequest(this, Request.Method.POST, ApiUrls.LOGIN_URL,
				responseListener, errorListener, account, password, activity);
		request.setTag("login");
		requestQueue.add(request);
	}

	@Override
	public void notifyLoginStatus(Activity activity, boolean loginStatus) {
		for (SNSListener listener : listeners) {
			if (listener != null) {
				// Success and failure both go through onAuthSuccess; the outcome is carried in the
				// loginStatus flag, and res is always null.
				listener.onAuthSuccess(SNSType.mireNor, loginStatus, null);
			}
		}
	}

	final void showLockedDialog() {
		DialogHelper.showDialog(
				activity, "提示", "错误次数达上限，账户已被锁定24小时\n您可以联系客服快速解冻", false,
				"联系客服", "暂不联系", "", new CallServiceClickListener(this),
				new CloseCallDialogListener(this), null);
	}
	 
}
