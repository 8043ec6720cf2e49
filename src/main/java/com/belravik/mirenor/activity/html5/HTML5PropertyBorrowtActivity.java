/*
 * Shows a loan-listing page in a WebView under a fixed, themed title bar, loading a url passed in
 * the Intent extras. onCreate styles the title bar, wires the back button to
 * PropertyBorrowCloseListener, reads the url, configures the WebView with PropertyBorrowWebClient
 * and loads the page once. The lifecycle hooks only report page timing to MobclickAgent.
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

/**
 * 
 * @Title 散标优品
 */
public class HTML5PropertyBorrowtActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_object_detail);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("散标优品");
		RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.activity_titile_bg);
		ImageView imageButton = (ImageView) findViewById(R.id.leftButton);
		// The bar is styled after the title text is set, so ThemeUtil receives a title view that
		// already holds its text.
		ThemeUtil.applyTitleBarStyle(this, titleBar, title, imageButton);
		imageButton.setOnClickListener(new PropertyBorrowCloseListener(this));
		Bundle bundle = getIntent().getExtras();
		// Expects extras that carry a "url" string. Unlike HTML5InvestActivity, this themed page
		// takes its address from the caller.
		url = bundle.getString("url");
		webView = (WebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();
		// The progress overlay is shown before the load, and this class does not hide it.
		progressLayout.show();
		WebSettings webSettings;
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new PropertyBorrowWebClient(this));
		webSettings.setAllowFileAccess(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
		webSettings.setAllowFileAccess(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		ActivityHelper.setupStatusBar(this);
		// The page loads once, in onCreate, and is fetched from the network because of
		// LOAD_NO_CACHE.
		webView.loadUrl(url);
	}

	@Override
	public void setupViews() {

	}

	private WebView webView;
	ProgressLayout progressLayout;
	String url;
	boolean redirecting = false;

	@Override
	protected void onResume() {
		super.onResume();
		// The page name here matches the one in onPause, which pairs the visit in MobclickAgent.
		MobclickAgent.onPageStart("HTML5PropertyBorrowtActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5PropertyBorrowtActivity");
		MobclickAgent.onPause(this);
	}

}
