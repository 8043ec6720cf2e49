/*
 * Shows message details in a WebView, building the address by appending the mailIds extra to
 * ApiUrls.MAIL_DETAIL_URL. onCreate reads the ids, sets a fixed title and back button, configures
 * the WebView with MyMessageWebClient and loads the page once. The activity also acts as a
 * ResultListener and shows each reported result as a toast.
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
import com.belravik.mirenor.listener.ResultListener;
import com.belravik.mirenor.view.ProgressLayout;

/**
 * 
 * @Title 我的消息
 */
public class HTML5MyMessgeActivity extends BaseActivity implements
		ResultListener {
	private WebView webView;
	ProgressLayout progressLayout;
	boolean redirecting = false;
	String mailIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_object_detail);
		// getStringExtra returns null when the extra is absent, and StringBuffer.append then adds
		// the text "null" to the address.
		mailIds = getIntent().getStringExtra("mailIds");
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("消息中心");
		ImageView imageButton = (ImageView) findViewById(R.id.leftButton);
		imageButton.setOnClickListener(new MyMessageCloseListener(this));
		webView = (WebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();
		progressLayout.show();
		WebSettings webSettings;
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new MyMessageWebClient(this));
		// File access is enabled for this page.
		webSettings.setAllowFileAccess(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		ActivityHelper.setupStatusBar(this);
		// Example: with mailIds "12,15", the address is MAIL_DETAIL_URL immediately followed by
		// "12,15". No separator is inserted, so any separator has to come from the base URL
		// itself.
		StringBuffer sb = new StringBuffer(ApiUrls.MAIL_DETAIL_URL).append(
				mailIds);
		webView.loadUrl(sb.toString());
	}

	@Override
	public void setupViews() {
	}

	@Override
	public void onResult(boolean success, Object result) {
		// Both outcomes toast result.toString(), so result has to be non-null in either case.
		if (success) {
			showToast(result.toString());

		} else {
			showToast(result.toString());
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HTML5MyMessgeActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5MyMessgeActivity");
		MobclickAgent.onPause(this);
	}

}
