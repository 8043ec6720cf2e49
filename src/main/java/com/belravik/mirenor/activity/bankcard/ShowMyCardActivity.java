/*
 * Shows the user's bound bank card. onCreate looks up the views, then loadCard posts a card query
 * on this activity's own Volley queue and shows a cancellable loading dialog. showCardInfo fills
 * the card view from a BankInfo, choosing background, icon and name images by the bank alias. It
 * writes to views set up by initViews, so it must run after onCreate. The queue is stopped in
 * onDestroy.
 */
package com.belravik.mirenor.activity.bankcard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mirenor.bean.BankInfo;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.BitmapUtil;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;

public class ShowMyCardActivity extends BaseActivity {

    private TextView titleText;
    private ImageView backButton;
    private TextView cardNameText;
    private TextView cardIdText;
    /**
     * Fields without private, like this one, are reachable from the card query listener classes in
     * this package that receive this activity.
     */
    TextView noCardText;
    TextView rightText;
    LinearLayout cardBgLayout;
    private ImageView cardIconImage;
    private ImageView cardNameImage;

    ProgressDialog progressDialog;

    RequestQueue requestQueue;

    /**
     * Both listeners are built during construction, before onCreate runs, and each receives this
     * activity.
     */
    private ErrorListener errorListener = new CardQueryErrorListener(this, this);

    private Listener<String> responseListener = new CardQueryResponseListener(this);

    /**
     * Holds the card query request built by loadCard.
     */
    StringRequest request;


    @Override
    public void setupViews() {
        registerActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue must exist before the request in loadCard is added.
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.bankcardshow_activity);
        // initViews runs before loadCard, so every view field is set before any query result can
        // be shown.
        initViews();

        loadCard();
    }


    /**
     * Requests the bound bank card and shows a loading dialog.
     */
    private void loadCard() {
        // User id and token come from shared preferences and go into CardQueryRequest, a POST to
        // LLPAY_QUERY_BANK_URL.
        String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
        String userToken = SharedPrefs.getString(this,PrefKeys.USER_TOKEN);

        request = new CardQueryRequest(this, Method.POST, ApiUrls.LLPAY_QUERY_BANK_URL,
                responseListener, errorListener, userId, userToken);
        // The only request this activity queues.
        request.setTag("getMyCard");
        requestQueue.add(request);

        // Indeterminate and cancellable; cancelling runs CardQueryCancelListener. It is kept in
        // the package-private progressDialog field.
        progressDialog = ProgressDialog.show(ShowMyCardActivity.this, "", "正在加载...", true, true);
        progressDialog.setOnCancelListener(new CardQueryCancelListener(this));
    }

    /**
     * Branches on the bank alias using exact, case-sensitive matches; a null alias throws
     * NullPointerException at the first comparison. Every branch sets the bank name and the
     * last-four card number text. Drawable names do not always echo the alias: GDB uses the cgb
     * set, CITIC cncb, HXBC hxb, PAB paic and SPDB spd.
     */
    void showCardInfo(BankInfo info) {
        if (info.getBankAlis().equals("ABC")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_abc_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_abc_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_abc_name));
        } else if (info.getBankAlis().equals("BOC")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_boc_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_boc_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_boc_name));
        } else if (info.getBankAlis().equals("CCB")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_ccb_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_ccb_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_ccb_name));
        } else if (info.getBankAlis().equals("CEB")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_ceb_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_ceb_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_ceb_name));
        } else if (info.getBankAlis().equals("GDB")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_cgb_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_cgb_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_cgb_name));
        } else if (info.getBankAlis().equals("CIB")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_cib_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_cib_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_cib_name));
        } else if (info.getBankAlis().equals("CMB")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_cmb_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_cmb_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_cmb_name));
        } else if (info.getBankAlis().equals("CMBC")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_cmbc_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_cmbc_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_cmbc_name));
        } else if (info.getBankAlis().equals("CITIC")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_cncb_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_cncb_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_cncb_name));
        } else if (info.getBankAlis().equals("HXBC")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_hxb_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_hxb_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_hxb_name));
        } else if (info.getBankAlis().equals("ICBC")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_icbc_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_icbc_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_icbc_name));
        } else if (info.getBankAlis().equals("PAB")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_paic_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_paic_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_paic_name));
        } else if (info.getBankAlis().equals("PSBC")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_psbc_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_psbc_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_psbc_name));
        } else if (info.getBankAlis().equals("SPDB")) {
            cardBgLayout.setBackgroundResource(R.drawable.bankof_spd_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
            cardIconImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_spd_icon));
            cardNameImage
                    .setImageBitmap(BitmapUtil.readBitmap(this, R.drawable.bankof_spd_name));
        } else {
            // For any alias not listed, this reuses the spd background and sets only the two
            // texts, so the icon and name images keep whatever they showed before.
            cardBgLayout.setBackgroundResource(R.drawable.bankof_spd_bg);
            cardNameText.setText(info.getBankName());
            cardIdText.setText(info.getCardNoLast4Number());
        }
    }

    /**
     * Looks up every view and sets the title; the back button gets a CloseActivityListener.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        cardNameText = (TextView) findViewById(R.id.text_cardname);
        cardIdText = (TextView) findViewById(R.id.text_cardid);
        noCardText = (TextView) findViewById(R.id.text_nocard);
        rightText = (TextView) findViewById(R.id.righttext);
        backButton = (ImageView) findViewById(R.id.leftButton);
        cardIconImage = (ImageView) findViewById(R.id.img_cardicon);
        cardNameImage = (ImageView) findViewById(R.id.img_cardname);
        cardBgLayout = (LinearLayout) findViewById(R.id.lin_cardbg);

        titleText.setText("银行卡");
        backButton.setOnClickListener(new CloseActivityListener(this));
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page start and resume to the analytics agent; onPause reports the matching
        // end.
        MobclickAgent.onPageStart("ShowMyCardActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShowMyCardActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the queue is stopped, a pending card query is no longer dispatched.
        requestQueue.stop();
    }
}
