package com.belravik.mirenor.activity.html5;

import android.content.Context;

import com.mirenor.service.impl.StatusServiceImpl;
import com.belravik.mirenor.listener.ResultListener;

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
		statusService.setDataListener((ResultListener) this.client.activity);
		statusService.bindContext((Context) this.client.activity);
	}

}
