/*
 * Every overload ends in showToast(context, text, duration), which centers the toast on screen.
 * The other overloads first load their text from resources or format it with String.format.
 */
package com.belravik.mirenor.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

	public static void showToast(Context context, int resId) {
		showToast(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId, int duration) {
		showToast(context, context.getResources().getText(resId), duration);
	}

	/**
	 * 显示Toast，空文本不显示
	 * 
	 * @param context
	 * @param text
	 */
	public static void showToast(Context context, CharSequence text) {
		// Only this overload skips empty text; a plain String argument resolves here rather than
		// to the varargs form.
		if (!"".equals(text.toString())) {
			showToast(context, text, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 显示Toast
	 * 
	 * @param context
	 * @param text
	 *            文本
	 * @param duration
	 *            显示时间(Toast.LENGTH_SHORT或Toast.LENGTH_LONG)
	 */
	public static void showToast(Context context, CharSequence text, int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Overload resolution prefers non-varargs methods, so showToast(context, resId, 5) picks the
	 * (resId, duration) overload and treats 5 as the duration, not a format argument. The same
	 * holds for a format String followed by one int.
	 */
	public static void showToast(Context context, int resId, Object... args) {
		showToast(context, String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String format, Object... args) {
		showToast(context, String.format(format, args), Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId, int duration, Object... args) {
		showToast(context, String.format(context.getResources().getString(resId), args), duration);
	}

	public static void showToast(Context context, String format, int duration, Object... args) {
		showToast(context, String.format(format, args), duration);
	}
}
