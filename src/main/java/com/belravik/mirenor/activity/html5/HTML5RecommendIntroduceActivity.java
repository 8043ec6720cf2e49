/*
 * Web screen with a fixed title and a back button, but no theme styling on its title bar. onCreate
 * takes the page address from the "url" intent extra, shows the progress overlay, configures the
 * WebView for JavaScript, storage and uncached loading, attaches RecommendIntroduceWebClient and
 * loads the address. onResume and onPause report the screen to Umeng analytics under the class
 * name.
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

public class HTML5RecommendIntroduceActivity  extends BaseActivity {
	
	private WebView webView;
	String url;
	private  TextView titleView ;
	private  RelativeLayout titleBar;
	ProgressLayout progressLayout;
	/**
	 * Initialised to false; this class never changes it.
	 */
	boolean redirecting=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_object_detail);
	    titleView = (TextView) findViewById(R.id.title);
	    titleView.setText("推广收益计算");
	    
	    ImageView leftButton=(ImageView) findViewById(R.id.leftButton);
	    // The back button closes the screen through RecommendIntroduceCloseListener, which
	    // receives this activity.
	    leftButton.setOnClickListener(new RecommendIntroduceCloseListener(this));
	    
		// Fails with a NullPointerException if the starting intent carries no extras.
		url=this.getIntent().getExtras().getString("url");
		webView = (WebView) findViewById(R.id.webView);
		progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
		webView.requestFocus();

        // The overlay stays visible until something outside onCreate hides it.
        progressLayout.show();
		WebSettings settings = webView.getSettings();
		// 设置WebView支持JS
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		
		// Setting the client before the first loadUrl means its callbacks also cover the initial
		// page.
		webView.setWebViewClient(new RecommendIntroduceWebClient(this));
		
		settings.setAllowFileAccess(true);
        // With no caching, every visit fetches the page fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 开启DOM storage功能
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		
		ActivityHelper.registerActivity(this);
		// The page load starts only after every setting above has been applied.
		webView.loadUrl(url);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Starts the analytics page record; onPause ends it with the matching name.
		MobclickAgent.onPageStart("HTML5RecommendIntroduceActivity"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Closes the page record opened in onResume, using the same string.
		MobclickAgent.onPageEnd("HTML5RecommendIntroduceActivity"); 
		MobclickAgent.onPause(this);
	}


	@Override
	public void setupViews() {
		
	}	
}
