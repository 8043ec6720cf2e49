/*
 * UI-thread task that only changes the invest index title and leaves the header buttons visible.
 */
package com.belravik.mirenor.activity.html5;

class InvestIndexTitleTask implements Runnable {
	private final InvestIndexWebClient owner;

	InvestIndexTitleTask(InvestIndexWebClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.titleView.setText("结果");
	}
}
