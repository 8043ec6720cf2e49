/*
 * Asset screen. When the user is logged in, each resume hands the session to the web view and
 * loads the asset statistics page; when logged out, only the login button shows. Buttons open the
 * my-loans, referral and bank-card pages, or start a withdrawal through WithdrawServiceImpl, which
 * reports back through onWithdrawResult. PropertyWebViewClient watches the page's links and
 * handles the account-info link itself.
 */
package com.belravik.mirenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.SuccessfulActivity;
import com.belravik.mirenor.activity.bankcard.ShowMyCardActivity;
import com.belravik.mirenor.activity.html5.HTML5MyBorrowActivity;
import com.belravik.mirenor.activity.html5.HTML5RecommendActivity;
import com.belravik.mirenor.activity.login.LoginActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.ActivityHelper;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.listener.TitleBar;
import com.belravik.mirenor.listener.WithdrawCallback;
import com.mirenor.bean.withdraw.WithDrawSuccessInfo;
import com.mirenor.service.impl.WithdrawServiceImpl;

/**
 * My assets: the asset statistics page and the entries to my loans, my referrals, withdraw and
 * my bank card; a login entry when logged out.
 */
public class MyPropertyFragment extends Fragment implements View.OnClickListener, WithdrawCallback {

	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static MyPropertyFragment instance;
	private View loginButton;
	private View content;
	private WebView webView;

	public static MyPropertyFragment getInstance() {
		if (instance == null) {
			instance = new MyPropertyFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.my_property_fragment, container, false);
		loginButton = v.findViewById(R.id.loginBtn);
		content = v.findViewById(R.id.propertyContent);
		webView = (WebView) v.findViewById(R.id.webView);
		// JavaScript is turned on for the statistics page. The client cancels loads that hit an
		// SSL error and intercepts the account link.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PropertyWebViewClient(this));
		int[] buttons = { R.id.loginBtn, R.id.myBorrowBtn, R.id.recommendBtn, R.id.withdrawBtn, R.id.myCardBtn };
		for (int id : buttons) {
			v.findViewById(id).setOnClickListener(this);
		}
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleBar titleBar = (TitleBar) getActivity();
		titleBar.showLoading();
		titleBar.setTitle("我的资产");
		boolean loggedIn = SharedPrefs.getBoolean(getActivity(), PrefKeys.USER_IS_LOGIN, false);
		// The login button and the content swap on each resume, so a login or logout elsewhere
		// shows when the user returns.
		loginButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
		content.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		if (loggedIn) {
			// Called before loadUrl, and the page reloads on every resume while logged in.
			ActivityHelper.handOnSession(getActivity());
			webView.loadUrl(ApiUrls.ASSET_STATS_WEB_URL);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.loginBtn:
			intent.setClass(getActivity(), LoginActivity.class);
			break;
		case R.id.myBorrowBtn:
			intent.setClass(getActivity(), HTML5MyBorrowActivity.class);
			// For example, this opens HTTPS_BASE + "/user/myBorrow".
			intent.putExtra("url", ApiUrls.HTTPS_BASE + "/user/myBorrow");
			break;
		case R.id.recommendBtn:
			intent.setClass(getActivity(), HTML5RecommendActivity.class);
			intent.putExtra("url", ApiUrls.HTTPS_BASE + "/invite/index");
			break;
		case R.id.withdrawBtn:
			// This fragment registers before withdraw is called, so the result comes back to
			// onWithdrawResult; the return skips startActivity because no screen opens here.
			WithdrawServiceImpl withdrawService = WithdrawServiceImpl.getInstance();
			withdrawService.registerWithdrawServiceCallback(this);
			withdrawService.withdraw(getActivity());
			return;
		default:
			// The default branch covers myCardBtn, the last registered id.
			intent.setClass(getActivity(), ShowMyCardActivity.class);
			break;
		}
		startActivity(intent);
	}

	/** As html5/WithdrawResultCallback: success opens the result screen, a failure is shown. */
	@Override
	public void onWithdrawResult(boolean result, Object obj) {
		// The result can arrive after the fragment has left its activity; in that case it is
		// dropped.
		if (getActivity() == null) {
			return;
		}
		if (result) {
			Intent intent = new Intent(getActivity(), SuccessfulActivity.class);
			// Extras are added only when the service passes a WithDrawSuccessInfo; otherwise the
			// success screen receives only type 1.
			if (obj instanceof WithDrawSuccessInfo) {
				intent.putExtra("applicationTime", ((WithDrawSuccessInfo) obj).getApplicationTime());
				intent.putExtra("finishTime", ((WithDrawSuccessInfo) obj).getFinishTime());
				intent.putExtra("money", ((WithDrawSuccessInfo) obj).getMoney());
			}
			intent.putExtra("type", 1);
			startActivity(intent);
		} else {
			// On failure, the text shown is obj's string form.
			ToastUtil.showToast(getActivity(), obj.toString());
		}
	}
}
