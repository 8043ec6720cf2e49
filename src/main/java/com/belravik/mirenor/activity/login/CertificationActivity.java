/*
 * Lets a logged-in user look up and submit real-name certification. onCreate reads the launch
 * source, binds views and immediately queries the server with the stored user ID and token, behind
 * a cancelable progress dialog. Query and submit requests share one lazily created Volley queue
 * and the same response and error listeners, both built with the activity itself.
 * submitCertification validates the typed name and ID number before posting them, and
 * showPersonInfo fills and locks the fields once certification data exists.
 */
package com.belravik.mirenor.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.mirenor.bean.certification.PersonInfo;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;

import java.util.HashMap;

public class CertificationActivity extends BaseActivity{
	
	/**
	 * Only "other" or "register" is ever assigned, and only a "register" extra changes it; the
	 * value decides both the missing-login handling and which navigation button is shown.
	 */
	String source = "other";
	private EditText userNameEdit;
	private EditText idNoEdit;
	private Button nextButton;
	private TextView skipView;
	private ImageView backView;
	StringRequest certRequest;
	RequestQueue requestQueue;
	ProgressDialog progressDialog;
	private Context context;
	
	private Response.Listener<String> responseListener = new CertificationResponseListener(this);
	
	private Response.ErrorListener errorListener = new CertificationErrorListener(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.certification_view);
		context = this;
		Intent intent = getIntent();
		String from = intent.getStringExtra("source");
		if (from != null) {
			if (from.equals("register")) {
				source = "register";
			}
		}
		bindViews();
		queryCertification();
	}
	
	private void bindViews(){
		skipView = (TextView)findViewById(R.id.skip);
		backView = (ImageView)findViewById(R.id.leftButton);
		userNameEdit = (EditText) findViewById(R.id.userNameEt);
		idNoEdit = (EditText) findViewById(R.id.authCodeEt);
		nextButton = (Button)findViewById(R.id.next_btn);
	}
	
	private void queryCertification(){
		String userId = SharedPrefs.getString(context, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(context, PrefKeys.USER_TOKEN);
		
		// Without stored credentials no request is sent: entered from elsewhere the screen shows a
		// login prompt and closes, while in the register flow it stays open with a
		// connection-failure toast.
		if (userId.equals("") || token.equals("")) {
			if (source.equals("other")) {
				showToast("请先登录再进行实名认证");
				finish();
			}else{
				showToast("网络连接失败，请稍后再试！");
			}
		}else{
			// The queue is created on first use and kept, so a later submit reuses it; it can
			// still be null at destroy time.
			if (requestQueue == null) {
				requestQueue = Volley.newRequestQueue(this);
			}
			String requestUrl = ApiUrls.PERSON_AUTH_URL;
			HashMap<String, String> params = new HashMap<String,String>();
			params.put("userId", userId);
			params.put("token", token);
			// Credentials travel as query parameters that buildUrl appends to the lookup URL.
			requestUrl = StringUtil.buildUrl(params, requestUrl);
			certRequest = new StringRequest(Method.GET, requestUrl, responseListener, errorListener);
			certRequest.setTag("certificationInfoRefer");
			requestQueue.add(certRequest);
			// The last argument makes the dialog cancelable, so backing out of it runs the cancel
			// listener registered on the next line.
			progressDialog = ProgressDialog.show(this, "", "正在进行实名认证查询...", true, true);
	        progressDialog.setOnCancelListener(new CertificationCancelListener(this));
		}
	}
	
	protected void setupNavigation() {
		// The register flow swaps the back arrow for a skip link; the retry listener on the next
		// button is attached in either case.
		if (source.equals("register")) {
			backView.setVisibility(View.GONE);
			skipView.setVisibility(View.VISIBLE);
			skipView.setOnClickListener(new CertificationSkipListener(this));
		}else if (source.equals("other")) {
			skipView.setVisibility(View.GONE);
			backView.setVisibility(View.VISIBLE);
			backView.setOnClickListener(new CertificationBackListener(this));
		}
		nextButton.setOnClickListener(new CertificationRetryListener(this));
	}
	
	final void submitCertification(){
		String name = userNameEdit.getText().toString();
    	String idNo = idNoEdit.getText().toString();
    	String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
    	String token = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);
    	String requestUrl = ApiUrls.PERSON_AUTH_UPDATE_URL;
    	
    	// Nothing is sent and no dialog appears unless validation passes; validateInput has
    	// already shown the reason.
    	if (validateInput(name, idNo)) {
    		if (requestQueue == null) {
    			requestQueue = Volley.newRequestQueue(this);
    		}
        	certRequest = new CertificationRequest(this, Method.POST, requestUrl, 
        			responseListener, errorListener, userId, token, name, idNo);
        	certRequest.setTag("auth");
        	requestQueue.add(certRequest);
        	
        	progressDialog = ProgressDialog.show(this, "", "正在联网...", true, true);
        	progressDialog.setOnCancelListener(new CertificationSubmitCancelListener(this));
		}
	}
	
	/**
	 * Each check runs only while flag is still true, so at most one toast appears. The name may be
	 * any 2 to 10 characters, since [\w\W] matches everything; a one-character name fails. The ID
	 * must be 15 digits, 18 digits, or 17 digits followed by a digit, X or x.
	 */
	protected boolean validateInput(String name, String idNo){
		boolean flag = true;
		if (name.equals("")) {
			showToast("您的姓名是不是忘记写啦~");
			flag =false;
		}
		if (!name.matches("^[\\w\\W]{2,10}$") && flag) {
			showToast("亲，您的大名是不是写错啦~");
			flag = false;
		}
		if (idNo.equals("") && flag) {
			showToast("您的身份证是不是忘记写啦~");
			flag = false;
		}
		//15位或18位身份证号（末位可为X）
		if (!idNo.matches("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$") && flag) {
			showToast("亲，检查下您的身份证哦。");
			flag = false;
		}
		return flag;
	}
	
	/**
	 * Switches the screen to read-only display: back arrow and next button both get closing
	 * listeners, the button text reflects an isAuth of 1 (pending) or 2 (approved) and stays
	 * unchanged for other values, and the real name is also saved to preferences.
	 */
	protected void showPersonInfo(PersonInfo info){
		skipView.setVisibility(View.GONE);
		backView.setOnClickListener(new CertificationFinishListener(this));
		if (info.getIsAuth() == 1) {
			nextButton.setText("实名认证正在申请中");
		}else if (info.getIsAuth() == 2) {
			nextButton.setText("实名认证已审核通过");
		}
		nextButton.setOnClickListener(new CertificationCloseListener(this));
		SharedPrefs.putString(this, PrefKeys.REL_NAME, info.getRealName());
		userNameEdit.setText(info.getRealName());
		userNameEdit.setEnabled(false);
		idNoEdit.setText(info.getIdNo());
		idNoEdit.setEnabled(false);
	}

    @Override
    public void setupViews() {
        registerActivity(this);
    }

    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CertificationActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CertificationActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue is null when credentials were missing and nothing was submitted.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}
}
