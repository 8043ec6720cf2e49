/*
 * Read-only reply holding a numeric status and a message.
 */
package com.mirenor.bean;

public class IsMobileExist {

	private int status;
	private String message;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
