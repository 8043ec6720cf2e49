/*
 * Second registration step: the user enters the SMS code sent to the mobile number, picks a
 * username and password, and submits them. onCreate creates the Volley queue, restores the
 * countdown button and calls initViews, which reads mobile and pageId from the launching intent
 * and fires a first click on that button that sends nothing. Later time_btn clicks resend the SMS
 * code, and the next button re-checks every field in onClick before submitRegister posts a
 * RegisterStep2Request. onFocusChange checks each field as it loses focus. Requests share
 * requestQueue and the error listener, and the queue is stopped in onDestroy.
 */
package com.belravik.mirenor.activity.login;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.mirenor.service.SNSService;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.DateUtil;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.listener.ImageLoadListener;
import com.belravik.mirenor.view.PasswordSecurityLevelView;
import com.belravik.mirenor.view.TimeButton;

import java.util.HashMap;
import java.util.regex.Pattern;

public class RegisterStep2Activity extends BaseActivity implements OnClickListener, OnFocusChangeListener,ImageLoadListener {
	
	/**
	 * Comes from the intent extra; it fills the MOBILE placeholder of the SMS URL and the tip
	 * text.
	 */
	String mobile;
	/**
	 * Starts as the intent's pageId; each resend replaces it with a new bindPhone tag.
	 */
	String pageId;
	
	RequestQueue requestQueue;
	
	StringRequest request;
	
	ProgressDialog progressDialog;
	EditText smsCodeEditText;
	EditText accountEditText;
	EditText passwordEditText;
	
	PasswordSecurityLevelView passwordSecurityLevelView;
	TextView passwordSecurityView;
	DisplayImageOptions displayOptions;
	
	/**
	 * True only until the first time_btn click is handled.
	 */
	private boolean isFirstSend = true;
	private Button nextButton;
	/**
	 * Holds the result for the last field that lost focus, not for the whole form; e.g. an invalid
	 * username followed by a valid password leaves it true.
	 */
	private boolean fieldValid = false;
	
	private ErrorListener errorListener = new RegisterStep2ErrorListener(this, this);
	private Listener<String> responseListener = new RegisterStep2ResponseListener(this);

