/*
 * Web screen for a help page, with a themed title bar whose back button closes it. onCreate styles
 * the bar, reads the target address from the "url" intent extra, shows the progress overlay, and
 * prepares the WebView with JavaScript, storage and no-cache loading. It then attaches
 * SmartDescrWebClient and loads the address. Page visits and time are reported to Umeng analytics
 * in onResume and onPause.
 */
package com.belravik.mirenor.activity.html5;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.common.util.ActivityHelper;
import com.belravik.mirenor.common.util.ThemeUtil;
import com.belravik.mirenor.view.ProgressLayout;

public class HTML5SmartDescrActivity extends BaseActivity {

	private WebView webView;
	String url;
	ProgressLayout progressLayout;
	/**
	 * Initial value false; this class never reassigns it.
	 */
	boolean redirecting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.html_object_detail);
		TextView titleView = (TextView) findViewById(R.id.title);
		// The title background is looked up only to be passed to the theme helper.
		RelativeLayout titleBar=(RelativeLayout) findViewById(R.id.activity_titile_bg);

		ImageView leftButton=(ImageView) findViewById(R.id.leftButton);
		// Bar, title and button are styled in one call, after all three views are found.
		ThemeUtil.applyTitleBarStyle(this, titleBar, titleView, leftButton);
		leftButton.setOnClickListener(new SmartDescrCloseListener(this));

		// The intent must carry extras with a "url" key; with no extras at all, getExtras() is
		// null and this throws.
		url = this.getIntent().getExtras().getString("url");

		// The title text is set after the theme call, so styling and text are independent.
		titleView.setText("理财金常见问题");

		webView = (WebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();
		// The progress overlay goes up before loading; this class has no call that hides it.
		progressLayout.show();
		WebSettings settings = webView.getSettings();
		// 设置WebView支持JS
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");

		// The client is in place before loadUrl, so it observes the first navigation.
		webView.setWebViewClient(new SmartDescrWebClient(this));

		settings.setAllowFileAccess(true);
		// Caching is turned off, so each load goes to the network.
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
		// Opens the analytics page record that onPauses's onPageEnd closes with the same name.
		MobclickAgent.onPageStart("HTML5SmartDescrActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5SmartDescrActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void setupViews() {

	}

}
