/*
 * Web purchase screen whose title bar has a back button and a right-hand text button that opens a
 * recharge action. onCreate wires both buttons, reads the page address from the "url" intent
 * extra, shows the progress overlay, and configures the WebView for JavaScript, storage and
 * uncached loading. Unlike the other screens here, its client, SmartInvestWebClient, receives the
 * back button along with the activity. The screen reports its visits to Umeng analytics in
 * onResume and onPause.
 */
package com.belravik.mirenor.activity.html5;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.common.util.ActivityHelper;
import com.belravik.mirenor.view.ProgressLayout;

public class HTML5SmartInvestActivity extends BaseActivity {

	String url;
	WebView webView;
	ProgressLayout progressLayout;
	TextView titleView;
	TextView rightText;
	/**
	 * Starts false, and no code in this class sets it again.
	 */
	boolean redirecting=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.html_object_detail);
		titleView = (TextView) findViewById(R.id.title);
		rightText = (TextView) findViewById(R.id.righttext);
		titleView.setText("买入");
		// The right-hand text view is made visible explicitly before it gets its label and click
		// listener.
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("充值");
		// Tapping the right-hand text runs SmartInvestRechargeListener with this activity.
		rightText.setOnClickListener(new SmartInvestRechargeListener(this));

		ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
		leftButton.setOnClickListener(new SmartInvestCloseListener(this));

		// The "url" extra is required; an intent with no extras makes getExtras() return null and
		// this line throw.
		url = this.getIntent().getExtras().getString("url");

		webView = (WebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();
		// The overlay is shown before any request is made.
		progressLayout.show();

		WebSettings settings = webView.getSettings();
		// 设置WebView支持JS
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");

		// The back button is handed to the client together with the activity. The client is set
		// before loadUrl, so it sees the first page.
		webView.setWebViewClient(new SmartInvestWebClient(this, leftButton));

		settings.setAllowFileAccess(true);
		// LOAD_NO_CACHE makes every load fetch from the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 开启DOM storage功能
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);

		ActivityHelper.registerActivity(this);
		webView.loadUrl(url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause share the class name, so the two calls pair
		// up.
		MobclickAgent.onPageStart("HTML5SmartInvestActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5SmartInvestActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void setupViews() {

	}

}
