/*
 * Withdrawal screen: it reads the account figures passed in its Intent, shows them, recomputes a
 * fee hint as the amount is typed, checks the amount on Next, then shows a confirmation dialog.
 * submitWithdraw posts the withdrawal with the password and amount, tagged "addWithdraws", and
 * shows a cancellable progress dialog wired to WithdrawCancelListener. Response and error
 * listeners are built once per activity and reused for each submission. The request queue is
 * created in onCreate and stopped in onDestroy.
 */
package com.belravik.mirenor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.view.ConfirmDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * <p>Description: (提现Activity).</p>
 */
public class WithdrawActivity extends BaseActivity implements TextWatcher, View.OnClickListener {	

	/**
	 * Left package-private, unlike the view fields, so other classes in this package can reach
	 * them.
	 */
	RequestQueue requestQueue;
	ProgressDialog progressDialog;
	StringRequest request;

	private ImageView backButton;
	private TextView titleView;
	private TextView usableSumView, neverInvestMoneyView, cardholderView,
			bankCardView;
	private TextView neverInvestFeeRateView,overdueSumView;
	private TextView maxMoneyView;
	private TextView feeView;
	EditText withdrawMoneyEdit;// 提现金额
	private Button nextButton;

	/**
	 * Parsed from Intent string extras in onCreate; neverInvestMoney and overdueSum are clamped so
	 * they are never below 0.
	 */
	private double neverInvestMoney,usableSum,neverInvestFeeRate,overdueSum;
	private String realName,bankName;

	/**
	 * Largest amount allowed; truncated to one decimal place in onCreate and compared against in
	 * the fee hint.
	 */
	private double maxWithdrawMoney;
	private RelativeLayout overdueSumLayout,neverInvestLayout;
	private View overdueSumDivider, neverInvestDivider;

	private Response.Listener<String> responseListener = new WithdrawResponseListener(this);
	private Response.ErrorListener errorListener = new WithdrawErrorListener(this, this);

	@Override
	public void setupViews() {
		registerActivity(this);
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.withdrawcash_activity);
		
		Intent intent = getIntent();
		maxWithdrawMoney = intent.getDoubleExtra("maxWithdrawMoney", 0);
		realName = intent.getStringExtra("realName");
		bankName = intent.getStringExtra("bankName");
		// These extras must be present as numeric strings; Double.parseDouble throws otherwise.
		usableSum = Double.parseDouble(intent.getStringExtra("usableSum"));
		neverInvestMoney = Double.parseDouble(intent
				.getStringExtra("neverInvestMoney"));
		neverInvestMoney = neverInvestMoney <= 0 ? 0 : neverInvestMoney;

