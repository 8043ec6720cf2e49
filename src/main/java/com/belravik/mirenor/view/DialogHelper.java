/*
 * Builds an AlertDialog from optional parts and shows it. The title and each of the three buttons
 * are added only when their text is non-empty, while the message and the cancelable flag are
 * always set.
 */
package com.belravik.mirenor.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Shows an alert with up to three buttons: positive, negative and neutral. A button with empty text
 * is left out.
 */
public class DialogHelper {

	public static AlertDialog showDialog(Activity context, String title, CharSequence message,
			boolean cancelable, String positive, String negative, String neutral,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnClickListener neutralListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		// When false, the back key does not close the dialog, so only a button can.
		builder.setCancelable(cancelable);
		// A null or empty label drops the button and its listener together, so that listener is
		// never called.
		if (!TextUtils.isEmpty(positive)) {
			builder.setPositiveButton(positive, positiveListener);
		}
		if (!TextUtils.isEmpty(negative)) {
			builder.setNegativeButton(negative, negativeListener);
		}
		if (!TextUtils.isEmpty(neutral)) {
			builder.setNeutralButton(neutral, neutralListener);
		}
		return builder.show();
	}
}
