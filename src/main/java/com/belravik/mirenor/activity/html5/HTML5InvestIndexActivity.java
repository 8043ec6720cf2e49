/*
 * Shows an investment page whose address comes from the launching Intent. The right-hand title
 * text opens recharge through InvestIndexRechargeListener, and the back button is handled by
 * InvestIndexCloseListener. onCreate wires the views, reads the url extra, configures the WebView
 * with InvestIndexWebClient and loads the page once. The activity also acts as a ResultListener
 * and shows each reported result as a toast.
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
import com.belravik.mirenor.common.util.ActivityHelper;
import com.belravik.mirenor.listener.ResultListener;
import com.belravik.mirenor.view.ProgressLayout;

/**
 * 
 * 投资
 */
public class HTML5InvestIndexActivity extends BaseActivity implements
		ResultListener {
	TextView titleView;
	TextView rightText;
	ImageView leftButton;
	ProgressLayout progressLayout;
	WebView webView;
	boolean redirecting = false;
	String url;
	private RelativeLayout titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_object_detail);
		titleView = (TextView) findViewById(R.id.title);
		rightText = (TextView) findViewById(R.id.righttext);
		titleView.setText("投资");
		// The right text is hidden in the shared layout's default state until it is made visible
		// here and given its label.
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("充值");
		rightText.setOnClickListener(new InvestIndexRechargeListener(this));
		leftButton = (ImageView) findViewById(R.id.leftButton);
		leftButton.setOnClickListener(new InvestIndexCloseListener(this));

		webView = (WebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();
		progressLayout.show();

		// Expects extras that hold a "url" string. getExtras returns null when the Intent carries
		// no extras at all.
		Bundle bundle = getIntent().getExtras();
		url = bundle.getString("url");
		
		WebSettings webSettings;
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new InvestIndexWebClient(this));
		webSettings.setAllowFileAccess(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
		webSettings.setAllowFileAccess(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		ActivityHelper.setupStatusBar(this);
		// The load happens once, in onCreate, so coming back to this screen keeps the page as it
		// was left.
		webView.loadUrl(url);
	}

	@Override
	public void setupViews() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HTML5InvestIndexActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onResult(boolean success, Object result) {
		if (success) {
			showToast(result.toString());
		} else {
			showToast(result.toString());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name matches the one passed to onPageStart in onResume, which keeps the pair
		// together.
		MobclickAgent.onPageEnd("HTML5InvestIndexActivity");
		MobclickAgent.onPause(this);
	}

}
