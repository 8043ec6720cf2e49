/*
 * Lets the user submit a referral code or skip it. Both buttons reach onClick, which reads the
 * stored user id and token and calls submitReferralCode. That method posts a ReferralCodeRequest
 * through a Volley queue created on first use; replies go to the shared response and error
 * listeners, and dialog cancels go to ReferralCancelListener. The queue, if created, is stopped in
 * onDestroy.
 */
package com.belravik.mirenor.activity.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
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
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;

public class ReferralCodeActivity extends BaseActivity implements OnClickListener {
	EditText referralCodeEt;
	private Button nextButton;
	private TextView skipView;
	private TextView titleView;
	
	ProgressDialog progressDialog;
	RequestQueue requestQueue;
	StringRequest request;
	
	@Override
	public void setupViews() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.referral_code_view);		
		skipView = (TextView)findViewById(R.id.skip);
		skipView.setOnClickListener(this);
		nextButton = (Button)findViewById(R.id.next_btn);
		nextButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText("推荐码");
		referralCodeEt = (EditText)findViewById(R.id.referralEt);
	}
	
	/**
	 * Created once per activity and shared by every submit, whether it comes from next or skip.
	 */
	private Listener<String> responseListener = new ReferralResponseListener(this);
	private ErrorListener errorListener = new ReferralErrorListener(this,this);
	
	/**
	 * Builds the request queue on the first call. ReferralCodeRequest receives userId, token and
	 * tjFlag; the referralCode argument is not handed to it.
	 */
	private void submitReferralCode(String userId,String token,String tjFlag,String referralCode) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		request = new ReferralCodeRequest(this, Method.POST, ApiUrls.REGISTER_V4_TJ_URL, responseListener, errorListener, userId, token, tjFlag);
		// The tag lets the queue drop this request later through cancelAll.
		request.setTag("referral");
		requestQueue.add(request);
		// Indeterminate and cancelable; a cancel calls ReferralCancelListener instead of only
		// closing the dialog.
		progressDialog = ProgressDialog.show(this, "", "正在联网...",true,true);
		progressDialog.setOnCancelListener(new ReferralCancelListener(this));
	}
	
	@Override
	public void onClick(View v) {
		// Read before the switch, so skip also sends the stored user id and token.
		String referralCode = referralCodeEt.getText().toString();
		String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);
		
		switch(v.getId()) {
		case R.id.next_btn:
			// An empty code and a code under 6 characters get different toasts; e.g. "abc12"
			// (length 5) is rejected and "abc123" is sent with tjFlag "1".
			if(referralCodeEt.getText().toString().equals("")) {
				showToast("请您输入正确的推荐码");
			} else if(referralCodeEt.getText().toString().length() < 6) {
				showToast("最少输入6个字符");
			} else {
				submitReferralCode(userId, token, "1", referralCode);
			}
			break;
		case R.id.skip:
			// Skipping sends tjFlag "" and an empty code; the reply opens certification, as for
			// a submitted code.
			submitReferralCode(userId, token, "", "");
			// Logged as soon as the request is queued, whatever its outcome.
			MobclickAgent.onEvent(this, "register_referalcode_skip");
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ReferralCodeActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ReferralCodeActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue exists only after a submit, so it can still be null here.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}
}