	private TextView titleView;
	private ImageView backButton;
	private TimeButton timeButton;
	private TextView smsTipView;
	@Override
	public void setupViews() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initViews because every request method here uses the queue without a null
		// check.
		requestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.register_step2_auth);
		timeButton = (TimeButton)findViewById(R.id.time_btn);
		timeButton.restoreState(savedInstanceState);
		initViews();
	}
	
	private SNSService snsService;

	private void initViews() {
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.seting_avatar_bg)
		.showImageOnFail(R.drawable.seting_avatar_bg)
		.cacheOnDisk(true)
		.build();
		passwordSecurityLevelView = (PasswordSecurityLevelView)findViewById(R.id.passwprdSeurityView);
		passwordSecurityView = (TextView)findViewById(R.id.passwordSecurityTv);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.mobile);
		backButton = (ImageView) findViewById(R.id.leftButton);
		backButton.setOnClickListener(new RegisterStep2CancelClickListener(this));
		
		timeButton.setSuffixText("s").setRetryText("重新获取验证码");
		timeButton.setOnClickListener(this);
		// Runs before mobile is read below; that only works because the first click sends nothing.
		timeButton.performClick();
		
		nextButton = (Button)findViewById(R.id.next_btn);
		smsTipView = (TextView)findViewById(R.id.smscodeToMobile);
		
		// getExtras() is null when the intent carries no extras, which would throw here; a missing
		// key just gives null.
		mobile = getIntent().getExtras().getString("mobile");
		pageId = getIntent().getExtras().getString("pageId");
		String tipText = "验证码发送至手机";
		if(!StringUtil.isEmpty(mobile)) {
			tipText = "验证码发送至" + mobile;
		}
		smsTipView.setText(tipText);
		nextButton.setOnClickListener(this);
		
		smsCodeEditText = (EditText)findViewById(R.id.smsCodeEt);
		accountEditText = (EditText)findViewById(R.id.accountEt);
		passwordEditText = (EditText)findViewById(R.id.passwordEt);
		
		passwordEditText.setOnFocusChangeListener(this);
		accountEditText.setOnFocusChangeListener(this);
		smsCodeEditText.setOnFocusChangeListener(this);
		
		passwordEditText.addTextChangedListener(new PasswordTextWatcher(this));
	}
	
	/**
	 * 请求短信验证码
	 */
	private void requestSmsCode() {
		// Replaces pageId with a fresh time-based tag, so the URL differs on every resend.
		pageId = "bindPhone" + DateUtil.currentMillis() ;
		request = new StringRequest(Method.GET, ApiUrls.SMS_CODE_URL.replace("MOBILE", mobile) + pageId, responseListener, errorListener);
		request.setTag("smsCode");
		requestQueue.add(request);
		progressDialog = ProgressDialog.show(this, "", "正在请求短信服务器...",true,true);
		// Cancels go to RegisterStep2CancelListener here and to RegisterStep2DialogCancelListener
		// for submitRegister.
		progressDialog.setOnCancelListener(new RegisterStep2CancelListener(this));
	}
	
	
	private void submitRegister() {
		// Only the activity is passed in; no form values are handed to the request here.
		request = new RegisterStep2Request(this,Method.POST, ApiUrls.REGISTER_V4_URL, responseListener, errorListener);
		request.setTag("submitRegister");
		requestQueue.add(request);
		progressDialog = ProgressDialog.show(this, "", "正在提交注册...",true,true);
		progressDialog.setOnCancelListener(new RegisterStep2DialogCancelListener(this));
		
	}
	
	@Override
	public void onClick(View v) {
		String accountText;
		String passwordText;
		String smsCodeText;
		switch(v.getId()) {
		case R.id.next_btn:
			// Moving focus to the SMS field makes a focused username or password field lose focus,
			// so onFocusChange may also show a toast for it.
			smsCodeEditText.requestFocus();
			smsCodeText = smsCodeEditText.getText().toString();
			// Checks run SMS code, then username, then password, and stop at the first failure, so
			// each tap shows at most one of these toasts.
			if(smsCodeText.equals("")) { 
				showToast("请输入验证码");
			} else if(smsCodeText.length() < 4) {
				showToast("请完整输入验证码");
			} else {
				accountText = accountEditText.getText().toString();
				
				if(accountText.equals("")) {
					showToast("请输入用户名");	
				} else if(accountText.length() < 6) {
					showToast("用户名不能小于6位！");
				} else if(accountText.length() >= 6 && Pattern.compile("[0-9]+").matcher(accountText).matches()){
					showToast("用户名不可以是全数字哦");
				} else if(accountText.length() >= 6 && Pattern.compile("[a-zA-Z]").matcher(accountText.substring(0, 1)).matches() == false) {
					showToast("请输入以字母开头的用户名！");
				} else if(accountText.length() > 18) {
					showToast("用户名需小于等于18个字符");
				} else {
					// Trimmed here, so "  abc123  " counts as 6 characters and passes;
					// onFocusChange checks the raw text and rejects any space.
					passwordText = passwordEditText.getText().toString().trim();
					if(passwordText.equals("")) {
						showToast("请输入密码！");
					} else if(passwordText.length() < 6) {
						showToast("为了您的安全，密码需大于等于6个字符");
					} else if(passwordText.length() > 20) {
						showToast("为了您的安全，密码需小于等于20个字符");
					} else {
						submitRegister();
						
					}
				}
				
			}
			break;
		case R.id.time_btn:
			if(isFirstSend) {
				// 初始化时 performClick 触发的第一次点击不请求短信
				isFirstSend = false;
			} else {
				requestSmsCode();
			}
			break;
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast comes before the instanceof test, so only EditText views may use this listener,
		// as set up in initViews.
		EditText filledText = (EditText)v;
		String contentStr = filledText.getText().toString();
		// Nothing is checked when a field gains focus.
		if(hasFocus==false && v instanceof EditText) {
			switch(v.getId()) {
			case R.id.smsCodeEt:
				if(contentStr.equals("")) {
					fieldValid = false;
					showToast("请输入验证码");
				} else if(contentStr.length() < 4) {
					fieldValid = false;
					showToast("请完整输入验证码");
				} else {
					fieldValid = true;
				}
				break;
			// Same rules as onClick, except that no 18-character maximum is applied here.
			case R.id.accountEt:
				if(contentStr.equals("")) {
					fieldValid = false;
					showToast("请输入用户名");
				} else if(contentStr.length() < 6) {
					fieldValid = false;
					showToast("用户名不能小于6位！");
				} else if(Pattern.compile("[0-9]+").matcher(contentStr).matches()){
					fieldValid = false;
					showToast("用户名不可以是全数字哦");
				} else if(Pattern.compile("[a-zA-Z]").matcher(contentStr.substring(0, 1)).matches() == false) {
					fieldValid = false;
					showToast("请输入以字母开头的用户名！");
				} else {
					fieldValid = true;
				}
				break;
			case R.id.passwordEt:
				if(contentStr.equals("")) {
					fieldValid = false;
					showToast("请输入密码！");
				} else if(contentStr.length() < 6) {
					fieldValid = false;
					showToast("密码不能小于6位");
				} else if(contentStr.length() > 20) {
					fieldValid = false;
					showToast("密码不能大于20位");
				} else if(contentStr.contains(" ")) {
					fieldValid = false;
					showToast("密码中不能含有空格哦！");
				} else {
					fieldValid = true;
				}
				break;
			
			}
		}
		
	}

	/**
	 * Sends the stored user id and token as URL parameters in a GET for the user status, with
	 * replies going to RegisterStep2LoginListener.
	 */
	private void requestAppUserStatus() {
		String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(this,PrefKeys.USER_TOKEN);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userId", userId);
		paramsMap.put("token", token);
		String buildUrl = ApiUrls.USER_STATUS_URL;
		buildUrl = StringUtil.buildUrl(paramsMap, buildUrl);
		
		// A local variable, so the request field keeps pointing at the previous request.
		StringRequest request = new StringRequest(Method.GET,buildUrl,new RegisterStep2LoginListener(this),errorListener);

		request.setTag("getAppUserStatus");
		requestQueue.add(request);
		
		// Closes any dialog right after queuing rather than when the reply arrives; the field is
		// null if no request has shown one yet.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}


	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterStep2Activity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterStep2Activity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onCreate always creates the queue, so no null check is needed.
		requestQueue.stop();
	}
}
