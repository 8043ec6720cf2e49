/*
 * Receives a withdrawal outcome as a flag and an untyped payload.
 */
package com.belravik.mirenor.listener;

public interface WithdrawCallback {

	public void onWithdrawResult(boolean result, Object obj);

}
