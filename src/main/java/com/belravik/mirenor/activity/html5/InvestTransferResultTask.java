/*
 * UI-thread task that sets the transfer screen's title when a result page starts loading.
 */
package com.belravik.mirenor.activity.html5;

class InvestTransferResultTask implements Runnable {
	private final InvestTransferWebClient owner;
	
	InvestTransferResultTask(InvestTransferWebClient owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.titleView.setText("结果");
	}
}
