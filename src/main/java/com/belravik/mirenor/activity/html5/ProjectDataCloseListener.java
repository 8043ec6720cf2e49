/*
 * Click listener that closes the project data screen by finishing the activity passed in.
 */
package com.belravik.mirenor.activity.html5;

import android.view.View;

class ProjectDataCloseListener implements View.OnClickListener {
	final HTML5ProjectDataActivity activity;

	ProjectDataCloseListener(HTML5ProjectDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
