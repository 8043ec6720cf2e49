/*
 * Invite-a-friend screen. onCreate builds a GET request with the stored userId and token, shows a
 * cancelable progress dialog and queues the request; the response and error listeners handle the
 * result. Both share buttons use this activity as their click listener, and the share outcome
 * comes back through onComplete as a toast. The screen owns its own request queue and stops it in
 * onDestroy.
 */
package com.belravik.mirenor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.as;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.belravik.mirenor.R;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;

import java.util.HashMap;

/**
 * 推荐好友: the user's name, referral code and invite QR code from the server; the invite link is
 * shared to WeChat friends or moments.
 */
public class SocialShareActivity extends BaseActivity implements View.OnClickListener,
		SocializeListeners.SnsPostListener {

	RequestQueue requestQueue;
	StringRequest shareRequest;
	ProgressDialog progressDialog;
	TextView userNameView;
	TextView referralCodeView;
	ImageView avatarImage;
	ImageView qrImage;
	DisplayImageOptions displayOptions;
	/**
	 * This class never assigns it, so onClick passes whatever value it holds at the tap, or null
	 * if nothing has set it.
	 */
	String shareUrl;

	@Override
	public void setupViews() {
		// This runs inside super.onCreate, before the layout is set, so the screen is registered
		// with ActivityHelper before its views exist.
		registerActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_share_view);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.leftButton).setOnClickListener(new SocialShareCloseListener(this));
		userNameView = (TextView) findViewById(R.id.user_name);
		referralCodeView = (TextView) findViewById(R.id.referral_code);
		avatarImage = (ImageView) findViewById(R.id.avatar_img);
		qrImage = (ImageView) findViewById(R.id.qr_img);
		findViewById(R.id.share_weixin).setOnClickListener(this);
		findViewById(R.id.share_circle).setOnClickListener(this);
		displayOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.error_img).build();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", SharedPrefs.getString(this, PrefKeys.USER_ID));
		params.put("token", SharedPrefs.getString(this, PrefKeys.USER_TOKEN));
		requestQueue = Volley.newRequestQueue(this);
		// userId and token go into the URL through buildUrl, because Volley does not send
		// getParams for a GET.
		shareRequest = new StringRequest(StringRequest.Method.GET,
				StringUtil.buildUrl(params, ApiUrls.INVITE_FRIEND_ALT_URL),
				new SocialShareResponseListener(this), new SocialShareErrorListener(this, this));
		// The tag lets cancelAll drop this request by name.
		shareRequest.setTag("socialShareInfo");
		// The dialog is indeterminate and cancelable, so the back key cancels it and triggers the
		// cancel listener set next.
		progressDialog = ProgressDialog.show(this, "", "正在联网", true, true);
		progressDialog.setOnCancelListener(new SocialShareCancelListener(this));
		requestQueue.add(shareRequest);
	}

	/** The invite link goes to WeChat friends or, for share_circle, WeChat moments. */
	@Override
	public void onClick(View v) {
		com.umeng.socialize.weixin.a.a weixin = new com.umeng.socialize.weixin.a.a();
		// True only for the share_circle button; share_weixin leaves it false.
		weixin.toCircle = v.getId() == R.id.share_circle;
		weixin.a(this, shareUrl, new as(), this);
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, boolean shared) {
		showToast(shared ? "分享成功" : "分享失败");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatcher threads so that no further queued request is processed.
		requestQueue.stop();
	}
}
