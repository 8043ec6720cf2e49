/*
 * A test screen that opens a fixed web address in a WebView and keeps later link loads inside it
 * through TestWebViewClient. It reports page start and page end to MobclickAgent.
 */
package com.belravik.mirenor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.belravik.mirenor.R;
import com.umeng.analytics.MobclickAgent;

public class TestWebActivity extends BaseActivity{

    private WebView webView;


    /**
     * Left empty because onCreate finds and sets up the WebView itself.
     */
    @Override
    public void setupViews() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_web_view);
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl("https://m.webportal.example");
        webView.setWebViewClient(new TestWebViewClient(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches the one passed to onPageEnd in onPause, so each visit is counted
        // as one start-end pair.
        MobclickAgent.onPageStart("TestWebActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TestWebActivity");
        MobclickAgent.onPause(this);
    }
}
