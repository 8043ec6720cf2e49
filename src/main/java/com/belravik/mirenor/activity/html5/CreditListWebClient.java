/*
 * WebView client for the credit list screen. It catches login redirects as pages start, turns
 * borrow and credit detail links into native screens, and clears the activity's pull-to-refresh
 * and progress views when a page finishes. It shares state with HTML5CreditListActivity through
 * that activity's redirecting flag, which onPageStarted writes and shouldOverrideUrlLoading reads.
 * Load errors swap the whole layout for an ErrorView, and certificate errors cancel the load.
 */
package com.belravik.mirenor.activity.html5;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.belravik.mirenor.common.util.LoginSessionHelper;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.view.ErrorView;
import com.belravik.mirenor.net.SslErrorCancellingWebViewClient;

class CreditListWebClient extends SslErrorCancellingWebViewClient {
		final HTML5CreditListActivity creditListActivity;
		CreditListWebClient(HTML5CreditListActivity creditListActivity){
			this.creditListActivity=creditListActivity;			
		}
		@Override  
        public void onPageStarted(WebView view, String url, Bitmap favicon) {  
			super.onPageStarted(view, url, favicon);
			// Any URL that contains "login" counts as a login redirect. For example, a start at
			// ".../user/login?from=x" stops the WebView's own load and hands the URL, plus
			// CREDIT_BORROW_URL, to the helper.
			if (url.contains("login")) {
				view.stopLoading(); // 登录重定向，取消掉web本身的加载动作
				// The helper's boolean result becomes the shared flag, so it decides whether link
				// interception is paused.
				creditListActivity.redirecting  = LoginSessionHelper.handleLoginRedirect(creditListActivity,url, view,ApiUrls.CREDIT_BORROW_URL);
			}else{
				// Any other page start clears the flag, so the next link click is intercepted
				// again.
				creditListActivity.redirecting  =false;
			}
        }  
        
        @Override  
        public boolean shouldOverrideUrlLoading(WebView view, String url) {				
			// While a redirect is in progress, returning false lets the WebView load every URL
			// itself, with no native screen opened.
			if (creditListActivity.redirecting) {
				return false;
			}
			// Paths are checked in order, so a URL containing both paths opens the borrow detail
			// screen. For example, ".../borrow/detail?id=5" posts OpenBorrowDetailTask, which
			// starts HTML5DetailActivity with that URL.
			if (url.contains("/borrow/detail")) {
				creditListActivity.runOnUiThread(new OpenBorrowDetailTask(this, url));
			} else if (url.contains("/credit/detail")) {
				creditListActivity.runOnUiThread(new OpenCreditDetailTask(this,url));
			} else{
				return false;
			}
			// True tells the WebView that the app handled the URL, so the list page stays where it
			// is.
			return true;
        } 
        
        
        @Override  
        public void onPageFinished(WebView view, String url) {  
        	super.onPageFinished(view, url);
        	// Both indicators are cleared on every finish, whether the first load or a
        	// pull-to-refresh reload ended.
        	creditListActivity.pullToRefreshView.onRefreshComplete();
			creditListActivity.progressLayout.hide();
        } 
        
        
        @Override  
        public void onReceivedError(WebView view, int errorCode, String description,  
                String failingUrl) {  
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error view replaces the entire content view, so the WebView and refresh view
            // leave the screen after any load error.
            ErrorView errorView = new ErrorView(creditListActivity,null);
            creditListActivity.setContentView(errorView);
        }  
        
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error) {
            // Cancelling stops the load at the certificate error rather than going on.
            handler.cancel();
        }
	}
