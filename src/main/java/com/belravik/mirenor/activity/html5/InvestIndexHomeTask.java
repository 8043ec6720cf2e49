/*
 * UI-thread task that finishes the invest index activity when the page navigates to the site root.
 */
package com.belravik.mirenor.activity.html5;

class InvestIndexHomeTask implements Runnable {
	private final InvestIndexWebClient owner;

	InvestIndexHomeTask(InvestIndexWebClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.finish();
	}
	
}
