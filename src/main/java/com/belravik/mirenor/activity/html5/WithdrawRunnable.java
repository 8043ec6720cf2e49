/*
 * Starts a withdrawal from the account-info page. It registers a new result callback with the
 * shared withdraw service before asking the service to withdraw, using the account-info activity.
 */
package com.belravik.mirenor.activity.html5;

import com.mirenor.service.impl.WithdrawServiceImpl;

class WithdrawRunnable implements Runnable {

	final AccountInfoWebViewClient client;
	
	WithdrawRunnable(AccountInfoWebViewClient client){
		this.client = client;
	}
	
	@Override
	public void run()
	{
		WithdrawServiceImpl withdrawService = WithdrawServiceImpl.getInstance();
		//注册提现的监听器
		withdrawService.registerWithdrawServiceCallback(new WithdrawResultCallback(this));
		//调起提现
		withdrawService.withdraw(this.client.activity);
	}

	

}
