/*
 * Signs a user in with an account name and password through the SNS service singleton, then asks
 * the server for the user's status. attemptLogin validates the trimmed inputs, shows a cancelable
 * progress dialog and starts the service login with a listener attached; checkUserStatus sends the
 * status request with the stored user ID and token and dismisses that dialog. The screen closes
 * itself on resume when preferences already mark the user as logged in, and the back key goes to
 * the home page instead of the previous screen.
 */
package com.belravik.mirenor.activity.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.mirenor.service.SNSService;
import com.mirenor.service.impl.SNSServiceImpl;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.activity.HomePageFragmentActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.BitmapUtil;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.listener.ImageLoadListener;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements ImageLoadListener{
	
	private EditText accountEdit;
	EditText passwordEdit;
    private Button loginButton;
    private ImageView backButton;
    ImageView clearPassButton;
    private TextView registerView;
    private TextView forgetPassView;
    private RequestQueue requestQueue;
    private SNSService snsService;
    private SnsLoginListener snsLoginListener = new SnsLoginListener(this);
    ProgressDialog progressDialog;
    DisplayImageOptions displayOptions;
    private String account = "";
    private String password = "";
    private Handler handler = new LoginHandler(this);
    
    Response.ErrorListener errorListener = new LoginErrorListener(this, this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.login_activity);
	// Image options fall back to the default avatar background both for an empty URI and for a
	// failed load, and cache images on disk.
	displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.seting_avatar_bg)
		.showImageOnFail(R.drawable.seting_avatar_bg)
		.cacheOnDisk(true).build();
	requestQueue = Volley.newRequestQueue(this);
	bindViews();
	}
	
	@SuppressLint("NewApi")
	private void bindViews(){
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.lin_root);
		// setBackground exists from API 16 (Jelly Bean); older devices use setBackgroundDrawable,
		// and the NewApi suppression covers the newer call.
		if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN) {
			linearLayout.setBackground(BitmapUtil.loadDrawable(this, R.drawable.login_background));
		}else{
			linearLayout.setBackgroundDrawable(BitmapUtil.loadDrawable(this, R.drawable.login_background));
		}
		accountEdit = (EditText)findViewById(R.id.account);
		passwordEdit = (EditText)findViewById(R.id.password);
		registerView = (TextView)findViewById(R.id.register);
		backButton = (ImageView)findViewById(R.id.backBtn);
		backButton.setOnClickListener(new LoginHomeClickListener(this));
		registerView.setOnClickListener(new LoginRegisterClickListener(this));
		forgetPassView = (TextView)findViewById(R.id.forgetPass);
		forgetPassView.setOnClickListener(new LoginForgetPassListener(this));
		loginButton = (Button)findViewById(R.id.login_btn);
		loginButton.setOnClickListener(new LoginClickListener(this));
		clearPassButton = (ImageView)findViewById(R.id.clear_pass);
		clearPassButton.setOnClickListener(new ClearInputListener(this));
		accountEdit.setFocusable(true);
		accountEdit.setFocusableInTouchMode(true);
		addInputWatcher();
	}

    @Override
    public void setupViews() {
        registerActivity(this);
    }

    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LoginActivity");
		MobclickAgent.onResume(this);
		// Checked on every resume, so coming back here once the login flag is set closes the
		// screen.
		if (SharedPrefs.getBoolean(this, PrefKeys.USER_IS_LOGIN)) {
			finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginActivity");
		MobclickAgent.onPause(this);
	}
	
	protected void attemptLogin() {
		account = accountEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		// Short-circuit order means the password check and its toast only run when the account is
		// valid.
		if (validateAccount() && validatePassword()) {
			progressDialog = ProgressDialog.show(this, "", "正在联网", true, true);
	        progressDialog.setOnCancelListener(new LoginCancelListener(this));
	        // The listener is registered on the shared singleton, which is why onDestroy removes
	        // it again.
	        snsService = SNSServiceImpl.getInstance();
	        snsService.login(this, account, password);
	        snsService.addListener(snsLoginListener);
	        // The password field is cleared as soon as the login is started, whatever its outcome.
	        passwordEdit.setText("");
		}
	}
	
	final void checkUserStatus(){
		String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("token", token);
		String requestUrl = StringUtil.buildUrl(params, ApiUrls.USER_STATUS_URL);
		// The response goes to a new LoginSuccessListener; failures share the activity's error
		// listener.
		StringRequest request = new StringRequest(Method.GET, requestUrl, new LoginSuccessListener(this), errorListener);
		request.setTag("getAppUserStatus");
		requestQueue.add(request);
		// Guarded because progressDialog is only set once attemptLogin has passed validation.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	private void addInputWatcher(){
		passwordEdit.addTextChangedListener(new LoginInputWatcher(this));
	}
	
	private boolean validateAccount(){
		boolean flag = false;
		if (account.equals("") || account == null) {
			ToastUtil.showToast(this, " 请输入用户名登录!");
		} else {
			// Length must be 6 to 18 after trimming, so abc12 (5 characters) and any 19-character
			// name are rejected.
			if (account.length() < 6 || account.length() > 18) {
				ToastUtil.showToast(this, "用户名6-18位，不能包含特殊字符！");
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}
	
	private boolean validatePassword(){
		boolean flag = false;
		// Only emptiness is checked; any non-empty password passes.
		if (password.equals("") || password == null) {
			ToastUtil.showToast(this, "用户名或密码不能为空!");
		} else {
			flag = true;
		}
		return flag;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the login listener from the shared singleton before the queue is stopped.
		SNSServiceImpl.getInstance().removeListener(snsLoginListener);
		requestQueue.stop();
	}

	/**
	 * The image callbacks from ImageLoadListener take no action in this activity.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason) {
	}
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back opens the home page and finishes this screen; the method returns false for
	        // every key, back included.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            Intent intent = new Intent(this, HomePageFragmentActivity.class);
	            startActivity(intent);
	            finish();
	        }
	        return false;
	    }
}
