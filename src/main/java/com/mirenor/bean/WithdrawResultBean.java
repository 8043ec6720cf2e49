/*
 * Read-only withdraw reply. Only maxWithdrawMoney is numeric, and the status is a string.
 */
package com.mirenor.bean;

public class WithdrawResultBean {

	private String status;
	private String message;
	private double maxWithdrawMoney;
	/**
	 * These six are all strings, so the amounts and the fee rate need parsing before any
	 * arithmetic.
	 */
	private String realName, bankName, usableSum, neverInvestMoney, overdueSum, neverInvestAmountWithdrawFeeRate;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public double getMaxWithdrawMoney() {
		return maxWithdrawMoney;
	}

	public String getRealName() {
		return realName;
	}

	public String getBankName() {
		return bankName;
	}

	public String getUsableSum() {
		return usableSum;
	}

	public String getNeverInvestMoney() {
		return neverInvestMoney;
	}

	public String getOverdueSum() {
		return overdueSum;
	}

	public String getNeverInvestAmountWithdrawFeeRate() {
		return neverInvestAmountWithdrawFeeRate;
	}
}
