/*
 * Click handler that opens the smart plan description page. It logs an analytics event, then
 * starts HTML5SmartDescrActivity with the URL formed by appending "/smart/descr/2" to
 * ApiUrls.HTTPS_BASE.
 */
package com.belravik.mirenor.activity.html5;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.api.ApiUrls;

class InvestPlanDetailClickListener implements View.OnClickListener {

	private final HTML5InvestActivity activity;
	
	InvestPlanDetailClickListener(HTML5InvestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		StringBuffer sb = new StringBuffer(ApiUrls.HTTPS_BASE).append("/smart/descr/2");
		MobclickAgent.onEvent(activity, "invest_moneyPlan_already_detail");
		Intent intent = new Intent();
		intent.setClass(activity, HTML5SmartDescrActivity.class);
		intent.putExtra("url", sb.toString());
		activity.startActivity(intent);
	}

}
