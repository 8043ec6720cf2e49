/*
 * Handles a successful login response. It marks the user as logged in, parses a UserStatusBean,
 * copies its fields into SharedPrefs and starts loading the avatar, then chooses where to go next.
 * The choice depends on a per-user preference whose key is the stored USER_ID followed by
 * GESTURE_IS_OPEN. If that key was never written, a dialog asks about a gesture password, and
 * GesturePasswordClickListener or SkipGestureClickListener handles the answer; otherwise the home
 * page opens at once. The same key StringBuffer is handed to SkipGestureClickListener, which
 * writes under it.
 */
package com.belravik.mirenor.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.mirenor.bean.UserStatusBean;
import com.mirenor.service.impl.ImageLoadListenerAdapter;
import com.umeng.analytics.MobclickAgent;
import com.belravik.mirenor.activity.HomePageFragmentActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.net.JsonUtils;
import com.belravik.mirenor.view.DialogHelper;

class LoginSuccessListener implements Response.Listener<String> {

    final LoginActivity activity;

    LoginSuccessListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onResponse(String response) {
        // The success toast shows only while the stored flag is still false, so a login by a user
        // already marked as logged in stays silent; the flag is set to true right after.
        if (!SharedPrefs.getBoolean(activity, PrefKeys.USER_IS_LOGIN, false)) {
            ToastUtil.showToast(activity, "登录成功！");
        }
        SharedPrefs.putBoolean(activity, PrefKeys.USER_IS_LOGIN, true);
        //自定义事件 登录
        MobclickAgent.onEvent(activity, "login_success");
        if (response != null) {
            UserStatusBean userStatusBean = JsonUtils.fromJson(response, UserStatusBean.class);
            // The avatar URL is HTTP_BASE, then a slash, then the face path from the response; a
            // face of "img/a.png" is stored as HTTP_BASE + "/img/a.png".
            StringBuffer head = new StringBuffer(ApiUrls.HTTP_BASE);
            head.append("/").append(userStatusBean.getFace());
            SharedPrefs.putString(activity, PrefKeys.USER_FACE, head.toString());//头像
            SharedPrefs.putString(activity, PrefKeys.USER_NAME, userStatusBean.getUserName());

            boolean isAuth = false;
            // The status fields are integer flags. isAuth and isBankCardBinding count as true when
            // they are 0, and hasBankCard counts as true when it is 1; any other value stores
            // false. REL_NAME is written only in the authenticated case, so otherwise any earlier
            // value is left as it was.
            if (0 == userStatusBean.getIsAuth()) {
                //如果已经认证
                SharedPrefs.putString(activity, PrefKeys.REL_NAME, userStatusBean.getRealName());
                isAuth = true;
            }
            SharedPrefs.putBoolean(activity, PrefKeys.USER_IS_AUTH, isAuth);

            boolean isBankBinding = false;
            if (0 == userStatusBean.getIsBankCardBinding()) {
                //已经绑定银行卡
                isBankBinding = true;
            }

            SharedPrefs.putBoolean(activity, PrefKeys.IS_BANK_CARD_BINDING, isBankBinding);

            boolean hasBankCard = false;
            if (1 == userStatusBean.getHasBankCard()) {
                hasBankCard = true;
            }
            SharedPrefs.putBoolean(activity, PrefKeys.HAS_BANK_CARD, hasBankCard);
            SharedPrefs.putFloat(activity, PrefKeys.USABLE_SUM, userStatusBean.getUsableSUm());

            SharedPrefs.putInt(activity, PrefKeys.UNREAD_MSG_COUNT, userStatusBean.getUnReadMsgCnt());

            // The URL is read back from prefs just after being written, and the image load starts
            // only when it is non-empty.
            String faceUrl = SharedPrefs.getString(activity, PrefKeys.USER_FACE);
            if (!StringUtil.isEmpty(faceUrl)) {
                MireNorApp.imageLoader.loadImage(faceUrl, activity.displayOptions, new ImageLoadListenerAdapter(activity));
            }
            MireNorApp.resetLockView();

            String userId = SharedPrefs.getString(activity, PrefKeys.USER_ID);
            StringBuffer key = new StringBuffer(userId);
            key.append(PrefKeys.GESTURE_IS_OPEN);
            if (HomePageFragmentActivity.uiHandler != null) {
                HomePageFragmentActivity.uiHandler.sendEmptyMessage(3);
            }
            // -1 is the default, returned only when the key has never been written.
            // SkipGestureClickListener stores 0 under the same key, so after a skip, later logins
            // take the else branch straight to the home page.
            if (SharedPrefs.getInt(activity, key.toString(), -1) == -1) {
                //没有选择手势密码
                if (!activity.isFinishing()) {
                    DialogHelper.showDialog(activity, "提示", "是否设置手势密码",
                            false, "确定", "跳过", "", new GesturePasswordClickListener(this),
                            new SkipGestureClickListener(this, key), null);
                }

            } else {
                // The home page gets "isfromlogin" set to true in its extras, and the login
                // activity is finished so it leaves the back stack.
                Intent intent = new Intent(activity, HomePageFragmentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isfromlogin", true);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            // A null response only gets a server-error toast; the USER_IS_LOGIN flag has already
            // been set to true above.
            ToastUtil.showToast(activity, "服务器异常");
        }
    }

}
