/*
 * Forgot-password button handler for the repeated-login-error dialog: it opens ForgetPassActivity
 * from the login service's current activity, reached through the response listener's owner, with
 * the isTrade and flag extras both set to 0.
 */
package com.mirenor.service.impl;

import android.content.DialogInterface;
import android.content.Intent;

import com.belravik.mirenor.activity.login.ForgetPassActivity;

class ForgetPasswordClickListener implements
		DialogInterface.OnClickListener {
	final LoginResponseListener owner;

	ForgetPasswordClickListener(LoginResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int position) {
		Intent intent = new Intent(this.owner.owner.activity,
				ForgetPassActivity.class);
		intent.putExtra("isTrade", 0);
		intent.putExtra("flag", 0);
		owner.owner.activity.startActivity(intent);
	}
}
