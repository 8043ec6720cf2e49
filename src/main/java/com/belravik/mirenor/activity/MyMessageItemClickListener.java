package com.belravik.mirenor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mirenor.bean.message.MailsPage;
import com.belravik.mirenor.activity.html5.HTML5MyMessgeActivity;

class MyMessageItemClickListener implements AdapterView.OnItemClickListener {

	final MyMessageActivity activity;

	MyMessageItemClickListener(final MyMessageActivity myMessageActivity) {
		activity = myMessageActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
		// List positions are one ahead of mails indexes, so position i maps to mails.get(i - 1).
		Intent intent = new Intent();
		intent.setClass(activity, HTML5MyMessgeActivity.class);
		intent.putExtra("mailContent", ((MailsPage) activity.mails.get(i - 1))
				.getMailContent()); // 消息正文内容
		intent.putExtra("mailIds", ((MailsPage) activity.mails.get(i - 1)).getId()); // 消息id
		MailsPage mailsPage = (MailsPage) activity.mails.get(i - 1);
		// 将已读状态设置成1
		mailsPage.setIsRead("1");
		// 先将原来的item删除，再将修改好的数据添加到原位置
		activity.mails.remove(i - 1);
		activity.mails.add(i - 1, mailsPage);
		activity.adapter.notifyDataSetChanged();
		activity.startActivity(intent);
	}
}
