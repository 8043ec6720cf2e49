package com.belravik.mirenor.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Image load callbacks; imageUri identifies which request finished or failed.
 */
public interface ImageLoadListener {

	/**
	 * 图片加载完成时的操作
	 *
	 * @param view
	 * @param bitmap
	 */
	void onLoadingComplete(String imageUri, View view, Bitmap bitmap);

	/**
	 * 加载图片失败时的操作
	 *
	 * @param view
	 * @param failReason
	 */
	void onLoadingFailed(String imageUri, View view, FailReason failReason);
    }
