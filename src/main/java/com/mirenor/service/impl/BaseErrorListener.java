/*
 * Base Volley error listener: when a request fails, it replaces the held Activity's content with
 * an ErrorView and then passes the error to the subclass's onRequestError.
 */
package com.mirenor.service.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belravik.mirenor.view.ErrorView;

import java.lang.ref.WeakReference;

public abstract class BaseErrorListener implements Response.ErrorListener {
	/**
	 * Held weakly so a pending request does not keep the screen alive; once the screen is
	 * collected, get() returns null, the instanceof check fails, and only onRequestError runs.
	 */
	private WeakReference<Context> contextRef = null;
	
	public BaseErrorListener(Context context) {
		contextRef = new WeakReference<Context>(context);
	}
	@Override
	@SuppressLint("NewApi")
	public void onErrorResponse(VolleyError error) {
		// 请求失败时用错误页替换当前界面
		if (contextRef != null &&  contextRef.get() instanceof Activity) {
			Activity activity = (Activity) contextRef.get();
			activity.setContentView(new ErrorView(activity, null));
		}
		onRequestError(error);
	}

	public abstract void onRequestError(VolleyError error);

}
