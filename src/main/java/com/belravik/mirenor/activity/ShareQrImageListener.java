/*
 * Image-load callback for the share screen's QR code, passed through ImageLoadListenerAdapter by
 * SocialShareResponseListener. A completed load needs nothing more, and a failed load shows a
 * toast through the owner's activity.
 */
package com.belravik.mirenor.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.listener.ImageLoadListener;

class ShareQrImageListener implements ImageLoadListener {

    final SocialShareResponseListener owner;

    ShareQrImageListener(SocialShareResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        ToastUtil.showToast(owner.activity,"二维码图片获取失败!");
    }
}
