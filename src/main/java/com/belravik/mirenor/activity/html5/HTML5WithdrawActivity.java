/*
 * Web screen for a withdrawal page with a back button in its title bar. onCreate keeps the title
 * and button in fields and reads the page address from the "url" intent extra. It shows the
 * progress overlay, configures the WebView for JavaScript, storage and no-cache loading, attaches
 * WithdrawWebViewClient and loads the address. Page views and session time go to Umeng analytics
 * in onResume and onPause.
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

public class HTML5WithdrawActivity  extends BaseActivity {

	private WebView webView;
	private RelativeLayout titleBar;
	String url;

	ProgressLayout progressLayout;
	ImageView leftButton;
	TextView titleView;
	/**
	 * Initialised false; no line in this class changes it.
	 */
	boolean redirecting=false;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.html_object_detail);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("转出");
        leftButton=(ImageView) findViewById(R.id.leftButton);
        // WithdrawCloseListener is built with this activity and handles the back button.
        leftButton.setOnClickListener(new WithdrawCloseListener(this));
        // Extras carrying "url" are a precondition; without any extras this line throws.
        url=this.getIntent().getExtras().getString("url");
        webView = (WebView) findViewById(R.id.webView);
        progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
        webView.requestFocus();
        // The overlay is visible from the start of loading, and this class never hides it.
        progressLayout.show();
        
        WebSettings settings = webView.getSettings();
        // 设置WebView支持JS
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The client is attached before the load below, so it handles callbacks for the first page
        // too.
        webView.setWebViewClient(new WithdrawWebViewClient(this));
        settings.setAllowFileAccess(true);
        // With LOAD_NO_CACHE, every request goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage功能
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        ActivityHelper.registerActivity(this);
        // Loading starts last, once the settings and client are set.
        webView.loadUrl(url);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Starts the page record that onPause closes with the identical name.
		MobclickAgent.onPageStart("HTML5WithdrawActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HTML5WithdrawActivity"); 
		MobclickAgent.onPause(this);
	}

	@Override
	public void setupViews() {
		
		
	}
	
	
    
}
