/*
 * Account information screen. It loads the url from the intent into a WebView, and its right-hand
 * text button, labelled 资金记录, opens the fund record through OpenFundRecordListener. As a
 * ResultListener it toasts whatever result it receives. Umeng page statistics are paired in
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
import com.belravik.mirenor.listener.ResultListener;
import com.belravik.mirenor.view.ProgressLayout;

/**
 * 
 * @Title 账户信息
 */
public class HTML5AcountInfoActivity extends BaseActivity implements ResultListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setupViews is empty here, so registration with ActivityHelper happens further down in
		// onCreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_object_detail);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("账户信息");
		ImageView imageButton = (ImageView) findViewById(R.id.leftButton);
		imageButton.setOnClickListener(new CloseAccountListener(this));
		TextView rightText = (TextView) findViewById(R.id.righttext);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("资金记录");
		rightText.setOnClickListener(new OpenFundRecordListener(this));
		// getExtras() returns null when the intent carries no extras, so the caller must put a url
		// extra.
		url = getIntent().getExtras().getString("url");
		webView = (WebView) findViewById(R.id.webView);
		webView.requestFocus();
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		progressLayout.show();
		WebSettings webSettings;
		webSettings = webView.getSettings();
		// JavaScript is on and file access is off, and LOAD_NO_CACHE means the account page is
		// fetched from the network on each load.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new AccountInfoWebViewClient(this));
		webSettings.setAllowFileAccess(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		ActivityHelper.registerActivity(this);
		webView.loadUrl(url);
	}

	@Override
	public void setupViews() {

	}

	private WebView webView;
	ProgressLayout progressLayout;
	String url;
	boolean redirecting = false;

	/**
	 * The status check's result is shown as a toast.
	 */
	@Override
	public void onResult(boolean success, Object result) {
		// The success flag is not read; the text of result.toString() is shown in both cases.
		showToast(result.toString());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name matches onPageEnd in onPause, so the two calls form one page view.
		MobclickAgent.onPageStart("HTML5AcountInfoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5AcountInfoActivity");
		MobclickAgent.onPause(this);
	}

}
