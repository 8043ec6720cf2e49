/*
 * On click, binds the shared StatusServiceImpl to the invest index activity and gives it a new
 * InvestIndexRefreshCallback, which keeps this listener and so can reach its activity.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

import com.mirenor.service.impl.StatusServiceImpl;

class InvestIndexRechargeListener implements View.OnClickListener {
	
	final HTML5InvestIndexActivity activity;
	
	InvestIndexRechargeListener(HTML5InvestIndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		StatusServiceImpl statusService = StatusServiceImpl.getInstance();
		statusService.bindContext(activity);
		statusService.setDataListener(new InvestIndexRefreshCallback(this));
	}

}
