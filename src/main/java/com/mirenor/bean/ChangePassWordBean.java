/*
 * Read-only reply holding a numeric status, a message, the user id and a security flag, all kept
 * as received.
 */
package com.mirenor.bean;

public class ChangePassWordBean {

	private int status;
	private String message;
	private String userId;
	private String securityFlag;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getUserId() {
		return userId;
	}

	public String getSecurityFlag() {
		return securityFlag;
	}
}
