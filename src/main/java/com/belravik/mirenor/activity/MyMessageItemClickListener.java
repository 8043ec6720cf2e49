/*
 * Handles taps on the message list: opens the tapped mail in the HTML5 message screen, marks it
 * read locally so the list redraws, and tells the server with a POST whose reply comes back to
 * this same object and is ignored.
 */
package com.belravik.mirenor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.mirenor.bean.message.MailsPage;
import com.belravik.mirenor.activity.html5.HTML5MyMessgeActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

class MyMessageItemClickListener implements AdapterView.OnItemClickListener,
		Response.Listener<String> {

	final MyMessageActivity activity;

	MyMessageItemClickListener(final MyMessageActivity myMessageActivity) {
		activity = myMessageActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions are one ahead of mails indexes, so position maps to mails.get(position - 1).
		Intent intent = new Intent();
		intent.setClass(activity, HTML5MyMessgeActivity.class);
		intent.putExtra("mailContent", activity.mails.get(position - 1)
				.getMailContent()); // 消息正文内容
		intent.putExtra("mailIds", activity.mails.get(position - 1).getId()); // 消息id
		// The entry is changed in place; removing and reinserting it at the same index keeps the
		// list order, and notifyDataSetChanged makes the adapter redraw it as read.
		MailsPage mailsPage = activity.mails.get(position - 1);
		// 将已读状态设置成1
		mailsPage.setIsRead("1");
		// 先将原来的item删除，再将修改好的数据添加到原位置
		activity.mails.remove(position - 1);
		activity.mails.add(position - 1, mailsPage);
		activity.adapter.notifyDataSetChanged();
		activity.startActivity(intent);
		// 通知服务器该消息已读, as MessageDetailActivity does; the reply is not used
		final Map<String, String> params = new HashMap<String, String>();
		params.put("userId", SharedPrefs.getString(activity, PrefKeys.USER_ID));
		params.put("token", SharedPrefs.getString(activity, PrefKeys.USER_TOKEN));
		params.put("mailIds", mailsPage.getId());
		// The request is queued after startActivity and passes null as its error listener, so a
		// failed call leaves only the local read flag changed.
		activity.requestQueue.add(new StringRequest(StringRequest.Method.POST,
				ApiUrls.SET_MAILS_READ_ALT_URL, this, null) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		});
	}

	@Override
	public void onResponse(String response) {
	}
}
