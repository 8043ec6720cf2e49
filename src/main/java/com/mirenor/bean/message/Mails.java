/*
 * One page of mail: the pageNum and totalNum ints plus the list of MailsPage entries held in page.
 */
package com.mirenor.bean.message;

import java.util.List;

public class Mails {

	private int pageNum;
	private int totalNum;
	private List<MailsPage> page;

	public int getPageNum() {
		return pageNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public List<MailsPage> getPage() {
		return page;
	}
}
