/*
 * WebView callbacks for the property-borrow screen. Login pages are stopped and passed to
 * LoginSessionHelper, and the result is kept in the activity's redirecting flag. While that flag
 * is false, detail and underlying links open native screens through posted runnables, and the bare
 * base URL returns to the home page. Every other URL loads in the WebView.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.belravik.mirenor.activity.HomePageFragmentActivity;
import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.view.ErrorView;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;

class PropertyBorrowWebClient extends SslErrorCancellingWebViewClient {
	final HTML5PropertyBorrowtActivity activity;

	PropertyBorrowWebClient(HTML5PropertyBorrowtActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (url.contains("login")) {
			view.stopLoading();
			// The helper's boolean becomes the redirecting flag, which shouldOverrideUrlLoading
			// checks first.
			activity.redirecting = LoginSessionHelper.handleLoginRedirect(activity, url, view, activity.url);
		} else {
			activity.redirecting = false;
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// During a redirect all special routing is skipped, and the method falls through to false
		// so the WebView follows the redirect itself.
		if (!activity.redirecting) {
			// The order matters: a URL containing both "/borrow/detail" and "/borrow/1" opens the
			// detail screen.
			if (url.contains("/borrow/detail")) {
				activity.runOnUiThread(new BorrowDetailOpener(this, url));
				return true;
			} else if (url.contains("/borrow/1")) {
				activity.runOnUiThread(new BorrowUnderlyingOpener(this, url));
				return true;
			} else if (url.equals(ApiUrls.HTTPS_BASE_SLASH)) {
				// 启动首页
				Intent intent = new Intent();
				intent.setClass(activity, HomePageFragmentActivity.class);
				activity.startActivity(intent);
				// A message with what 3 is sent to the home activity's static handler right after
				// the start request, so that handler must already exist when this runs.
				HomePageFragmentActivity.uiHandler.sendEmptyMessage(3);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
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
