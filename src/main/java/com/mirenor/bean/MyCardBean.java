/*
 * Read-only reply listing the user's bank cards. The list is null, not empty, when it is never
 * filled.
 */
package com.mirenor.bean;

import java.util.ArrayList;

public class MyCardBean {

	private int status;
	private String message;
	private ArrayList<BankInfo> bankList;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public ArrayList<BankInfo> getBankList() {
		return bankList;
	}
}
