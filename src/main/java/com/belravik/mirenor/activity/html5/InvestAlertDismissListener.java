/*
 * Handles the OK button of the invest alert dialog by dismissing the dialog and nothing else.
 */
package com.belravik.mirenor.activity.html5;

import android.content.DialogInterface;

class InvestAlertDismissListener implements DialogInterface.OnClickListener {

	private final InvestAlertChromeClient owner;

	InvestAlertDismissListener(InvestAlertChromeClient owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
