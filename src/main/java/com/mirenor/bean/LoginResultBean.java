/*
 * Read-only login reply. Its status is a string, while several other replies use an int, and
 * errorCount stays 0 when it is never set.
 */
package com.mirenor.bean;

public class LoginResultBean {

	private String status;
	private String userId;
	private String token;
	private String userName;
	private String message;
	private int errorCount;

	public String getStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getUserName() {
		return userName;
	}

	public String getMessage() {
		return message;
	}

	public int getErrorCount() {
		return errorCount;
	}
}
