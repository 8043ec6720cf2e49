package com.belravik.mirenor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belravik.mirenor.common.util.PrefKeys;

/**
 * The guide's last page: stores that the guide was seen, so later starts skip it, and opens home.
 */
class GuideStartClickListener implements View.OnClickListener {

	final GuideViewPageActivity activity;

	GuideStartClickListener(GuideViewPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.getSharedPreferences("GuideOpen", Context.MODE_PRIVATE).edit()
				.putBoolean(PrefKeys.USER_LOGIN_FLAG, false).commit();
		activity.startActivity(new Intent(activity, HomePageFragmentActivity.class));
		activity.finish();
	}
}
