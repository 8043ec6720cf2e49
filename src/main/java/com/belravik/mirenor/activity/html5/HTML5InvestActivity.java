/*
 * Shows one fixed investment-plan page in a WebView, under a themed title bar with a back button
 * and a right-hand image button. onCreate only wires the views and configures the WebView,
 * attaching a chrome client and a web client that each receive this activity. The page itself is
 * loaded in onResume from ApiUrls.SMART_DETAIL_URL. No Intent extras are read.
 */
package com.belravik.mirenor.activity.html5;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.ActivityHelper;
import com.belravik.mirenor.common.util.ThemeUtil;
import com.belravik.mirenor.view.ProgressLayout;

/**
 * 
 * @Title Web端 的理财计划
 */
public class HTML5InvestActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_object_detail);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("理财金计划");
		RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.activity_titile_bg);
		ImageView imageButton = (ImageView) findViewById(R.id.leftButton);
		// Of the activities here, only this one and HTML5PropertyBorrowtActivity pass the shared
		// layout's title bar, title and back image to ThemeUtil.
		ThemeUtil.applyTitleBarStyle(this, titleBar, titleView, imageButton);
		imageButton.setOnClickListener(new InvestCloseListener(this));
		// 设置右上角图片并设置点击事件
		ImageView rightImage = (ImageView) findViewById(R.id.rightimg);
		// The right image is made visible here, and its click goes to
		// InvestPlanDetailClickListener.
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setOnClickListener(new InvestPlanDetailClickListener(this));
		webView = (WebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();
		progressLayout.show();
		WebSettings webSettings;
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// A WebChromeClient is set as well as the WebViewClient. It is the handler the WebView
		// uses for JavaScript dialogs and load progress.
		webView.setWebChromeClient(new InvestAlertChromeClient(this));
		webView.setWebViewClient(new InvestWebClient(this));
		// Unlike the Intent-driven pages that pass false, this page enables file access.
		webSettings.setAllowFileAccess(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		ActivityHelper.setupStatusBar(this);
	}

	private WebView webView;
	ProgressLayout progressLayout;
	boolean redirecting = false;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HTML5InvestActivity");
		MobclickAgent.onResume(this);
		// Because the load happens in onResume, the page is fetched again each time the activity
		// returns to the foreground, and LOAD_NO_CACHE sends each of those fetches to the network.
		// A first launch loads once, right after onCreate.
		webView.loadUrl(ApiUrls.SMART_DETAIL_URL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5InvestActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void setupViews() {

	}

}
