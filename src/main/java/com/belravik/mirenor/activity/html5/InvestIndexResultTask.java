/*
 * UI-thread task that retitles the invest index screen for a result page and hides its right text
 * and left button.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class InvestIndexResultTask implements Runnable {
	private final InvestIndexWebClient owner;

	InvestIndexResultTask(InvestIndexWebClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.titleView.setText("结果");
		owner.activity.rightText.setVisibility(View.GONE);
		owner.activity.leftButton.setVisibility(View.GONE);
	}
}
