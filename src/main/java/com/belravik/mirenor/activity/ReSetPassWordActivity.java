/*
 * Changes either the login password or the transaction password, chosen by the integer "flag"
 * extra. onCreate builds the Volley queue, reads the flag and calls initViews. initViews sets the
 * title, the hints and passwordType, then attaches the submit and close listeners. resetPassword
 * posts the update with the stored user id and token, then shows a cancellable progress dialog.
 * The queue is stopped in onDestroy.
 */
package com.belravik.mirenor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.api.ApiUrls;

public class ReSetPassWordActivity extends BaseActivity {
	RequestQueue requestQueue;

	ProgressDialog progressDialog;

	EditText passwordEdit;
	EditText confirmPasswordEdit;
	EditText oldPasswordEdit;

	private Button nextButton;
	private ImageView backButton;
	private TextView titleView;
	StringRequest request;
	/**
	 * 0 selects the login password and 1 the transaction password. It is -1 when the extra is
	 * missing, which initViews treats as an error.
	 */
	private int flag;

	/**
	 * Holds "login" or "trans" after initViews, and stays empty for an unknown flag.
	 */
	String passwordType = "";

	private Response.ErrorListener errorListener = new ResetPasswordErrorListener(this, this);

	private Response.Listener<String> responseListener=new ResetPasswordResponseListener(
			ReSetPassWordActivity.this);

	@Override
	public void setupViews() {
		registerActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(this);

		setContentView(R.layout.resetpwd_activity);
		flag = getIntent().getIntExtra("flag", -1);
		initViews();
	}

	private void initViews() {
		passwordEdit = (EditText) findViewById(R.id.edt_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.edt_password2);
		oldPasswordEdit = (EditText) findViewById(R.id.edt_oldpassword);
		titleView = (TextView) findViewById(R.id.title);
		nextButton = (Button) findViewById(R.id.next_btn);
		backButton = (ImageView) findViewById(R.id.leftButton);
		if (flag == 0) { // 修改登录密码
			titleView.setText("修改密码");
			passwordType = "login";
		} else if (flag == 1) { // 修改交易密码
			titleView.setText("修改交易密码");
			oldPasswordEdit.setHint("请输入您的交易密码");
			passwordEdit.setHint("设置您的交易密码");
			confirmPasswordEdit.setHint("请再次输入您的交易密码");
			passwordType = "trans";	
		} else {
			showToast("加载出错，请重试");
			finish();
		}
		nextButton.setOnClickListener(new ResetPasswordSubmitListener(this));
		backButton.setOnClickListener(new ResetPasswordCloseListener(this));
	}

	final void resetPassword() {
		String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);

		request = new ResetPasswordRequest(ReSetPassWordActivity.this,
				StringRequest.Method.POST, ApiUrls.PASSWORD_UPDATE_URL,
				responseListener, errorListener, userId, token);
		// The request is queued before the dialog appears, so it is already in flight when the
		// dialog shows.
		request.setTag("resetpwd");
		requestQueue.add(request);

		progressDialog = ProgressDialog.show(ReSetPassWordActivity.this, "",
				"正在修改密码...", true, true);
		progressDialog.setOnCancelListener(new ResetPasswordCancelListener(
				ReSetPassWordActivity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ReSetPassWordActivity");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ReSetPassWordActivity");
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
}
