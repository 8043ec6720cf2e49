package com.belravik.mirenor.fragment;

import android.webkit.WebView;

import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;

/**
 * The assets page of MyPropertyFragment: its account link opens the account page.
 */
class PropertyWebViewClient extends SslErrorCancellingWebViewClient {

	final MyPropertyFragment owner;

	PropertyWebViewClient(MyPropertyFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("/acount/acountInfo")) {
			owner.getActivity().runOnUiThread(new OpenAccountInfoTask(this, url));
			return true;
		}
		return false;
	}
}
