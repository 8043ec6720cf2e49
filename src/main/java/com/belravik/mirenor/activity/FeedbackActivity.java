/*
 * Collects free-text feedback and posts it. The submit button's listener calls submitFeedback,
 * which builds a FeedbackRequest for OPINION_URL with the stored user id, shows a cancelable
 * progress dialog and queues the request. FeedbackResponseListener and the error listener are
 * separate classes, and each receives this activity.
 */
package com.belravik.mirenor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

public class FeedbackActivity extends BaseActivity{
	EditText feedText;
	private Button submitButton;
	com.android.volley.RequestQueue requestQueue;
	private com.android.volley.toolbox.StringRequest feedbackRequest;
	/**
	 * Error callback given to every feedback submission, whatever its name says.
	 */
	private com.android.volley.Response.ErrorListener responseListener = new FeedbackErrorListener(this, this);
	ProgressDialog progressDialog;
	
	@Override
	public void setupViews() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.feedback_view);
    	submitButton = (Button)this.findViewById(R.id.submit);
    	feedText = (EditText)this.findViewById(R.id.feedText);
    	
        ((TextView)findViewById(R.id.title)).setText("用户反馈");
        ((ImageView)findViewById(R.id.leftButton)).setOnClickListener(new FeedbackBackListener(this));
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}
	
	/**
	 * Empty text only shows a prompt and sends nothing. requestQueue is built at the first
	 * non-empty submission and serves the later ones.
	 */
	final void submitFeedback() {
		// If the text field is not bound, the call does nothing.
		if (feedText != null) {
			if (!StringUtil.isEmpty(feedText.getText().toString())) {
				if (requestQueue == null) {
					requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this);
				}
				String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
				feedbackRequest = new FeedbackRequest(this, com.android.volley.Request.Method.POST, ApiUrls.OPINION_URL,
						new FeedbackResponseListener(this), responseListener, userId);
				// The dialog is indeterminate and cancelable, and FeedbackCancelListener handles
				// its cancel.
				progressDialog = ProgressDialog.show(this, "", "正在提交...", true, true);
				progressDialog.setOnCancelListener(new FeedbackCancelListener(this));
				feedbackRequest.setTag("feed");
				requestQueue.add(feedbackRequest);
			} else {
				showToast("请输入您的意见内容");
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FeedbackActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FeedbackActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue exists only after a non-empty submission, so it is stopped only when it was
		// built.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}
}
