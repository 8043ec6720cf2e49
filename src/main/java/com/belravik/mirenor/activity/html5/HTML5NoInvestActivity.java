/*
 * Shows one fixed investment-plan page from ApiUrls.NO_INVEST_URL in a WebView, with a set title
 * and a back button handled by NoInvestCloseListener. It reads no Intent extras. onCreate
 * configures the WebView with NoInvestWebClient and loads the page once, and the lifecycle hooks
 * only report page timing.
 */
package com.belravik.mirenor.activity.html5;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.ActivityHelper;
import com.belravik.mirenor.view.ProgressLayout;

/**
 * 
 * @Title 投资
 */
public class HTML5NoInvestActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_object_detail);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("理财金计划");
		ImageView imageButton = (ImageView) findViewById(R.id.leftButton);
		imageButton.setOnClickListener(new NoInvestCloseListener(this));
		webView = (WebView) findViewById(R.id.webView);
		webView.requestFocus();
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();
		// The progress overlay appears before the load begins, and nothing in this class hides it
		// afterwards.
		progressLayout.show();
		WebSettings webSettings;
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new NoInvestWebClient(this));
		// This page allows file access, as HTML5InvestActivity does.
		webSettings.setAllowFileAccess(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		ActivityHelper.setupStatusBar(this);
		// The address is a constant, so every launch shows the same page, fetched from the network
		// because of LOAD_NO_CACHE.
		webView.loadUrl(ApiUrls.NO_INVEST_URL);
	}

	private WebView webView;
	ProgressLayout progressLayout;

	@Override
	protected void onResume() {

		super.onResume();
		// The name given to onPageStart matches the one given to onPageEnd in onPause.
		MobclickAgent.onPageStart("HTML5NoInvestActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5NoInvestActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void setupViews() {

	}

}
