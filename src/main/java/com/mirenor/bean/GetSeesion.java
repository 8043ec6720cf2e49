/*
 * Read-only reply holding a numeric status and a session id string.
 */
package com.mirenor.bean;

public class GetSeesion {

	private int status;
	private String sessionId;

	public int getStatus() {
		return status;
	}

	public String getSessionId() {
		return sessionId;
	}
}
