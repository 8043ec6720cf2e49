package com.belravik.mirenor.activity.html5;

import com.mirenor.service.impl.StatusServiceImpl;

class InvestIndexLoginTask implements Runnable {
	private final InvestIndexWebClient owner;

	InvestIndexLoginTask(InvestIndexWebClient owner) {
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
