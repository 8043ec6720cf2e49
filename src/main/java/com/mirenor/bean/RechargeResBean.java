/*
 * Read-only recharge reply: a numeric status, a message, and reqData kept as an opaque string.
 */
package com.mirenor.bean;

public class RechargeResBean {

	private int status;
	private String reqData;
	private String message;

	public int getStatus() {
		return status;
	}

	public String getReqData() {
		return reqData;
	}

	public String getMessage() {
		return message;
	}
}
