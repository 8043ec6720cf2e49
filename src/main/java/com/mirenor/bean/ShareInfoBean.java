/*
 * Read-only share reply: a numeric status, the user's name, userTjCode and two URI strings, one of
 * them for a QR code.
 */
package com.mirenor.bean;

public class ShareInfoBean {

	private int status;
	private String userName;
	private String userTjCode;
	private String qrcodeUri;
	private String uri;

	public int getStatus() {
		return status;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserTjCode() {
		return userTjCode;
	}

	public String getQrcodeUri() {
		return qrcodeUri;
	}

	public String getUri() {
		return uri;
	}
}
