/*
 * Read-only identity record: an int isAuth flag, a real name and an id number string.
 */
package com.mirenor.bean.certification;

public class PersonInfo {

	private int isAuth;
	private String realName;
	private String idNo;

	public int getIsAuth() {
		return isAuth;
	}

	public String getRealName() {
		return realName;
	}

	public String getIdNo() {
		return idNo;
	}
}
