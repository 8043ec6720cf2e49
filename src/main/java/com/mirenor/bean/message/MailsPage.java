/*
 * One mail entry made of strings. isRead is its only field with a setter, so code can change the
 * read state in place while every other field stays as received.
 */
package com.mirenor.bean.message;

public class MailsPage {

	private String id;
	private String isRead;
	private String mailTitle;
	private String mailType;
	private String sendTime;
	private String mailContent;

	public String getId() {
		return id;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getMailTitle() {
		return mailTitle;
	}

	public String getMailType() {
		return mailType;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getMailContent() {
		return mailContent;
	}
}
