/*
 * Takes the mobile number for registration, checks it locally and then asks the server whether it
 * already exists; it can also request an SMS code. verifyMobile and requestSmsCode share one
 * Volley queue created on first use, the request and progressDialog fields, and the same response
 * and error listeners. Clicks are handled by separate listener classes built in initViews. The
 * queue is stopped in onDestroy if it was ever created.
 */
package com.belravik.mirenor.activity.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.DateUtil;
import com.belravik.mirenor.common.util.StringUtil;

public class RegisterActivity extends BaseActivity {
	private TextView titleView;
	
	private ImageView backButton;
	
	EditText mobileEditText;
	private TextView useTermsView;
	private TextView privacyView;
	
	private Button nextButton;
	
	private ErrorListener errorListener = new RegisterErrorListener(this, this);
	private Listener<String> responseListener = new RegisterResponseListener(this);
	
	CheckBox privacyCheckBox;
	/**
	 * Never assigned in this class, yet requestSmsCode needs it non-null, because String.replace
	 * throws a NullPointerException on a null replacement.
	 */
	String mobile;
	
	RequestQueue requestQueue;
	ProgressDialog progressDialog;
	StringRequest request;
	
	/**
	 * Empty until the first SMS request, then holds the latest bindPhone tag sent.
	 */
	String bindPhoneTag = "";
	
	@Override
	public void setupViews() {
		registerActivity(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_mobile);
		initViews();
	}
	
	private void initViews() {
		titleView = (TextView)findViewById(R.id.title);
		useTermsView = (TextView) findViewById(R.id.text_use);
		privacyView = (TextView) findViewById(R.id.text_priyacy);
		
		titleView.setText(R.string.mobile);
		backButton = (ImageView) findViewById(R.id.leftButton);
		backButton.setOnClickListener(new RegisterCancelClickListener(this));
		
		mobileEditText = (EditText) findViewById(R.id.et_mobile);
		privacyCheckBox = (CheckBox) findViewById(R.id.privacy);
		nextButton = (Button) findViewById(R.id.next_btn);
		nextButton.setOnClickListener(new RegisterNextClickListener(this));
		useTermsView.setOnClickListener(new RegisterAgreementClickListener(this));
		privacyView.setOnClickListener(new RegisterPrivacyClickListener(this));

	}
	
	protected void verifyMobile(String mobile) {
		// Empty input stops with a toast and sends nothing.
		if(StringUtil.isEmpty(mobile)) {
			showToast("您的手机号码还没输入哦");
			return;
		}
		// String.matches must cover the whole input, so only 11 digits starting 13, 14, 15, 17 or
		// 18 pass; e.g. 13912345678 passes, while 16912345678 and the 10-digit 1391234567 fail.
		if(mobile.matches("13[0-9]{9}$|14[0-9]{9}$|15[0-9]{9}$|17[0-9]{9}$|18[0-9]{9}") == false) {
			showToast("检查下您的手机号码是否正确");
			return;
		}
		
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		
		// The number is appended straight onto MOBILE_EXIST_URL for a GET.
		request = new StringRequest(Method.GET, ApiUrls.MOBILE_EXIST_URL + mobile, responseListener, errorListener);
		request.setTag("register");
		requestQueue.add(request);
		progressDialog = ProgressDialog.show(this, "", "正在验证手机号...",true,true);
		// This dialog cancels through RegisterCancelListener, while the SMS dialog uses
		// RegisterDialogCancelListener.
		progressDialog.setOnCancelListener(new RegisterCancelListener(this));

	};
	
	/**
	 * 请求短信验证码
	 */
	final void requestSmsCode() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		// Each call builds a new millisecond tag, so repeat SMS requests get distinct URLs.
		bindPhoneTag = "bindPhone" + DateUtil.currentMillis();
		request = new StringRequest(Method.GET, ApiUrls.SMS_CODE_URL.replace("MOBILE", mobile) + bindPhoneTag, responseListener, errorListener);
		request.setTag("smsCode");
		requestQueue.add(request);
		progressDialog = ProgressDialog.show(this, "", "正在请求短信服务器...",true,true);
		progressDialog.setOnCancelListener(new RegisterDialogCancelListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null if neither request method ran.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}
}
