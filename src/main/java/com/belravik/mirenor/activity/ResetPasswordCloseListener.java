/*
 * Click handler that closes the password reset screen by finishing the activity it was given.
 */
package com.belravik.mirenor.activity;

import android.view.View;

class ResetPasswordCloseListener implements View.OnClickListener {

	final ReSetPassWordActivity activity;

	ResetPasswordCloseListener(ReSetPassWordActivity reSetPassWordActivity) {
		activity = reSetPassWordActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
