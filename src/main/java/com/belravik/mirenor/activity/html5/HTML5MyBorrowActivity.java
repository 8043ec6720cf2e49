/*
 * Shows the user's borrowing page in a WebView under a fixed title, loading a url passed in the
 * Intent extras. onCreate sets the title, wires the back button to MyBorrowCloseListener, reads
 * the url, configures the WebView with MyBorrowWebClient and loads the page once. The lifecycle
 * hooks only report page timing to MobclickAgent.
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
import com.belravik.mirenor.view.ProgressLayout;

/**
 * 
 * @Title 我的借款
 */
public class HTML5MyBorrowActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_object_detail);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("我的借款");
		ImageView imageButton = (ImageView) findViewById(R.id.leftButton);
		imageButton.setOnClickListener(new MyBorrowCloseListener(this));
		Bundle bundle = getIntent().getExtras();
		// Expects extras holding a "url" string. The title does not depend on it, unlike the
		// transfer and record pages.
		url = bundle.getString("url");
		webView = (WebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();
		// The progress overlay is shown before loading starts, and this class does not hide it.
		progressLayout.show();
		WebSettings webSettings;
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new MyBorrowWebClient(this));
		webSettings.setAllowFileAccess(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
		webSettings.setAllowFileAccess(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		ActivityHelper.setupStatusBar(this);
		// The load happens in onCreate, so the page is fetched once per activity instance,
		// bypassing the cache because of LOAD_NO_CACHE.
		webView.loadUrl(url);

	}

	private WebView webView;
	private TextView titleView;
	private RelativeLayout titleBar;

	String url;
	ProgressLayout progressLayout;
	boolean redirecting = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Each onResume/onPause pair reports one visit under this class's name.
		MobclickAgent.onPageStart("HTML5MyBorrowActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void setupViews() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5MyBorrowActivity");
		MobclickAgent.onPause(this);
	}

}
