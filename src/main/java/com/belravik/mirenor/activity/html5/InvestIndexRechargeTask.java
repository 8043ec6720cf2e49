/*
 * Runnable that makes the activity held by its InvestIndexWebClient owner both the data listener
 * and the bound context of the shared StatusServiceImpl.
 */
package com.belravik.mirenor.activity.html5;

import com.mirenor.service.impl.StatusServiceImpl;

class InvestIndexRechargeTask implements Runnable {
	private final InvestIndexWebClient owner;

	InvestIndexRechargeTask(InvestIndexWebClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		StatusServiceImpl statusService = StatusServiceImpl
				.getInstance();
		statusService.setDataListener(owner.activity);
		statusService.bindContext(owner.activity);
	}
}
