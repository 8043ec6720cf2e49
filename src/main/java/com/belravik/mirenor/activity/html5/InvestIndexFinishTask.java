/*
 * UI-thread task that finishes the invest index activity after an account info link is tapped.
 */
package com.belravik.mirenor.activity.html5;

class InvestIndexFinishTask implements Runnable {
	private final InvestIndexWebClient owner;

	InvestIndexFinishTask(InvestIndexWebClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.finish();
	}
}
