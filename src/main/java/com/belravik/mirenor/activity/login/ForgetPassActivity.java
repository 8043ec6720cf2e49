/*
 * First step of password recovery: the user enters a phone number, requests an SMS code and
 * submits it for checking. Requesting a code builds a fresh page ID that is sent with the code
 * request and again with the submitted code, tying both calls together. Both requests go through
 * one Volley queue with shared response and error listeners, each behind a cancelable progress
 * dialog. The mode flag from the intent selects the title and whether credentials are attached to
 * the code request.
 */
package com.belravik.mirenor.activity.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.DateUtil;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.view.TimeButton;

import java.util.HashMap;

public class ForgetPassActivity extends BaseActivity implements android.view.View.OnClickListener{
	
	private ImageView leftButton;
	private EditText phoneEdit;
	private EditText smsCodeEdit;
	private Button nextButton;
	private TextView titleView;
	TimeButton timeButton;
	StringRequest request;
	RequestQueue requestQueue;
	ProgressDialog progressDialog;
	int flag;
	/**
	 * Reset to 0 whenever a new code is requested; once it reaches 3, submission is refused until
	 * the user requests another code.
	 */
	int retryCount = 0;
	//请求短信验证码时生成的页面标识
	private String pageId = "";
	
	private Response.ErrorListener errorListener = new ForgetPassErrorListener(this, this);
	
	private Response.Listener<String> responseListener = new ForgetPassResponseListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.findpasswrod_activity);
		flag = getIntent().getIntExtra("flag", -1);
		timeButton = (TimeButton)findViewById(R.id.time_btn);
		// Hands the saved instance state to the countdown button before the views are wired.
		timeButton.restoreState(savedInstanceState);
		initViews();
	}

    private void initViews() {

		phoneEdit = (EditText)findViewById(R.id.edt_phone);
		smsCodeEdit = (EditText)findViewById(R.id.smsCodeEt);
		nextButton = (Button)findViewById(R.id.next_btn);
		titleView = (TextView)findViewById(R.id.title);
		leftButton = (ImageView)findViewById(R.id.leftButton);
		leftButton.setOnClickListener(new ForgetPassCloseListener(this));
		timeButton.setSuffixText("s").setRetryText("获取验证码");
		//flag 0 登陆密码  1 修改交易密码
		if (flag == 0) {
			titleView.setText("忘记密码");
		}else if (flag == 1) {
			titleView.setText("修改交易密码");
		}else if (flag == 2) {
			titleView.setText("忘记交易密码");
		}else{
			showToast("加载出错，请重试");
			finish();
		}
		timeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next_btn:
			// Checks run in order and stop at the first failure: phone under 11 characters, empty
			// code, code not exactly 4 characters, then the retry limit. For example, code 123
			// fails the length check even with a valid phone.
			if (phoneEdit.getText().toString().length() < 11) {
				showToast("检查下手机号码是否有误哦~");
			}else if (smsCodeEdit.getText().toString() != null 
					&& smsCodeEdit.getText().toString().equals("")) {
				showToast("要输入验证码哦。");
			}else if (smsCodeEdit.getText().toString().length() != 4) {
				showToast("验证码是否输错了呢？");
			}else if(retryCount >= 3){
				showToast("已输入3次错误，重新获取验证码哦！");
			}else{
				submitSmsCode();
			}
			break;
		case R.id.time_btn:
			if (phoneEdit.getText().toString().length() < 11) {
				showToast("检查下手机号码是否有误哦~");
			}else{
				// A new code starts a fresh attempt count, and the countdown's retry text switches
				// to the request-again wording.
				retryCount = 0;
				timeButton.setSuffixText("s").setRetryText("重新获取验证码");
				requestSmsCode();
			}
			break;
		default:
			break;
		}
	}
	
	private void submitSmsCode(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phoneNumber", phoneEdit.getText().toString());
		params.put("pageId", pageId);
		params.put("smsCode", smsCodeEdit.getText().toString());
		String requestUrl = StringUtil.buildUrl(params, ApiUrls.FIND_PWD_URL);
		request = new StringRequest(Method.GET, requestUrl , responseListener, errorListener);
		request.setTag("changepwdnext");
		requestQueue.add(request);
		
		progressDialog = ProgressDialog.show(this, "", "正在检测验证码...", true, true);
        progressDialog.setOnCancelListener(new ForgetPassDialogCancelListener(this));
		
	}
	
	private void requestSmsCode(){
		long time = DateUtil.currentMillis();
		String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);
		String requestUrl;
		// Flags 1 and 2 use the trade-password prefix, any other flag the login one; appending the
		// current milliseconds, say 12345, gives forgotDealPwd12345.
		if (flag == 1 || flag == 2) {
			pageId = "forgotDealPwd"+time;
		}else{
			pageId = "forgotPwd"+time;
		}
		// The phone number replaces the MOBILE placeholder, and the page ID is appended directly
		// to the end of the URL.
		String url = ApiUrls.SMS_CODE_URL.replace("MOBILE", phoneEdit.getText().toString());
		StringBuffer sb = new StringBuffer(url);
		 sb.append(pageId);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("token", token);
		// Only the trade-password modes add userId and token as query parameters; flag 0 sends the
		// bare URL.
		if (flag == 1 || flag == 2) {
			requestUrl = StringUtil.buildUrl(params, sb.toString());
		}else{
			requestUrl = sb.toString();
		}
		request = new StringRequest(Method.GET, requestUrl, responseListener, errorListener);
		request.setTag("changepwd");
		requestQueue.add(request);
        progressDialog = ProgressDialog.show(this, "", "正在请求短信服务器...", true, true);
        progressDialog.setOnCancelListener(new ForgetPassCancelListener(this));
	}

    @Override
    public void setupViews() {
        registerActivity(this);
    }

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ForgetPassActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ForgetPassActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
}
