/*
 * Parses the message list reply into a MessageBean and refills the activity's mail list from it,
 * with toasts for empty or failed results.
 */
package com.belravik.mirenor.activity;

import com.android.volley.Response;
import com.mirenor.bean.message.Mails;
import com.mirenor.bean.message.MessageBean;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.net.JsonUtils;

class MyMessageResponseListener implements Response.Listener<String> {

	final MyMessageActivity activity;

	MyMessageResponseListener(MyMessageActivity myMessageActivity) {
		super();
		activity = myMessageActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.progressDialog.dismiss();
		// 判断不为空的数据时
		if (!StringUtil.isEmpty(response)) {
			MessageBean bean = JsonUtils.fromJson(response,
					MessageBean.class);
			if (bean != null) {
				// Status "0" means success; "-1" shows the server message and clears the login,
				// redirecting away; any other status only shows the message.
				if (bean.getStatus().equals("0")) {
					Mails mails = new Mails();
					mails = bean.getMails();
					if (mails != null) {
						activity.currentPage = bean.getMails()
								.getPageNum();
						// The list is cleared before adding, so each reply replaces rather than
						// appends; if the page is null the list stays empty.
						activity.mails.clear();
						if (mails.getPage() != null) {
							activity.mails.addAll(mails.getPage());
							// pageSize receives the total count from the reply, not the length of
							// this page.
							activity.pageSize = mails.getTotalNum();
							activity.refreshList();
						} else {
							ToastUtil.showToast(activity, "暂无消息!");
						}
					} else {
						ToastUtil.showToast(activity, "暂无消息!");
					}
				} else if (bean.getStatus().equals("-1")) {
					activity.showToast(bean.getMessage());
					MireNorApp.clearLoginAndRedirect(activity);
				} else {
					activity.showToast(bean.getMessage());
				}
			} else {
				ToastUtil.showToast(activity, "获取数据失败!");
			}
		} else {
			ToastUtil.showToast(activity, "获取数据失败!");
		}
		// Runs on every path, so the list's refresh state always ends.
		activity.listView.onRefreshComplete();
	}
}
