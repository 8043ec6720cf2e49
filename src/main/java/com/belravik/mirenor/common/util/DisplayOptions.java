/*
 * Singleton that builds Universal Image Loader display options with memory and disk caching and
 * caller-chosen placeholder images.
 */
package com.belravik.mirenor.common.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 显示图片的选项
 * 
 */
public class DisplayOptions {

	private static DisplayOptions instance;

	private DisplayOptions() {
	}

	public static DisplayOptions getInstance() {
		// Created on the first call; later calls return the same object.
		if (instance == null)
			instance = new DisplayOptions();
		return instance;
	}

	/**
	 * 显示图片的选项
	 * 
	 */
	public DisplayImageOptions buildOptions(int stubResId, int emptyResId) {
		// Each call builds new options: stubResId is shown while loading, and emptyResId when the
		// URI is empty.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.showImageForEmptyUri(emptyResId);
		builder.showImageOnLoading(stubResId);
		return builder.build();
	}

}
