/*
 * Singleton WithdrawService that asks the server whether a withdrawal can start: withdraw stores
 * the context and posts a WithdrawRequest behind a progress dialog. A status 0 reply opens
 * WithdrawActivity with the limits and account details from the reply, and any other reply,
 * including one that can't be read, goes to the registered WithdrawCallback. verifyCard can run
 * the same request again with the stored context.
 */
package com.mirenor.service.impl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mirenor.bean.WithdrawResultBean;
import com.belravik.mirenor.activity.WithdrawActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.listener.WithdrawCallback;
import com.belravik.mirenor.listener.WithdrawService;
import com.belravik.mirenor.net.JsonUtils;

import java.io.Serializable;

public class WithdrawServiceImpl implements DialogInterface.OnCancelListener,
		WithdrawService, Serializable {

	private static final long serialVersionUID = 83001111L;
	/**
	 * Only one callback is held: registering replaces it, and unregistering clears it whatever
	 * argument is passed.
	 */
	private WithdrawCallback callback;
	private static WithdrawServiceImpl instance;
	StringRequest request;
	private RequestQueue requestQueue;
	/**
	 * Set by withdraw and used by verifyCard, onCancel and openWithdrawForm, so withdraw must run
	 * before any of them.
	 */
	Context context;
	protected boolean hasBankCard = false;
	ProgressDialog progressDialog;

	public static WithdrawServiceImpl getInstance() {
		if (instance == null) {
			instance = new WithdrawServiceImpl();
		}
		return instance;
	}
	private WithdrawServiceImpl() {
		
	}
	@Override
	public void getStatus(boolean isAll) {
	}
	@Override
	public void withdraw(Context context) {
		this.context = context;
		startWithdraw(context);
	}

	/**
	 * The first call builds the RequestQueue. The tag lets onCancel find this request, and the dialog
	 * is cancelable, so cancelling it routes to onCancel.
	 */
	private void startWithdraw(Context context) {

		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		// A new listener for each call; it reads progressDialog when the error arrives, so it
		// closes the dialog of the latest attempt.
		errorListener = new BaseErrorListener(context) {
			@Override
			public void onRequestError(VolleyError error) {
				progressDialog.dismiss();
			}
		};
		// The listener field is already set here, because instance field initializers run when the
		// singleton is constructed.
		request = new WithdrawRequest(this, Request.Method.POST,
				ApiUrls.WITHDRAW_URL, listener, errorListener,context);

		request.setTag("withdrawApply");
		requestQueue.add(request);
		progressDialog = ProgressDialog.show(context, "",
				"正在联网...", true, true);
		progressDialog.setOnCancelListener(this);
	}

	public void verifyCard(boolean verifyResult, String msg) {
		if (verifyResult) {
			// Runs the whole request again, replacing the request, the error listener and the
			// progress dialog.
			startWithdraw(context);
		} else {
			ToastUtil.showToast(context, msg);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		ToastUtil.showToast(context, "数据请求取消!");
		// Cancels by the tag of the latest request, withdrawApply.
		requestQueue.cancelAll(request.getTag());
		dialog.dismiss();
	}

	@Override
	public void registerWithdrawServiceCallback(WithdrawCallback callback) {
		this.callback = callback;
	}

	@Override
	public void unregisterWithdrawServiceCallback(WithdrawCallback callback) {
		this.callback = null;
	}

	private Response.Listener<String> listener = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			WithdrawResultBean resultBean = JsonUtils.fromJson(response,WithdrawResultBean.class);
			// Only status "0" counts as success. A reply that can't be read, or has no status, fails
			// with a fixed message.
			boolean result = resultBean != null && "0".equals(resultBean.getStatus());
			if (result) {
				openWithdrawForm(resultBean);
			} else if (resultBean == null || resultBean.getStatus() == null) {
				resultCallback(result, "服务器异常");
			} else {
				resultCallback(result, resultBean.getMessage());
			}
			// Runs on every branch, after the screen is opened or the callback is notified.
			progressDialog.dismiss();
		}
	};

	
	/**
	 * The withdraw info opens the withdraw form; its reply reaches resultCallback.
	 */
	private void openWithdrawForm(WithdrawResultBean info) {
		Intent intent = new Intent(context, WithdrawActivity.class);
		intent.putExtra("maxWithdrawMoney", info.getMaxWithdrawMoney());
		intent.putExtra("realName", info.getRealName());
		intent.putExtra("bankName", info.getBankName());
		intent.putExtra("usableSum", info.getUsableSum());
		intent.putExtra("neverInvestMoney", info.getNeverInvestMoney());
		intent.putExtra("overdueSum", info.getOverdueSum());
		intent.putExtra("neverInvestAmountWithdrawFeeRate", info.getNeverInvestAmountWithdrawFeeRate());
		context.startActivity(intent);
	}

	public void resultCallback(boolean result, Object res) {
		// 未注册回调时无处通知结果
		if (callback != null) {
			callback.onWithdrawResult(result, res);
		}
	}

	
	/**
	 * Assigned anew by each startWithdraw; it has no value until the first call.
	 */
	private Response.ErrorListener errorListener;
	
}
