/*
 * Lets the user bind a bank card. The user fetches the supported bank list from the server and
 * picks a province and city from the local area database. A subbranch lookup is then fetched for
 * that bank and area, and the user enters the card number twice and submits. Before any lookup or
 * submit, validation reads the selection state from bankId, provinceId, cityId and subbranchName.
 * Every network call goes through one Volley queue and shares one response listener and one error
 * listener; each request is tagged, and a cancellable progress dialog is shown while it runs. The
 * area database is opened in onCreate and closed in onDestroy, where the queue is also stopped.
 */
package com.belravik.mirenor.activity.bankcard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mirenor.bean.ProvinceCityBean;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.database.DatabaseHelper;
import com.belravik.mirenor.view.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class BindMyCardActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;
    /**
     * Fields without private, like this one, are reachable from the listener classes in this
     * package that are built with this activity.
     */
    TextView bankNameText;
    TextView quotaText;
    private TextView userNameText;
    private EditText cardIdInput;
    EditText cardIdConfirmInput;
    TextView provinceText;
    TextView cityText;
    TextView subbranchText;

    private LinearLayout selectCardLayout;
    private RelativeLayout provinceLayout;
    private RelativeLayout cityLayout;
    private RelativeLayout subbranchLayout;
    private Button nextButton;

    /**
     * Local area database, queried for top-level areas (provinces) and for the child areas of a
     * province.
     */
    private DatabaseHelper areaDb;

    /**
     * Rebuilt on every open of the province picker in cursor order, so entry i matches
     * provinceNames[i].
     */
    ArrayList<ProvinceCityBean> provinces;
    /**
     * Rebuilt on every open of the city picker in cursor order, so entry i matches cityNames[i].
     */
    ArrayList<ProvinceCityBean> cities;

    String[] bankNames;
    String[] provinceNames;
    String[] cityNames;
    String[] subbranchNames;

    String cityName;
    String provinceName;
    /**
     * The ids and subbranchName start as empty strings because validation calls equals("") on
     * them, and a null would throw NullPointerException there. An empty value means nothing has
     * been picked yet.
     */
    String cityId = "";
    String subbranchCode;
    String bankName;
    String bankId = "";
    String provinceId = "";
    String subbranchName = "";

    boolean withdrawMode = false;
    /**
     * Chooses which hint text the opening dialog shows.
     */
    private boolean hasBankCard = false;
    ProgressDialog progressDialog;

    RequestQueue requestQueue;

    /**
     * This response listener and the error listener below serve every request this activity sends.
     */
    private Listener<String> responseListener = new BindCardResponseListener(this);

    private ErrorListener errorListener = new BindCardErrorListener(this, this);

    /**
     * Holds the most recently built request; each new request overwrites it.
     */
    StringRequest request;



    @Override
    public void setupViews() {
        registerActivity(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = Volley.newRequestQueue(this);
        setContentView(R.layout.bindcardindex_activity);
        Intent intent = this.getIntent();
        // Both extras default to false when absent.
        this.withdrawMode = intent.getBooleanExtra("isWithDraw", false);
        this.hasBankCard = intent.getBooleanExtra("hasBankCard", false);

        areaDb = new DatabaseHelper(this);
        // Opened before initViews so the pickers can query it from the first click on.
        areaDb.open();
        initViews();
    }

    /**
     * Shows the bank card hint dialog and sets up the views.
     */
    private void initViews() {
        StringBuffer sb = new StringBuffer();
        String msg = "";
        // Without a card, the hint asks for correct details that match the verified real name;
        // with a card, it says the card must be bound again before withdrawing.
        if (!hasBankCard) {
            msg = "请填写正确的银行卡信息\n并确保银行卡户名和实名认证一致\n以保证您能成功绑卡";
        } else {
            msg = "为确保您能成功提现\n使用APP需重新绑定银行卡";
        }

        // The hint dialog is shown before the views are looked up; its button only dismisses it.
        DialogHelper.showDialog(BindMyCardActivity.this, null, msg, true, "",
                "", "确定", null, null, new DismissDialogListener(this));
        titleText = (TextView) findViewById(R.id.title);
        bankNameText = (TextView) findViewById(R.id.showtext_bank);
        quotaText = (TextView) findViewById(R.id.text_quota);
        userNameText = (TextView) findViewById(R.id.showtext_user);
        provinceText = (TextView) findViewById(R.id.showtext_province);
        cityText = (TextView) findViewById(R.id.showtext_city);
        subbranchText = (TextView) findViewById(R.id.showtext_subbranch);
        backButton = (ImageView) findViewById(R.id.leftButton);
        nextButton = (Button) findViewById(R.id.next_btn);
        selectCardLayout = (LinearLayout) findViewById(R.id.lin_selectcard);
        provinceLayout = (RelativeLayout) findViewById(R.id.rel_province);
        cityLayout = (RelativeLayout) findViewById(R.id.rel_city);
        subbranchLayout = (RelativeLayout) findViewById(R.id.rel_subbranch);
        cardIdInput = (EditText) findViewById(R.id.edt_cardid);
        cardIdConfirmInput = (EditText) findViewById(R.id.edt_cardid2);

        titleText.setText("绑定银行卡");

        // The account holder name comes from shared preferences and is only displayed here, never
        // edited.
        String relName = SharedPrefs.getString(this, PrefKeys.REL_NAME);
        userNameText.setText(relName);

        // All six clickable views share this activity's onClick, which dispatches on the view id.
        backButton.setOnClickListener(this);
        selectCardLayout.setOnClickListener(this);
        provinceLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        subbranchLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_province: // province
                // Each tap re-queries the provinces and rebuilds both the bean list and the name
                // array.
                Cursor cursor = areaDb.queryTopLevelAreas();
                // A null cursor shows a storage read error toast and opens no picker.
                if (cursor == null) {
                    showToast("地区数据读取失败，请检查存储");
                    break;
                }
                provinces = new ArrayList<ProvinceCityBean>();
                // The array is sized from the row count before reading, so it holds exactly one
                // name per row.
                provinceNames = new String[cursor.getCount()];
                int i = 0;

                while (cursor.moveToNext()) {
                    ProvinceCityBean province = new ProvinceCityBean();
                    province.setAreaId(cursor.getString(cursor
                            .getColumnIndex("areaId")));
                    province.setAreaname(cursor.getString(cursor
                            .getColumnIndex("areaName")));
                    province.setParentAreaId(cursor.getString(cursor
                            .getColumnIndex("parentAreaId")));
                    provinces.add(province);
                    provinceNames[i] = cursor.getString(cursor
                            .getColumnIndex("areaName"));
                    i++;
                }
                AlertDialog.Builder provinceDialog = new AlertDialog.Builder(
                        BindMyCardActivity.this);
                provinceDialog.setTitle("请选择省份");
                // Item 0 is shown checked at first; the user's choice is handled by
                // ProvinceSelectListener.
                provinceDialog.setSingleChoiceItems(provinceNames, 0,
                        new ProvinceSelectListener(this));
                provinceDialog.show();
                // Closing after show is fine because the rows were already copied into provinces
                // and provinceNames.
                cursor.close();
                break;
            case R.id.rel_city: // city
                // Cities are listed only under a chosen province; a null or empty provinceId shows
                // a toast instead.
                if (provinceId == null || "".equals(provinceId)) {
                    showToast("请先选择省份！");
                } else {
                    cursor = areaDb.queryChildAreas(provinceId);

                    cities = new ArrayList<ProvinceCityBean>();

                    cityNames = new String[cursor.getCount()];
                    i = 0;
                    while (cursor.moveToNext()) {
                        ProvinceCityBean city = new ProvinceCityBean();
                        city.setAreaId(cursor.getString(cursor
                                .getColumnIndex("areaId")));
                        city.setAreaname(cursor.getString(cursor
                                .getColumnIndex("areaName")));
                        city.setParentAreaId(cursor.getString(cursor
                                .getColumnIndex("parentAreaId")));
                        cities.add(city);
                        cityNames[i] = cursor.getString(cursor
                                .getColumnIndex("areaName"));
                        i++;
                    }
                    AlertDialog.Builder cityDialog = new AlertDialog.Builder(
                            BindMyCardActivity.this);
                    cityDialog.setTitle("请选择城市");
                    cityDialog.setSingleChoiceItems(cityNames, 0,
                            new CitySelectListener(this));
                    cityDialog.show();
                    cursor.close();
                }
                break;
            case R.id.rel_subbranch: // subbranch

                // The subbranch lookup needs bank, province and city; validateSelection toasts the
                // first one missing.
                if (validateSelection()) {

                    String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
                    String userToken = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);

                    // GET to the bank area endpoint, with user id, token and the chosen bank,
                    // province and city ids turned into query parameters by StringUtil.buildUrl.
                    StringBuffer url = new StringBuffer(ApiUrls.BANK_AREA_URL);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("userId", userId);
                    params.put("token", userToken);
                    params.put("bankID", this.bankId);
                    params.put("provinceID", this.provinceId);
                    params.put("cityID", this.cityId);

                    request = new StringRequest(Method.GET,
                            StringUtil.buildUrl(params, url.toString()), responseListener, errorListener);
                    // Tags mark the three request kinds this activity puts on the queue: banklist,
                    // subbranch and bindcard.
                    request.setTag("subbranch");
                    requestQueue.add(request);
                    showProgress("正在请求支行信息...");
                }

                break;
            case R.id.next_btn: // next
                // Binding is sent only when every check in validateInput passes.
                if (validateInput()) {

                    String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
                    String userToken = SharedPrefs.getString(this, PrefKeys.USER_TOKEN);

                    // A POST built with this activity and the stored user id and token.
                    request = new BindCardRequest(this, Method.POST, ApiUrls.ADD_BANK_CARD_URL,
                            responseListener, errorListener, userId, userToken);
                    request.setTag("bindcard");
                    requestQueue.add(request);
                    showProgress("正在绑定...");
                }
                break;
            case R.id.lin_selectcard:

                // The bank list query carries no login data, only pay_chnl set to 10.
                StringBuffer sb = new StringBuffer(ApiUrls.BANK_LIST_URL);
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("pay_chnl", "10");

                request = new StringRequest(Method.GET,
                        StringUtil.buildUrl(param, sb.toString()), responseListener, errorListener);
                request.setTag("banklist");
                requestQueue.add(request);
                showProgress("正在请求支持银行信息...");

                break;
            case R.id.leftButton:

                // Back only finishes the activity; the database and queue are released in
                // onDestroy.
                finish();
                break;
        }
    }

    /**
     * Runs its checks in order and stops at the first failure, which gets its own toast. The card
     * number must be 16 to 19 digits and nothing else, so a 19-digit string passes, while 15
     * digits or a number with spaces fails. The second entry must equal the first exactly.
     * Province, city and subbranch name must also be set.
     */
    private boolean validateInput() {
        boolean isValid = false;

        if (bankId.equals("")) {
            showToast("请先选择银行！");
        } else if (cardIdInput.getText().toString().equals("")) {
            showToast("请填写银行卡号！");
        } else if (!cardIdInput.getText().toString().matches("\\d{16,19}")) {
            showToast("请填写正确的银行卡号！");
        } else if (cardIdConfirmInput.getText().toString().equals("")) {
            showToast("请再次输入银行卡号！");
        } else if (!cardIdInput.getText().toString()
                .equals(cardIdConfirmInput.getText().toString())) {
            showToast("两次输入的银行卡号不一致，请重新填写");
        } else if (provinceId.equals("")) {
            showToast("请选择省份！");
        } else if (cityId.equals("")) {
            showToast("请选择城市！");
        } else if (subbranchName.equals("")) {
            showToast("开户行不能为空");
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * A subset of validateInput used before the subbranch lookup. It checks bank, then province,
     * then city, and returns false after toasting the first one missing.
     */
    private boolean validateSelection() {
        boolean isValid = false;

        if (bankId.equals("")) {
            showToast("请先选择银行！");
        } else if (provinceId.equals("")) {
            showToast("请先选择省份！");
        } else if (cityId.equals("")) {
            showToast("请先选择城市！");
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Builds the limit line from a daily quota string and a per-transaction limit. The quota is
     * parsed as a float and truncated to int, so "5000.75" becomes 5000 and shows as "5000元". A
     * non-numeric quota throws NumberFormatException.
     */
    final CharSequence formatQuota(String dayQuota, String limitAmount) {
        int quota = (int) Float.parseFloat(dayQuota);
        StringBuffer result = new StringBuffer();
        // At 10000 or more, the quota is shown in units of ten thousand with one decimal, cut
        // rather than rounded. For 125800, the part before the last four digits is "12" and the
        // next digit is "5", giving "12.5万元"; 50000 gives "5.0万元".
        if (quota >= 10000) {
            String quotaInString = String.valueOf(quota);
            String wanyuan = new StringBuffer()
                    .append(quotaInString.substring(0,quotaInString.length() - 4))
                    .append(".")
                    .append(quotaInString.substring(quotaInString.length() - 4,
                            quotaInString.length() - 3)).toString();
            result.append(wanyuan);
            result.append("万元");
        } else {
            result.append(quota);
            result.append("元");
        }

        return new StringBuffer()
                .append("单笔限额：")
                .append(limitAmount.toString())
                .append("元  单日限额：")
                .append(result.toString())
                .toString();
    }

    private void showProgress(String message) {
        // Indeterminate and cancellable; it is stored in progressDialog, replacing any earlier
        // one, and cancelling it runs BindCardCancelListener.
        progressDialog = ProgressDialog.show(BindMyCardActivity.this, "", message, true, true);
        progressDialog.setOnCancelListener(new BindCardCancelListener(this));

    }

    @Override
    protected void onDestroy() {
        // Releases the area database and stops the queue so no pending request is dispatched once
        // the activity is gone.
        super.onDestroy();
        areaDb.close();
        requestQueue.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page start and resume to the analytics agent; onPause reports the matching
        // end.
        MobclickAgent.onPageStart("BindMyCardActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BindMyCardActivity");
        MobclickAgent.onPause(this);
    }
}
