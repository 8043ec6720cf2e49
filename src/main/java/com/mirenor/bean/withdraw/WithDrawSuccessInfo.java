/*
 * Read-only withdrawal record holding the application time, finish time and money, all as unparsed
 * strings.
 */
package com.mirenor.bean.withdraw;

public class WithDrawSuccessInfo {

	private String applicationTime;
	private String finishTime;
	private String money;

	public String getApplicationTime() {
		return applicationTime;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public String getMoney() {
		return money;
	}
}
