/*
 * Fills the share screen from a "socialShareInfo" reply. On status 0 it sets the user name and the
 * referral-code text, loads the stored avatar and the QR code image, and keeps the share link in
 * activity.shareUrl. Empty replies, other tags and non-zero statuses change nothing except closing
 * the dialog.
 */
package com.belravik.mirenor.activity;

import com.mirenor.bean.ShareInfoBean;
import com.mirenor.service.impl.ImageLoadListenerAdapter;
import com.belravik.mirenor.R;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.StringUtil;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.net.JsonUtils;

class SocialShareResponseListener implements com.android.volley.Response.Listener<String> {

    final SocialShareActivity activity;

    SocialShareResponseListener(SocialShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first, so the dialog closes for every reply, including empty ones.
        activity.progressDialog.dismiss();
        //处理请求响应
        if(StringUtil.isEmpty(response)){
            return;
        }
        if (activity.shareRequest.getTag().equals("socialShareInfo")) {
            ShareInfoBean shareInfoBean = JsonUtils.fromJson(
                    response, ShareInfoBean.class);
            if (shareInfoBean.getStatus() == 0) {
                //请求成功
                activity.userNameView.setText(shareInfoBean.getUserName());
                activity.referralCodeView.setText("推荐码："
                                + shareInfoBean.getUserTjCode());
                // The avatar address comes from the value stored under USER_FACE, not from this
                // reply.
                MireNorApp.imageLoader
                        .displayImage(SharedPrefs
                                        .getString(activity,
                                                PrefKeys.USER_FACE),
                                activity.avatarImage);
                // With no QR path, the error image is shown at once. Otherwise the path is
                // appended to ApiUrls.HTTP_BASE, and a failed load is reported through
                // ShareQrImageListener.
                if(shareInfoBean.getQrcodeUri() == null){
                    ToastUtil.showToast(activity,"二维码图片获取失败!");
                    activity.qrImage.setImageResource(R.drawable.error_img);
                }else {
                    MireNorApp.imageLoader
                        .displayImage(ApiUrls.HTTP_BASE
                                        + shareInfoBean.getQrcodeUri(),
                                activity.qrImage, activity.displayOptions, new ImageLoadListenerAdapter(new ShareQrImageListener(this)));
                }
                // shareUrl is stored even when the QR image is missing.
                activity.shareUrl = shareInfoBean.getUri();
            }
        }
    }
}
