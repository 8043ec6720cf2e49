/*
 * Stores the login result for the step 2 screen, following the same field-by-field steps as
 * LoginSuccessListener. It sets the login flag, copies the UserStatusBean fields into SharedPrefs
 * and starts the avatar load. Unlike LoginSuccessListener, it sends no analytics event, does not
 * reset the lock view, sends nothing to the home page handler and opens no new screen.
 */
package com.belravik.mirenor.activity.login;

import com.android.volley.Response;
import com.mirenor.bean.UserStatusBean;
import com.mirenor.service.impl.ImageLoadListenerAdapter;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.net.JsonUtils;

class RegisterStep2LoginListener implements Response.Listener<String> {

    final RegisterStep2Activity activity;

    RegisterStep2LoginListener(RegisterStep2Activity registerStep2Activity) {
        activity = registerStep2Activity;
    }

    @Override
    public void onResponse(String response) {
        // The toast shows only while the stored login flag is false; the flag is set to true right
        // after, before the response is checked.
        if (!SharedPrefs.getBoolean(activity, PrefKeys.USER_IS_LOGIN, false)) {
            ToastUtil.showToast(activity, "登录成功！");
        }
        SharedPrefs.putBoolean(activity, PrefKeys.USER_IS_LOGIN, true);
        if (response != null) {
            UserStatusBean userStatusBean = JsonUtils.fromJson(response, UserStatusBean.class);
            // The avatar URL is HTTP_BASE + "/" + face; a face of "img/a.png" gives HTTP_BASE +
            // "/img/a.png".
            StringBuffer head = new StringBuffer(ApiUrls.HTTP_BASE);
            head.append("/").append(userStatusBean.getFace());
            SharedPrefs.putString(activity, PrefKeys.USER_FACE, head.toString());
            SharedPrefs.putString(activity, PrefKeys.USER_NAME, userStatusBean.getUserName());

            boolean isAuth = false;
            // isAuth and isBankCardBinding count as true when they are 0, and hasBankCard when it
            // is 1; any other value stores false. The real name is written only in the
            // authenticated case.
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

            // The URL is read back from prefs, and the image load starts only when it is
            // non-empty.
            String faceUrl = SharedPrefs.getString(activity, PrefKeys.USER_FACE);
            if (!StringUtil.isEmpty(faceUrl)) {
                MireNorApp.imageLoader.loadImage(faceUrl, activity.displayOptions, new ImageLoadListenerAdapter(activity));
            }
        } else {
            // A null response gets only a server-error toast, with the login flag already set.
            ToastUtil.showToast(activity, "服务器异常");
        }
    }
}
