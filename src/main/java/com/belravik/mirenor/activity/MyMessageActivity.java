/*
 * Lists the user's mails in a pull-to-refresh list whose pull gestures are turned off. If the
 * login flag in shared preferences is set, onCreate calls loadMessages, which sends a GET for the
 * mail list and shows a cancellable progress dialog. Otherwise the login state is cleared and a
 * toast asks the user to sign in. The response listener is given this activity, and refreshList
 * rebuilds MailAdapter over the shared mails list. The request queue is created lazily and stopped
 * in onDestroy only if it was built.
 */
package com.belravik.mirenor.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirenor.bean.message.MailsPage;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.api.ApiUrls;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class MyMessageActivity extends BaseActivity {

	private TextView titleView; // 标题
	private ImageView backButton; // 关闭按钮

	PullToRefreshListView listView;

	private Context context;

	RequestQueue requestQueue;
	private StringRequest request;

	MailAdapter adapter;
	int currentPage = 1;
	int pageSize = 1;
	/**
	 * Backing list for the adapter. refreshList passes this same list object to each new
	 * MailAdapter, so the screen updates when the list is filled and refreshList is then called.
	 */
	ArrayList<MailsPage> mails = new ArrayList<MailsPage>();

	ProgressDialog progressDialog;
	private Response.ErrorListener errorListener = new MyMessageErrorListener(this, this);

	@Override
	public void setupViews() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_message_view);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.my_message);
		context = this;
		backButton = (ImageView) findViewById(R.id.leftButton);
		backButton.setOnClickListener(new MyMessageCloseListener(
				MyMessageActivity.this));
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new MyMessageItemClickListener(this)
			);
		// DISABLED turns off both pull gestures. The labels below are still set, on the header
		// proxy (true, false) and on the footer proxy (false, true).
		listView.setMode(PullToRefreshBase.Mode.DISABLED);

		listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
		listView.getLoadingLayoutProxy(true, false).setPullLabel("");
		listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		listView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新");
		listView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
		listView.getLoadingLayoutProxy(false, true).setPullLabel("");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");

		if (SharedPrefs.getBoolean(this,
				PrefKeys.USER_IS_LOGIN)) {
			loadMessages();
		} else {
			MireNorApp
					.clearLoginAndRedirect(this);
			showToast("请先登录！");
		}
		listView.setAdapter(adapter);
	}

	private void loadMessages() {
		
		// The first call builds the request queue; later calls reuse it.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}

		// The page number is always 1 here. It is appended to the base URL before
		// StringUtil.buildUrl adds userId, token and mailType from the map.
		StringBuffer urlBuffer = new StringBuffer(ApiUrls.UNREAD_MAILS_URL);
		urlBuffer.append(String.valueOf(1));
		String userId = SharedPrefs.getString(context, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(context, PrefKeys.USER_TOKEN);

		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("userId", userId);
		parameters.put("token", token);
		parameters.put("mailType", "-1");

		String url = StringUtil
				.buildUrl(parameters, urlBuffer.toString());

		request = new StringRequest(
				StringRequest.Method.GET, url,
				new MyMessageResponseListener(this), errorListener);

		// The two trailing true arguments make the dialog indeterminate and cancellable.
		// Cancelling it runs MyMessageCancelListener, which is given this activity.
		progressDialog = ProgressDialog.show(context, "", "正在联网", true, true);
		progressDialog.setOnCancelListener(new MyMessageCancelListener(
				MyMessageActivity.this));

		request.setTag("message");
		requestQueue.add(request);
	}

	/**
	 * Builds a fresh adapter on each call instead of reusing one. It touches the list view, so it
	 * must run on the main thread.
	 */
	final void refreshList() {
		adapter = new MailAdapter(context, mails);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Caches the four text views of one row, so a recycled row skips findViewById.
	 */
	class MessageViewHolder {
		public TextView titleView;
		public TextView contentView;
		public TextView timeView;
		public TextView typeView;
	}

	/**
	 * Row count and items come straight from the list passed in. The field's initial empty list is
	 * replaced in the constructor, so later changes to that list show up after
	 * notifyDataSetChanged.
	 */
	protected class MailAdapter extends BaseAdapter {

		private ArrayList<MailsPage> mails = new ArrayList<MailsPage>();
		private LayoutInflater inflater;

		public MailAdapter(Context context, ArrayList<MailsPage> mails) {
			this.mails = mails;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mails.size();
		}

		@Override
		public Object getItem(int position) {
			return mails.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MessageViewHolder holder;

			// A null convertView means there is no row to recycle, so one is inflated and its
			// holder is stored as the tag. Otherwise the holder is read back from the tag.
			if (convertView == null) {

				holder = new MessageViewHolder();

				convertView = inflater.inflate(R.layout.message_item, null);

				holder.titleView = (TextView) convertView
						.findViewById(R.id.MessageTitle);// 标题
				holder.typeView = (TextView) convertView
						.findViewById(R.id.MessageType); // 消息类型
				holder.contentView = (TextView) convertView
						.findViewById(R.id.message); // 消息内容
				holder.timeView = (TextView) convertView.findViewById(R.id.time); // 发送时间

				convertView.setTag(holder);

			} else {
				holder = (MessageViewHolder) convertView.getTag();
			}
			// An isRead value of "1" greys the title. Null or any other value leaves it black.
			if (mails.get(position).getIsRead() != null
					&& mails.get(position).getIsRead().equals("1")) { // 已读
				holder.titleView.setTextColor(getResources().getColor(
						R.color.text_gray));
			} else { // 未读
				holder.titleView.setTextColor(getResources().getColor(
						R.color.black));
			}
			String messageTitle = mails.get(position).getMailTitle(); // 预览标题

			String messageType = mails.get(position).getMailType(); // 消息类型
			String time = mails.get(position).getSendTime(); // 发送时间
			String content = mails.get(position).getMailContent(); // 消息内容
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// sendTime must be a decimal count of milliseconds. For example, "86400000" is
			// 1970-01-02 in UTC, and the date shown follows the device time zone. Null or
			// non-numeric text makes parseLong throw.
			time = sdf.format(new Date(Long.parseLong(time)));

			holder.titleView.setText(messageTitle);
			holder.typeView.setText(messageType);
			holder.timeView.setText(time);
			holder.contentView.setText(content);

			return convertView;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyMessageActivity");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyMessageActivity");
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue exists only if loadMessages ran, which does not happen when the user was not
		// logged in.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}
}
