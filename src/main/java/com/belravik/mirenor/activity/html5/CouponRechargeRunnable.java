/*
 * Runs the recharge step for the coupon screen by giving the coupon activity to the shared status
 * service, both as data listener and as bound context.
 */
package com.belravik.mirenor.activity.html5;

import com.mirenor.service.impl.StatusServiceImpl;

class CouponRechargeRunnable implements Runnable
{

	final CouponWebViewClient client;

	CouponRechargeRunnable(CouponWebViewClient client)
	{
		this.client = client;
	}

	@Override
	public void run()
	{
		StatusServiceImpl statusService = StatusServiceImpl.getInstance();
		// 注册结果监听后请求状态
		statusService.setDataListener(this.client.activity);
		statusService.bindContext(this.client.activity);
	}

}
