/*
 * Read-only snapshot of the user's account state. It holds a string status and message, the face
 * and names as strings, several int flags, a float usableSUm and an unread message count.
 */
package com.mirenor.bean;

public class UserStatusBean {

	private String status;
	private String message;
	/**
	 * This int flag, like isAuth and the card flags, stays 0 when it is never set.
	 */
	private int enableMobileRecharge;
	private String face;
	private String userName;
	private int isAuth;
	private String realName;
	private int isBankCardBinding;
	private int hasBankCard;
	private float usableSUm;
	private int unReadMsgCnt;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public int getEnableMobileRecharge() {
		return enableMobileRecharge;
	}

	public String getFace() {
		return face;
	}

	public String getUserName() {
		return userName;
	}

	public int getIsAuth() {
		return isAuth;
	}

	public String getRealName() {
		return realName;
	}

	public int getIsBankCardBinding() {
		return isBankCardBinding;
	}

	public int getHasBankCard() {
		return hasBankCard;
	}

	public float getUsableSUm() {
		return usableSUm;
	}

	public int getUnReadMsgCnt() {
		return unReadMsgCnt;
	}
}
