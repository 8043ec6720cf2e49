/*
 * Click handler that finishes the message list activity it holds, closing the screen.
 */
package com.belravik.mirenor.activity;

import android.view.View;

class MyMessageCloseListener implements View.OnClickListener {

	final MyMessageActivity activity;

	MyMessageCloseListener(MyMessageActivity myMessageActivity) {
		activity = myMessageActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
