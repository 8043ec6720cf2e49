/*
 * Read-only registration reply with the same user id, token and user name as the login reply, but
 * with an int status and no error count.
 */
package com.mirenor.bean;

public class RegisterResultBean {

	private int status;
	private String userId;
	private String token;
	private String userName;
	private String message;

	public int getStatus() {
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
}
