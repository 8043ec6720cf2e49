/*
 * Lists the user's bank cards and lets the user pick one or add one. onCreate builds the Volley
 * queue, wires the views and calls loadCards, which posts for all cards and shows a cancellable
 * progress dialog. Tapping a row goes to CardItemClickListener, and the right-hand add text goes
 * to BindCardClickListener. bindCard posts the chosen card id. Both requests share one response
 * listener, one error listener and the request field, so the field holds only the latest request.
 */
package com.belravik.mirenor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mirenor.bean.BankInfo;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.card.BankCardAdapter;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.api.ApiUrls;

import java.util.ArrayList;

public class SelectCardActivity extends BaseActivity {
	RequestQueue requestQueue;

	ProgressDialog progressDialog;

	
	StringRequest request;

	private ImageView backButton;
	private TextView titleView;
	private TextView addButton;
	
	ListView listView;

	BankCardAdapter adapter;

	ArrayList<BankInfo> cards;
	
	private Response.ErrorListener errorListener = new SelectCardErrorListener(this, this);

	private Response.Listener<String> responseListener = new SelectCardResponseListener(this);

	@Override
	public void setupViews() {
		registerActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The queue must exist before loadCards, which is called at the end of onCreate and adds
		// to it directly.
		requestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.selectcard_activity);

		initViews();
		loadCards();
	}

	private void loadCards() {
		// 当前绑定的银行卡
		String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);

		// The card-list request carries only the stored user id and token. Its tag "getCardList"
		// tells it apart from "bindCard" requests in the same queue.
		request = new SelectCardRequest(SelectCardActivity.this,
				StringRequest.Method.POST, ApiUrls.ALL_BANK_CARDS_URL,
				responseListener, errorListener, userId, token);
		
		request.setTag("getCardList");
		requestQueue.add(request);

		progressDialog = ProgressDialog.show(SelectCardActivity.this, "", "正在加载...", true,
				true);
		progressDialog.setOnCancelListener(new SelectCardCancelListener(SelectCardActivity.this));
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		
		// The title bar's right-hand text view serves as the add button and is made visible here.
		addButton = (TextView) findViewById(R.id.righttext);
		    
		backButton = (ImageView) findViewById(R.id.leftButton);
		listView =  (ListView) findViewById(R.id.listview_card);
		
		addButton.setText("添加");
		addButton.setVisibility(View.VISIBLE);
		titleView.setText("银行卡");
		
		backButton.setOnClickListener(new SelectCardCloseListener(this));
		listView.setOnItemClickListener(new CardItemClickListener(SelectCardActivity.this));
		addButton.setOnClickListener(new BindCardClickListener(this));
	}
	
	/**
	 * Overwrites the request and progressDialog fields with the new request and dialog. Its cancel
	 * listener is SelectCardRequestCancelListener, which is a different listener from the one used
	 * while loading.
	 */
	final void bindCard(String bankcardId) {
	
		String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);

		request = new BindCardRequest(SelectCardActivity.this,
				StringRequest.Method.POST,
				ApiUrls.CHOOSE_BANK_URL, responseListener, errorListener,
				userId, token, bankcardId);
		request.setTag("bindCard");
		requestQueue.add(request);

		progressDialog = ProgressDialog.show(SelectCardActivity.this, "", "正在加载...",
				true, true);
		progressDialog.setOnCancelListener(new SelectCardRequestCancelListener(
				SelectCardActivity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SelectCardActivity");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SelectCardActivity");
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
}
