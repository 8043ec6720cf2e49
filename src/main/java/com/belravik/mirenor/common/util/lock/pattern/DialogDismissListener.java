/*
 * Handles the button of the dialog shown at the fifth wrong pattern, leaving the unlock screen
 * through clearLoginAndRedirect.
 */
package com.belravik.mirenor.common.util.lock.pattern;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.belravik.mirenor.app.MireNorApp;

class DialogDismissListener implements OnClickListener {

	final UnlockPatternListener parent;
	DialogDismissListener(UnlockPatternListener unlockPatternListener) {
		this.parent = unlockPatternListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// By now the gesture is already cleared. clearLoginAndRedirect opens the LoginActivity.
		dialog.dismiss();
		// The dialog is dismissed before the activity finishes, so it is not left attached to a
		// finishing activity's window.
		MireNorApp.clearLoginAndRedirect(parent.activity);
		parent.activity.finish();
	}

}
