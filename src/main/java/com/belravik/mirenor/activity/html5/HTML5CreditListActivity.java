/*
 * Shows the credit list in a pull-to-refresh WebView that always opens ApiUrls.CREDIT_BORROW_URL,
 * so no Intent extra is needed. The activity is its own refresh listener. Pulling down reloads
 * that same address in place, while pulling up only schedules RefreshCreditListTask on the refresh
 * view after a delay. Setup follows the same order as the other web screens: configure the
 * WebView, register the activity so the session cookie is set, and then load. Analytics page
 * timing runs between onResume and onPause.
 */
package com.belravik.mirenor.activity.html5;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.common.util.ActivityHelper;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.view.ProgressLayout;

/**
 * 
 * @Title 债权列表
 */
public class HTML5CreditListActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<WebView> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_content_view);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("债权列表");
		ImageView imageButton = (ImageView) findViewById(R.id.leftButton);
		imageButton.setOnClickListener(new CreditListFinishListener(this));
		// The layout's webView id holds a PullToRefreshWebView, not a plain WebView.
		pullToRefreshView = (PullToRefreshWebView) findViewById(R.id.webView);
		pullToRefreshView.requestFocus();
		pullToRefreshView.setOnRefreshListener(this);
		// Settings and the client go on the inner WebView, which is the one that shows the page.
		webView = pullToRefreshView.getRefreshableView();
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		progressLayout.show();
		WebSettings webSettings;
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new CreditListWebClient(this));
		webSettings.setAllowFileAccess(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// Copies the stored session into the cookies, so it must stay before the first loadUrl.
		ActivityHelper.registerActivity(this);
		webView.loadUrl(ApiUrls.CREDIT_BORROW_URL);
	}

	@Override
	public void setupViews() {

	}

	private WebView webView;
	PullToRefreshWebView pullToRefreshView;
	ProgressLayout progressLayout;
	boolean redirecting = false;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
		// Reloads the fixed list address from the start rather than calling reload, so the page
		// always returns to its first state.
		webView.loadUrl(ApiUrls.CREDIT_BORROW_URL);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
		// Nothing loads here. RefreshCreditListTask is posted on the refresh view and runs 2000 ms
		// later.
		refreshView.postDelayed(new RefreshCreditListTask(this, refreshView), 2000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HTML5CreditListActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5CreditListActivity");
		MobclickAgent.onPause(this);
	}

}
