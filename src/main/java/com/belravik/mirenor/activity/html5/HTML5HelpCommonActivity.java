/*
 * Shows a help page in a WebView, taking the page address, title and a tag from the launching
 * Intent and falling back to field defaults for any that are missing. onCreate inflates the shared
 * detail layout, reads the extras and wires the title and back button, then configures the WebView
 * and starts the load. HelpCommonWebClient and HelpCommonCloseListener each receive this activity.
 * Page timing goes to MobclickAgent in onResume and onPause.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.common.util.ActivityHelper;
import com.belravik.mirenor.view.ProgressLayout;

/**
 * 
 * @Title 通用帮助
 */
public class HTML5HelpCommonActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_object_detail);
		// initIntentData must run first: fillData loads url, which is set only there. If
		// the order is swapped, the empty default is loaded.
		initIntentData();
		fillData();
	}

	/**
	 * Each of tag, url and title keeps its initial value unless the Intent carries a non-null
	 * string extra under that same key.
	 */
	private String tag = "other";
	String url = "";
	private String title = "";
	boolean redirecting = false;

	/**
	 * 
	 * @Description: 初始化Intent传递的数据，如果没有则取默认值
	 */
	private void initIntentData() {
		Intent data = this.getIntent();
		if (data.getStringExtra("tag") != null) {
			tag = data.getStringExtra("tag");
		}
		if (data.getStringExtra("url") != null) {
			url = data.getStringExtra("url");
		}
		if (data.getStringExtra("title") != null) {
			title = data.getStringExtra("title");
		}
		((TextView) findViewById(R.id.title)).setText(title);
		((ImageView) findViewById(R.id.leftButton)).setOnClickListener(new HelpCommonCloseListener(this));
	}

	@Override
	public void setupViews() {

	}

	private WebView webView;
	ProgressLayout progressLayout;

	/**
	 * 
	 * @Title 填充数据
	 */
	private void fillData() {
		webView = (WebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();
		// The progress overlay is shown before the load begins, and nothing in this class hides it
		// again.
		progressLayout.show();
		WebSettings webSettings;
		webSettings = webView.getSettings();
		// JavaScript and DOM storage are on, and LOAD_NO_CACHE makes each load go to the network
		// instead of the HTTP cache.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new HelpCommonWebClient(this));
		webSettings.setAllowFileAccess(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
		webSettings.setAllowFileAccess(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		ActivityHelper.setupStatusBar(this);
		// loadUrl only starts an asynchronous load, so the page arrives after onCreate has
		// returned.
		webView.loadUrl(url);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same name string is passed to onPageStart and onPageEnd so that the two calls are
		// paired as one page visit.
		MobclickAgent.onPageStart("HTML5HelpCommonActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5HelpCommonActivity");
		MobclickAgent.onPause(this);
	}

}
