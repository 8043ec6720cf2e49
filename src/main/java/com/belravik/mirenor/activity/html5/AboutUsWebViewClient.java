/*
 * Handles link taps in the about-us web page. Image links open a separate zoomable image screen,
 * and all other links go through the parent client's default handling. A load error replaces the
 * activity's whole content with an error view, and a finished page hides the activity's progress
 * layout.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;
import android.webkit.WebView;

import com.belravik.mirenor.activity.ZoomActivity;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

/**
 * 关于我们的WebViewClient，对点击图片对特殊处理 
 * 
 */
class AboutUsWebViewClient extends SslErrorCancellingWebViewClient
{

	final HTML5AboutUsDetailActivity activity;

	AboutUsWebViewClient(HTML5AboutUsDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean handled;
		// URLs containing the about-page path go to the parent even if they also contain
		// /static/img. Only other image URLs open the zoom screen, for example a URL containing
		// /static/img/a.png.
		if (url.contains("/help/about/acmefin") || !url.contains("/static/img"))
		{
			handled = super.shouldOverrideUrlLoading(view, url);
		}
		else
		{//当点击的是图片时，返回大图页面，使其可缩放
			Intent intent = new Intent(this.activity, ZoomActivity.class);
			intent.putExtra("imgurl", url);
			this.activity.startActivity(intent);
			handled = true;
		}
		return handled;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		ErrorView error = new ErrorView(this.activity, null);
		this.activity.setContentView(error);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		this.activity.progressLayout.hide();
	}

}
