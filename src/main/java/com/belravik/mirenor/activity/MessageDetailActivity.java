/*
 * Shows one message passed in through the launching Intent and, once the screen is built, posts a
 * request that marks mails read. onCreate reads the extras and wires the views. It then calls
 * markMailsRead, which queues a tagged POST on the activity's own Volley queue. The queue is
 * stopped in onDestroy. onResume and onPause bracket the page in the analytics agent.
 */
package com.belravik.mirenor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.api.ApiUrls;

public class MessageDetailActivity extends BaseActivity {

	private TextView titleView; // 标题
	private TextView contentView;
	private ImageView backButton; // 关闭按钮
	/**
	 * Message body from the "mailContent" extra. It is null when the extra is absent, and then the
	 * content view keeps whatever text the layout gives it.
	 */
	private String mailContent;
	
	private RequestQueue requestQueue;
	StringRequest request;
	String mailIds;
	
	private Response.ErrorListener errorListener = new MessageDetailErrorListener(this, this);

	private Response.Listener<String> responseListener = new MessageDetailResponseListener(
			MessageDetailActivity.this);

	@Override
	public void setupViews() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.message_detail_view);
		// The queue must exist before markMailsRead runs at the end of onCreate, because that
		// method adds to it directly.
		requestQueue = Volley.newRequestQueue(this);
		mailContent=getIntent().getStringExtra("mailContent");
		mailIds=getIntent().getStringExtra("mailIds");
		titleView = (TextView) findViewById(R.id.title);
		contentView=(TextView) findViewById(R.id.content);
		titleView.setText(R.string.my_message);
		backButton = (ImageView) findViewById(R.id.leftButton);
		backButton.setOnClickListener(new MessageDetailCloseListener(this));
		if (mailContent!=null) {
			contentView.setText(mailContent);
		}
		markMailsRead(); 

	}

	private void markMailsRead() { // 将消息设置为已读
	
		String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);
		
		// User id and token are read from shared preferences each time and handed to the request
		// as they are. The listeners are the fields built when the activity was constructed.
		request = new MessageDetailRequest(MessageDetailActivity.this,
				StringRequest.Method.POST, ApiUrls.SET_MAILS_READ_ALT_URL,
				responseListener, errorListener, userId,
				token);

		request.setTag("setReadMailsStatus");
		requestQueue.add(request);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MessageDetailActivity");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MessageDetailActivity");
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
}
