/*
 * Screen that shows a fixed borrow listing page in a pull-to-refresh WebView. onCreate finds the
 * PullToRefreshWebView, registers this activity as its refresh listener, and configures the inner
 * WebView with JavaScript, storage and no-cache loading. It then attaches UnderlyingWebViewClient
 * and loads ApiUrls.BORROW_WEB_URL. Pulling down reloads that address. Pulling up waits 2000 ms
 * and then runs RefreshBorrowRunnable. Visits are reported to Umeng analytics in onResume and
 * onPause.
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

public class HTML5UnderlyingActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<WebView> {

	/**
	 * The inner WebView taken from the pull-to-refresh wrapper; every load in this class goes
	 * through it.
	 */
	private WebView webView;

	ProgressLayout progressLayout;
	PullToRefreshWebView pullToRefreshView;
	/**
	 * Starts false, and this class never assigns it again.
	 */
	boolean redirecting=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout differs from the other web screens here: this one holds the pull-to-refresh
		// wrapper under R.id.webView.
		setContentView(R.layout.html_content_view);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("散标优品");

		ImageView leftButton = (ImageView) findViewById(R.id.leftButton);
		leftButton.setOnClickListener(new UnderlyingCloseListener(this));

		// R.id.webView in this layout is the wrapper, not a plain WebView, so the cast is to
		// PullToRefreshWebView.
		pullToRefreshView = (PullToRefreshWebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		pullToRefreshView.requestFocus();
		progressLayout.show();
		// Registering this activity means the wrapper calls onPullDownToRefresh and
		// onPullUpToRefresh below.
		pullToRefreshView.setOnRefreshListener(this);

		// Settings and the client must be applied to the inner WebView, not the wrapper.
		webView = pullToRefreshView.getRefreshableView();
		WebSettings settings = webView.getSettings();
		// 设置WebView支持JS
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");

		webView.setWebViewClient(new UnderlyingWebViewClient(this));

		settings.setAllowFileAccess(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 开启DOM storage功能
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);

		ActivityHelper.registerActivity(this);
		// The address is a constant, so this screen needs no intent extras.
		webView.loadUrl(ApiUrls.BORROW_WEB_URL);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
		// Pull-down reloads the same constant address. Ending the refresh animation is left to
		// code outside this class.
		webView.loadUrl(ApiUrls.BORROW_WEB_URL);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
		// The runnable is posted on the refresh view with a 2000 ms delay, so a pull-up takes
		// effect only two seconds later. It receives the activity and the refresh view.
		refreshView.postDelayed(new RefreshBorrowRunnable(this, refreshView),2000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page name matches the one in onPause, so the start and end calls form one analytics
		// record.
		MobclickAgent.onPageStart("HTML5UnderlyingActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5UnderlyingActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void setupViews() {

	}
}
