/*
 * Takes a top-up amount; AmountTextWatcher watches the amount field and RechargeClickListener
 * handles the next button. RechargeResultHandler is created as the activity's handler. The
 * "isWithDraw" extra switches to a verification mode: the withdraw service singleton is fetched,
 * the amount is locked to 0.01 and the button is clicked automatically. deleteCard posts a
 * card-deletion request that shares the same response and error listeners. The queue is stopped in
 * onDestroy.
 */
package com.belravik.mirenor.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mirenor.service.impl.WithdrawServiceImpl;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.api.ApiUrls;

public class RechargeActivity extends BaseActivity {
	RequestQueue requestQueue;
	ProgressDialog progressDialog;
	
	
	
	StringRequest request;
	
		
	
	private ImageView backButton ;
	private TextView titleView;
	EditText moneyEdit;
	private Button nextButton;
	String amount;
	boolean isWithDraw;
	
	/**
	 * Non-null only in withdraw mode. It stays null for a plain top-up.
	 */
	WithdrawServiceImpl withdrawService = null;
	boolean finishFlag = false;
	
	Response.ErrorListener errorListener = new RechargeErrorListener(this, this);

	Response.Listener<String> responseListener=new RechargeResponseListener(this);

	private TextWatcher textWatcher = new AmountTextWatcher(this);
	/**
	 * Created from a field initializer, so it exists before onCreate runs.
	 */
	Handler handler = createHandler();

	@Override
	public void setupViews() {
		registerActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.recharge_activity);

		// Defaults to false when the extra is absent.
		isWithDraw = getIntent().getBooleanExtra("isWithDraw", false);
		if (isWithDraw) {
			withdrawService = WithdrawServiceImpl.getInstance();
		}
		initViews();

	}

	/**
	 * Queues the deletion without showing a progress dialog. The user id and token are read fresh
	 * from shared preferences on each call.
	 */
	final void deleteCard() {
		String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
		String token = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);

		request = new DeleteCardRequest(RechargeActivity.this,
				StringRequest.Method.POST, ApiUrls.DELETE_FAST_BANK_URL,
				responseListener, errorListener, userId, token);
		request.setTag("deletCard");
		requestQueue.add(request);

	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		backButton = (ImageView) findViewById(R.id.leftButton);
		moneyEdit = (EditText) findViewById(R.id.edt_money);
		nextButton = (Button) findViewById(R.id.next_btn);
		
		titleView.setText("充值");
		moneyEdit.addTextChangedListener(textWatcher);
		backButton.setOnClickListener(new DepositCancelClickListener(RechargeActivity.this));
		nextButton.setOnClickListener(new RechargeClickListener(this));
	
		// 提现验证时以固定金额自动提交
		if (isWithDraw) {
			moneyEdit.setText("0.01");
			moneyEdit.setEnabled(false);
			// performClick reaches RechargeClickListener only because that listener was attached
			// above. It fires from inside onCreate, before the screen is shown.
			nextButton.performClick();
		}
		
	}

	

	private Handler createHandler() {
		return new RechargeResultHandler(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RechargeActivity");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RechargeActivity");
		MobclickAgent.onPause(this);
		if (isFinishing() && !finishFlag) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
}
