package com.mirenor.bean;

public class WithdrawResultBean {

	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
