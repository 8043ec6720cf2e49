/*
 * Shows a project-materials page in a WebView under a fixed title, loading a url passed in the
 * Intent extras. onCreate wires the back button to ProjectDataCloseListener, reads the url,
 * configures the WebView with ProjectDataWebClient and loads the page once. The lifecycle hooks
 * only report page timing to MobclickAgent.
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
 * @Title 项目资料
 */
public class HTML5ProjectDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_object_detail);
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText("项目资料");
        ImageView imageButton = (ImageView) findViewById(R.id.leftButton);
        imageButton.setOnClickListener(new ProjectDataCloseListener(this));
        Bundle bundle = getIntent().getExtras();
        // Expects extras that hold a "url" string. getExtras is null when the Intent carries no
        // extras.
        url = bundle.getString("url");
        webView = (WebView) findViewById(R.id.webView);
        progressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
        webView.requestFocus();
        // The progress overlay is shown before loading starts, and this class does not hide it.
        progressLayout.show();
        WebSettings webSettings;
        webSettings = webView.getSettings();
        // JavaScript and DOM storage are on, file access is off, and LOAD_NO_CACHE sends each load
        // to the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new ProjectDataWebClient(this));
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不使用缓存
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        ActivityHelper.setupStatusBar(this);
        // loadUrl runs once per activity instance, and the page is not reloaded when the activity
        // resumes.
        webView.loadUrl(url);
    }

    @Override
    public void setupViews() {

    }

    private WebView webView;
    ProgressLayout progressLayout;
    String url;
    boolean redirecting = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause so that MobclickAgent can pair
        // the visit.
        MobclickAgent.onPageStart("HTML5ProjectDataActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HTML5ProjectDataActivity");
        MobclickAgent.onPause(this);
    }

}
