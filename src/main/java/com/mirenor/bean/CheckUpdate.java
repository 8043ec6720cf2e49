/*
 * Read-only update reply whose update and force-update flags are strings rather than booleans, so
 * callers must compare their text.
 */
package com.mirenor.bean;

public class CheckUpdate {

	private String update;
	private String forceUpdate;
	private String downloadUrl;
	private String message;

	public String getUpdate() {
		return update;
	}

	public String getForceUpdate() {
		return forceUpdate;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getMessage() {
		return message;
	}
}
