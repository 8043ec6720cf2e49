/*
 * Shows a record list page in a WebView, choosing its title from an integer flag and loading the
 * url passed in the Intent extras. After the title is chosen, onCreate configures the WebView with
 * InvestRecordWebClient and loads the page once. The lifecycle hooks only report page timing to
 * MobclickAgent.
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
 * @Title 投资记录
 */
public class HTML5InvestRecordActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_object_detail);
		TextView titleView = (TextView) findViewById(R.id.title);
		ImageView imageButton = (ImageView) findViewById(R.id.leftButton);
		imageButton.setOnClickListener(new InvestRecordCloseListener(this));
		// Expects extras that carry a "url" string; the "flag" int is optional.
		Bundle bundle = getIntent().getExtras();
		url = bundle.getString("url");
		// A missing flag reads as -1. A flag of 1 gives the investment-record title and 3 gives
		// the claims-record title. Any other value, for example -1 or 2, falls through to the
		// repayment-record title.
		flag = bundle.getInt("flag", -1);
		if (flag == 1) {
			titleView.setText("投资记录");
		} else {
			if (flag == 3) {
				titleView.setText("债权记录");
			} else {
				titleView.setText("还款记录");
			}
		}
		
		webView = (WebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();
		progressLayout.show();
		// Here the status bar is set up before the WebView settings rather than after them.
		ActivityHelper.setupStatusBar(this);
		WebSettings webSettings;
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new InvestRecordWebClient(this));
		webSettings.setAllowFileAccess(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
		webSettings.setAllowFileAccess(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// The page loads once, from whatever url the caller passed.
		webView.loadUrl(url);

	}

	/**
	 * flag is kept as a field but is read only inside onCreate.
	 */
	private int flag;
	private WebView webView;
	String url;
	ProgressLayout progressLayout;
	boolean redirecting = false;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HTML5InvestRecordActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5InvestRecordActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void setupViews() {

	}

}
