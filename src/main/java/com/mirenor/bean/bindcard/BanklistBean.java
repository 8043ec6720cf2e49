/*
 * Read-only list of supported banks. Each nested Bank holds an id, a name, bank_alis and two
 * amounts as strings, with snake_case names kept in the getters as well.
 */
package com.mirenor.bean.bindcard;

import java.util.List;

public class BanklistBean {

	private List<Bank> support_banklist;

	public List<Bank> getSupport_banklist() {
		return support_banklist;
	}

	/**
	 * Being static, Bank needs no enclosing BanklistBean instance to be created.
	 */
	public static class Bank {

		private String bank_id;
		private String bank_name;
		private String bank_alis;
		private String day_amt;
		private String single_amt;

		public String getBank_id() {
			return bank_id;
		}

		public String getBank_name() {
			return bank_name;
		}

		public String getBank_alis() {
			return bank_alis;
		}

		public String getDay_amt() {
			return day_amt;
		}

		public String getSingle_amt() {
			return single_amt;
		}
	}
}
