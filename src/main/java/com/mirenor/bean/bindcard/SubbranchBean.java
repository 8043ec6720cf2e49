/*
 * Read-only list of branches, where each nested Branch carries only a branch name.
 */
package com.mirenor.bean.bindcard;

import java.util.List;

public class SubbranchBean {

	private List<Branch> areaBankList;

	public List<Branch> getAreaBankList() {
		return areaBankList;
	}

	public static class Branch {

		private String branchName;

		public String getBranchName() {
			return branchName;
		}
	}
}
