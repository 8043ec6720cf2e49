/*
 * UI-thread task run when an invest success page starts: it sets the result title and hides the
 * right text and left button.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class InvestIndexSuccessTask implements Runnable {
	private final InvestIndexWebClient owner;

	InvestIndexSuccessTask(InvestIndexWebClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.titleView.setText("结果");
		owner.activity.rightText.setVisibility(View.GONE);
		owner.activity.leftButton.setVisibility(View.GONE);
	}
}
