/*
 * readBitmap decodes a resource at 16 bits per pixel, and loadDrawable wraps that bitmap for use
 * with views. CACHE_DIR is a fixed folder path under external storage.
 */
package com.belravik.mirenor.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

/**
 * Memory-light decoding of resource images, and the app's cache directory.
 */
public class BitmapUtil {

	/**
	 * Computed once when the class loads and never updated afterwards.
	 */
	public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/mirenor_cache";

	public static Bitmap readBitmap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4, so a 100×100 image takes 20,000 bytes
		// rather than 40,000, but any transparency is lost.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	public static Drawable loadDrawable(Context context, int resId) {
		return new BitmapDrawable(context.getResources(), readBitmap(context, resId));
	}
}
