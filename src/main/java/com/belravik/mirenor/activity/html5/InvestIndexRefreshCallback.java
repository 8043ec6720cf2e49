/*
 * Result callback that reloads the invest index WebView after a successful operation. A failed
 * result leaves the page untouched.
 */
package com.belravik.mirenor.activity.html5;

import com.belravik.mirenor.listener.ResultListener;

class InvestIndexRefreshCallback implements ResultListener {
	
	private final InvestIndexRechargeListener owner;
	
	InvestIndexRefreshCallback(InvestIndexRechargeListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(boolean success, Object result) {
		if (success) {
			// refresh
			owner.activity.webView.reload();
		}

	}

}
