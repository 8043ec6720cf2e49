/*
 * Sends taps on about-section links to a separate detail screen and keeps the host activity's
 * loading and error state. Any URL containing "/help/about/" becomes an intent to
 * HTML5AboutUsDetailActivity carrying the URL and, for five known subpaths, a fixed title.
 * Returning true keeps this view on its current page, and other URLs go to the base client. A
 * finished page hides the activity's progress layout, and a load error replaces the whole content
 * view with an ErrorView.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;
import android.webkit.WebView;

import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;
import com.belravik.mirenor.view.ErrorView;

class AboutUsWebClient extends SslErrorCancellingWebViewClient {
	private final HTML5AboutUsActivity activity;

	AboutUsWebClient(HTML5AboutUsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("/help/about/")) {
			
			Intent localIntent = new Intent(activity, HTML5AboutUsDetailActivity.class);
			// A URL under /help/about/ that matches none of the five subpaths gets no title extra
			// but still carries its URL.
			if (url.contains("/help/about/xinfu")) {
				localIntent.putExtra("title", "平台简介");
			} else if (url.contains("/help/about/feature")) {
				//核心优势
				localIntent.putExtra("title", "核心优势");
			} else if (url.contains("/help/about/control")) {
				localIntent.putExtra("title", "安全风控");
			} else if (url.contains("/help/about/team")) {
				//团队风采
				localIntent.putExtra("title", "团队风采");
			} else if (url.contains("/help/about/force")) {
				localIntent.putExtra("title", "明远影响力");
			}
			
			localIntent.putExtra("url", url);			
			activity.startActivity(localIntent);
			return true;		
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		ErrorView errorView = new ErrorView(activity, null);
		activity.setContentView(errorView);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressLayout.hide();
	}
	 
}
