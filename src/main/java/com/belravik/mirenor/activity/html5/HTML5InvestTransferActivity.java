/*
 * Shows a plan-transfer page whose url comes from the Intent extras, and picks the title from how
 * that url ends. After the title is set, onCreate configures the WebView with
 * InvestTransferWebClient and loads the same url once. The lifecycle hooks only report page timing
 * to MobclickAgent.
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
import com.belravik.mirenor.common.util.ActivityHelper;
import com.belravik.mirenor.view.ProgressLayout;

/**
 * 
 * @Title 转投计划
 */
public class HTML5InvestTransferActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_object_detail);
		titleView = (TextView) findViewById(R.id.title);
		ImageView imageButton = (ImageView) findViewById(R.id.leftButton);
		imageButton.setOnClickListener(new InvestTransferCloseListener(this));
		Bundle bundle = getIntent().getExtras();
		// The "url" extra has to be present, because endsWith is called on it directly.
		url = bundle.getString("url");
		// Example: ".../4" gets the month-plan title and ".../2" gets the year-plan title. A url
		// with any other ending, such as ".../3", leaves the title text untouched.
		if (url.endsWith("/4")) {
			titleView.setText("转入月计划");
		} else if (url.endsWith("/2")) {
			titleView.setText("转入年计划");
		}

		webView = (WebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();
		progressLayout.show();
		WebSettings webSettings;
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new InvestTransferWebClient(this));
		webSettings.setAllowFileAccess(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
		webSettings.setAllowFileAccess(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		ActivityHelper.setupStatusBar(this);
		// The url used to pick the title is the same one that is loaded, so both come from a
		// single extra.
		webView.loadUrl(url);
	}

	private WebView webView;
	TextView titleView;

	String url;
	ProgressLayout progressLayout;
	boolean redirecting = false;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HTML5InvestTransferActivity");
		// The page name here has to match the one in onPause for MobclickAgent to pair the visit.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5InvestTransferActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void setupViews() {

	}

}
