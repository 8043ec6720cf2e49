/*
 * Withdrawal contract: register or unregister WithdrawCallback listeners, query status with
 * optional toast, and start a withdrawal from a Context.
 */
package com.belravik.mirenor.listener;

import android.content.Context;

public interface WithdrawService {

	void registerWithdrawServiceCallback(
			WithdrawCallback withdrawServiceCallback);

	void unregisterWithdrawServiceCallback(
			WithdrawCallback withdrawServiceCallback);

	/** 获取提现状态,是否可以取现 */
	void getStatus(boolean needToast);

	/** 提现 */
	void withdraw(Context context);

}