		overdueSum = Double.parseDouble(intent.getStringExtra("overdueSum"));
		overdueSum = overdueSum <= 0 ? 0 : overdueSum;
		neverInvestFeeRate = Double.parseDouble(intent
				.getStringExtra("neverInvestAmountWithdrawFeeRate"));
		// Truncates to tenths before rounding to cents, e.g. 123.456 becomes floor(1234.56)/10 =
		// 123.4, then 123.40; a negative result then becomes 0.
		maxWithdrawMoney = Math.floor((maxWithdrawMoney * 10)) / 10;
		maxWithdrawMoney = roundToCents(maxWithdrawMoney);
		maxWithdrawMoney = maxWithdrawMoney <= 0 ? 0 : maxWithdrawMoney;
		// Views must be bound before initData writes into them.
		bindViews();
		initData();
	}

	private void initData() {
		// The fee rate is multiplied by 100 to show it as a percentage and is printed without
		// rounding.
		neverInvestFeeRateView.setText("未投资金额取现需加收"
				+ ((neverInvestFeeRate) * 100) + "%的提现费用");
		usableSumView.setText(formatMoney(usableSum) + "元");
		cardholderView.setText(realName);
		bankCardView.setText(bankName);
		titleView.setText("提现");

		// The overdue and never-invested rows are hidden together with their dividers when their
		// amount is 0.
		if (overdueSum <= 0) {
			overdueSumDivider.setVisibility(View.GONE);
			overdueSumLayout.setVisibility(View.GONE);
		} else {
			overdueSumView.setText(formatMoney(overdueSum) + "元");
		}
		if (neverInvestMoney <= 0) {
			neverInvestDivider.setVisibility(View.GONE);
			neverInvestLayout.setVisibility(View.GONE);
		} else {
			neverInvestMoneyView
					.setText(formatMoney(neverInvestMoney) + "元");
		}
		maxMoneyView.setText(formatMoney(maxWithdrawMoney) + "元");
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title);
		usableSumView = (TextView) findViewById(R.id.text_usableSum);
		neverInvestMoneyView = (TextView) findViewById(R.id.text_neverInvestMoney);
		cardholderView = (TextView) findViewById(R.id.text_cardholder);
		bankCardView = (TextView) findViewById(R.id.text_bankcard);
		backButton = (ImageView) findViewById(R.id.leftButton);
		withdrawMoneyEdit = (EditText) findViewById(R.id.edt_whitdrawmoney);
		withdrawMoneyEdit.clearFocus();
		nextButton = (Button) findViewById(R.id.next_btn);
		neverInvestFeeRateView = (TextView) findViewById(R.id.text_neverInvestFeerate);
		overdueSumView = (TextView) findViewById(R.id.text_overdueSum);
		overdueSumLayout = (RelativeLayout) findViewById(R.id.rel_overdueSum);
		neverInvestLayout = (RelativeLayout) findViewById(R.id.rel_neverInvest);
		overdueSumDivider = findViewById(R.id.view_overdueSum);
		neverInvestDivider = findViewById(R.id.view_neverInvest);
		maxMoneyView = (TextView) findViewById(R.id.text_maxmoney);
		feeView = (TextView) findViewById(R.id.text_fee);
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		withdrawMoneyEdit.addTextChangedListener(this);
	}

	/**
	 * Rounds half up to two decimals; BigDecimal(double) keeps the exact binary value, so 2.675
	 * becomes 2.67, not 2.68.
	 */
	private double roundToCents(double val) {
		BigDecimal bigDecimal = new BigDecimal(val);
		bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bigDecimal.doubleValue();
	}

	/**
	 * Same rounding as roundToCents, then always prints two decimals, e.g. 5 becomes "5.00".
	 */
	private String formatMoney(double val) {
		BigDecimal bigDecimal = new BigDecimal(val);
		bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
		double cents = bigDecimal.doubleValue();
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return decimalFormat.format(cents);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) 
		{
		case R.id.leftButton: {
			MobclickAgent.onEvent(WithdrawActivity.this,"withdraw_cancel");
			finish();
			break;
		}
		case R.id.next_btn:
			String strMoney = withdrawMoneyEdit.getText().toString();
			// The maximum is read back from the displayed text with 元 removed, so it equals
			// maxWithdrawMoney formatted to cents.
			String maxMoney = maxMoneyView.getText().toString();
			strMoney = strMoney.replaceAll("元", "");
			maxMoney = maxMoney.replaceAll("元", "");
			
			// Checks run in order: empty, below 1, above the maximum; a passing amount is
			// formatted to two decimals before the confirmation is shown.
			if (strMoney.equals("")) {
				showToast("提现金额不能为空");
			} else if (Double.parseDouble(strMoney) < 1) {
				showToast("提现金额1元起");
			} else if (Double.parseDouble(strMoney) > Double
					.parseDouble(maxMoney)) {
				showToast("超出可提现金额，请重新输入");
			} else {
				strMoney = formatMoney(Double.parseDouble(strMoney));
				showWithdrawConfirm(strMoney);
			}
			break;
		default:
			break;
		}
	}

	private void showWithdrawConfirm(final String amount) {
		// The dismiss listener and PasswordConfirmListener both receive this activity; the latter
		// also gets the formatted amount.
		ConfirmDialog.showConfirm(WithdrawActivity.this, amount, new WithdrawConfirmDismissListener(WithdrawActivity.this),
				new PasswordConfirmListener(WithdrawActivity.this, amount));
	}	

	final void submitWithdraw(String password, String amount) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		request = new WithdrawRequest(
				this,
				StringRequest.Method.POST,
				ApiUrls.ADD_WITHDRAW_URL, 
				responseListener, 
				errorListener, 
				password,
				amount
			);

		// The tag lets this request be matched by tag, for example by RequestQueue.cancelAll.
		request.setTag("addWithdraws");
		requestQueue.add(request);
		// The progress dialog is indeterminate and cancellable; cancelling it runs
		// WithdrawCancelListener.
		progressDialog = ProgressDialog.show(this, "", "正在联网...", true, true);
		progressDialog
				.setOnCancelListener(new WithdrawCancelListener(this));
	}

	@Override
	public void  beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void  onTextChanged(CharSequence s, int start, int before,
			int count) {
		// 小数点后最多保留两位
		if (s.toString().contains(".")) {
			// Cuts any digits past the second decimal, e.g. "12.345" becomes "12.34", and moves
			// the cursor to the end.
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				withdrawMoneyEdit.setText(s);
				withdrawMoneyEdit.setSelection(s.length());
			}
		}
		// A lone "." becomes "0." with the cursor after it.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			withdrawMoneyEdit.setText(s);
			withdrawMoneyEdit.setSelection(2);
		}

		// A leading 0 may be followed only by a point, so "05" is cut back to "0".
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) 
		{
			if (!s.toString().substring(1, 2).equals(".")) {
				withdrawMoneyEdit
						.setText(s.subSequence(0, 1));
				withdrawMoneyEdit.setSelection(1);
			}
		}
	}

	@Override
	public void  afterTextChanged(Editable s) {		
		// Runs after every change, including those made by setText in onTextChanged; s may then
		// still hold the text before that setText, so the field is read again.
		updateFeeHint(withdrawMoneyEdit.getText().toString());
	}

	/**
	 * Parses the typed amount, with empty counting as 0, and picks one of four hints: zero fee,
	 * below the 1 minimum, a fee within the maximum, or over the maximum.
	 */
	private void updateFeeHint(final String val)
	{
		double withdrawMoney=0;
		if(!val.equals("")){
			withdrawMoney = Double.parseDouble(val);
		}
		if (withdrawMoney==0)
		{
			feeView.setText("提现费用：" + formatMoney(0.00) + "元");
			feeView.setTextColor(getResources().getColor(R.color.orange_text1));
			feeView.setGravity(Gravity.END);
		}
		else if (withdrawMoney < 1) {
			feeView.setText("提现金额1元起");
			feeView.setTextColor(getResources().getColor(R.color.red));
			feeView.setGravity(Gravity.CENTER);
		} else if (withdrawMoney <= maxWithdrawMoney) {
			// 每50000元（不足50000按50000计）收取2元，超出部分另按费率加收
			int count = (int) (withdrawMoney / 50000);
			double flatFee=0;
			double rateFee=0;
			 // Fee of 2 per started 50000: 50000 gives count 1 and fee 2, while 120000 gives count
			 // 2, and since 100000 differs from 120000 the fee is (2+1)×2 = 6.
			 if (50000 * count == withdrawMoney) {
			 flatFee = count * 2;
			} else {
			 flatFee =(count + 1) * 2;
			}
			// The extra neverInvestFeeRate applies only above usableSum - overdueSum -
			// neverInvestMoney. For example, with 1000, 0, 200 and a rate of 0.003 the base is 800,
			// so withdrawing 900 adds 100 × 0.003 = 0.30, and the total shown is 2.30.
			if (withdrawMoney <= (usableSum - overdueSum - neverInvestMoney)) {
				
			} else {
				rateFee = (withdrawMoney - (usableSum - overdueSum - neverInvestMoney)) * neverInvestFeeRate;
			}
			feeView.setText("提现费用：" + formatMoney(flatFee+rateFee) + "元");
			feeView.setTextColor(getResources().getColor(R.color.orange_text1));
			feeView.setGravity(Gravity.RIGHT);
		} else {
			feeView.setText("超出可提现金额，请重新输入");
			feeView.setTextColor(getResources().getColor(R.color.red));
			feeView.setGravity(Gravity.CENTER);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and resume here pair with page end and pause in onPause for the analytics
		// agent.
		MobclickAgent.onPageStart("WithdrawActivity");
		MobclickAgent.onResume(WithdrawActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WithdrawActivity");
		MobclickAgent.onPause(WithdrawActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate, halting its dispatchers so queued requests are no
		// longer processed.
		requestQueue.stop();
	}
}
