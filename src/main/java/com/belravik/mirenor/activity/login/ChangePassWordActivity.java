/*
 * Sets a new login or trade password after the user has passed verification. The intent supplies a
 * user ID, a security flag and a mode flag; the mode picks the title, hints and page ID, or closes
 * the screen when unrecognised. submitNewPassword sends a POST request object built around the
 * activity itself and shows a cancelable progress dialog whose cancel listener is attached right
 * after.
 */
package com.belravik.mirenor.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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

public class ChangePassWordActivity extends BaseActivity{
	
	private ImageView leftButton;
	private Button nextButton;
	private TextView titleView;
	
	EditText newPasswordEdit;
	EditText repeatPasswordEdit;
	String userId;
	String securityFlag;
	StringRequest request;
	RequestQueue requestQueue;
	ProgressDialog progressDialog;
	private int flag;
	/**
	 * Set to forgotPwd or forgotDealPwd by the mode flag, and left null when the flag is
	 * unrecognised.
	 */
	String pageId;
	
	private Response.ErrorListener errorListener = new ChangePassWordErrorListener(this, this);
	
	private Response.Listener<String> responseListener = new ChangePassWordResponseListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the layout, so onDestroy can stop it without a null check.
		requestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.changepwd_activity);
		Intent inIntent = getIntent();
		userId = inIntent.getStringExtra("userId");
		securityFlag = inIntent.getStringExtra("securityFlag");
		//0：忘记密码  2：忘记交易密码
		flag = inIntent.getIntExtra("flag", -1);
		initViews();
	}

    private void initViews() {

		newPasswordEdit = (EditText)findViewById(R.id.edt_password);
		repeatPasswordEdit = (EditText)findViewById(R.id.edt_password2);
		titleView = (TextView)findViewById(R.id.title);
		nextButton = (Button)findViewById(R.id.next_btn);
		leftButton = (ImageView)findViewById(R.id.leftButton);
		if (flag == 0) {
			titleView.setText("忘记密码");
			pageId = "forgotPwd";
		}else if(flag == 2){
			titleView.setText("忘记交易密码");
			// Trade-password mode reuses the same layout, changing only the title and the two
			// field hints.
			newPasswordEdit.setHint("设置您的交易密码");
			repeatPasswordEdit.setHint("请再次输入您的交易密码");
			pageId = "forgotDealPwd";
		}else{
			showToast("加载出错，请重试");
			finish();
		}
		nextButton.setOnClickListener(new ChangePassWordSubmitListener(this));
		leftButton.setOnClickListener(new ChangePassWordCloseListener(this));
	}
	
	final void submitNewPassword(){
		String requestUrl = ApiUrls.RESET_PWD_URL;
		// The request receives the activity and the listeners but no form values directly; the tag
		// changepwd labels it in the queue.
		request = new ChangePassWordRequest(this, Method.POST, requestUrl, 
				responseListener, errorListener);
		request.setTag("changepwd");
		requestQueue.add(request);
        progressDialog = ProgressDialog.show(this, "", "正在修改密码...", true, true);
        progressDialog.setOnCancelListener(new ChangePassWordCancelListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChangePassWordActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChangePassWordActivity");
		MobclickAgent.onPause(this);
	}

    @Override
    public void setupViews() {
        registerActivity(this);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
}
