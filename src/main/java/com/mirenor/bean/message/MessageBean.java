/*
 * Read-only mail reply: a string status, a message and the Mails page.
 */
package com.mirenor.bean.message;

public class MessageBean {

	private String status;
	private String message;
	private Mails mails;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public Mails getMails() {
		return mails;
	}
}
