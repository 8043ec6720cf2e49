/*
 * Adapts the Universal Image Loader callback interface to the app's ImageLoadListener: completed
 * and failed loads are forwarded unchanged, and started and cancelled loads are ignored.
 */
package com.mirenor.service.impl;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belravik.mirenor.listener.ImageLoadListener;

public class ImageLoadListenerAdapter implements ImageLoadingListener {
	
	/**
	 * Receives only completed and failed loads; it must be non-null, because both forwarding
	 * methods call it without a check.
	 */
	private ImageLoadListener listener;
	
	public ImageLoadListenerAdapter(ImageLoadListener listener) {
		this.listener = listener;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

	@SuppressLint("NewApi")
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		listener.onLoadingComplete(imageUri, view, loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		listener.onLoadingFailed(imageUri, view, failReason);
	}

}
