/*
 * Holds one bank card's details, all as strings, including the singleAmt, dayAmt and monthAmt
 * amounts. There are no setters, so the fields stay null unless filled from outside the class.
 */
package com.mirenor.bean;

public class BankInfo {

	private String id;
	private String bankAlis;
	private String bankName;
	private String cardNo;
	private String cardNoLast4Number;
	private String singleAmt;
	private String dayAmt;
	private String monthAmt;

	public String getId() {
		return id;
	}

	public String getBankAlis() {
		return bankAlis;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardNoLast4Number() {
		return cardNoLast4Number;
	}

	public String getSingleAmt() {
		return singleAmt;
	}

	public String getDayAmt() {
		return dayAmt;
	}

	public String getMonthAmt() {
		return monthAmt;
	}
}
