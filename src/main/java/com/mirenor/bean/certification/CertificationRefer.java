/*
 * Read-only reply wrapping a numeric status, a message and a nested PersonInfo, which is null
 * unless set.
 */
package com.mirenor.bean.certification;

public class CertificationRefer {

	private int status;
	private String message;
	private PersonInfo personInfo;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public PersonInfo getPersonInfo() {
		return personInfo;
	}
}
