/*
 * Handles the user status reply. When the status is 0 and recharge is enabled, it caches profile,
 * certification, card and balance fields in shared preferences, then sends the user to
 * certification, card selection, card binding or recharge, in that order of priority. Other
 * outcomes show a dialog or a toast, and the progress dialog is closed at the end.
 */
package com.mirenor.service.impl;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.mirenor.bean.UserStatusBean;
import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.RechargeActivity;
import com.belravik.mirenor.activity.SelectCardActivity;
import com.belravik.mirenor.activity.bankcard.BindMyCardActivity;
import com.belravik.mirenor.activity.login.CertificationActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.net.JsonUtils;
import com.belravik.mirenor.view.DialogHelper;

 class UserStatusListener implements Response.Listener<String> {
	 final StatusServiceImpl owner;
	 private Activity activity;
	 UserStatusListener(StatusServiceImpl owner, Activity activity) {
		 this.owner = owner;
		 this.activity = activity;
	}
		@Override
		public void onResponse(String response) {
			UserStatusBean statusBean = JsonUtils.fromJson(response,UserStatusBean.class);
			if (statusBean != null) {
				if (statusBean.getStatus().equals("0")) {
					if (statusBean.getEnableMobileRecharge() == 1) {// 允许充值
						// Example: a face value of a/b.png becomes HTTP_BASE followed by /a/b.png.
						StringBuffer userIcon = new StringBuffer(
								ApiUrls.HTTP_BASE).append("/").append(
								statusBean.getFace());
						// 保存用户头像地址
						SharedPrefs.putString(activity, PrefKeys.USER_FACE, userIcon
								.toString());
						// 保存用户名
						SharedPrefs.putString(activity, PrefKeys.USER_NAME, statusBean
								.getUserName());
						// 设置认证状态
						boolean isAuth = false;
						// An isAuth of 0 means certified; the real name is saved only in that
						// case, so an uncertified reply leaves any earlier saved name in place.
						if (statusBean.getIsAuth() == 0) {
							SharedPrefs.putString(activity, PrefKeys.REL_NAME,
									statusBean.getRealName());
							isAuth = true;
						}
						SharedPrefs.putBoolean(activity, PrefKeys.USER_IS_AUTH, isAuth);

						// 设置绑定状态
						boolean isBound = statusBean.getIsBankCardBinding() == 0 ? true
								: false;
						// Binding uses 0 for bound, while the card-ownership flag below uses 1 for
						// has a card.
						SharedPrefs.putBoolean(activity, PrefKeys.IS_BANK_CARD_BINDING,
								isBound);

						// 设置是否有银行卡
						boolean hasCard = statusBean.getHasBankCard() == 1 ? true
								: false;
						SharedPrefs.putBoolean(activity, PrefKeys.HAS_BANK_CARD,
								hasCard);

						SharedPrefs.putFloat(activity, PrefKeys.USABLE_SUM, statusBean
								.getUsableSUm());

						SharedPrefs.putInt(activity, PrefKeys.UNREAD_MSG_COUNT,
								statusBean.getUnReadMsgCnt());

						Intent intent;
						// Example: isAuth 0, isBankCardBinding 1 and hasBankCard 1 give isAuth
						// true, isBound false and hasCard true, so the user sees a toast and
						// SelectCardActivity opens.
						if (!isAuth) {
							ToastUtil.showToast(activity, "请先实名认证!");
							intent = new Intent(activity,
									CertificationActivity.class);
							activity.startActivity(intent);
						} else if (!isBound) {// 跳转设置银行卡
							if (hasCard) {
								ToastUtil.showToast(activity, "请先选择银行卡!");
								intent = new Intent(activity,
										SelectCardActivity.class);
								activity.startActivity(intent);
							} else {
								intent = new Intent(activity,
										BindMyCardActivity.class);
								activity.startActivity(intent);
							}
						} else {// 进入充值页面
							intent = new Intent(activity,
									RechargeActivity.class);
							activity.startActivity(intent);
						}
					} else {// 不允许充值
						DialogHelper.showDialog(activity, "",
								activity.getResources().getString(
										R.string.dialog_enableRecharge), true, "",
								"", "确定", null, null,
								new DismissDialogListener(this));
					}

				} else {// 请求不成功
					// The server's message is shown, then the activity is passed to
					// MireNorApp.clearLoginAndRedirect.
					ToastUtil.showToast(activity, statusBean.getMessage());
					MireNorApp.clearLoginAndRedirect(activity);
				}
			} else {
				// volley 请求成功 但是返回数据为空或无法解析
				ToastUtil.showToast(activity, "服务器异常");
			}
			// Runs after every branch, including a reply that can't be parsed, so the dialog from
			// fetchUserStatus always closes.
			owner.progressDialog.dismiss();
		}

	}
