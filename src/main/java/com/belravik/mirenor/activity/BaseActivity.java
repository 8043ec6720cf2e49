package com.belravik.mirenor.activity;

import android.app.Activity;
import android.os.Bundle;

import com.belravik.mirenor.common.util.ActivityHelper;
import com.belravik.mirenor.common.util.ToastUtil;

/**
 * Base of the app's screens: onCreate runs setupViews, and the screen can show a toast and
 * register itself with ActivityHelper.
 */
public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}

	public abstract void setupViews();

	public void showToast(String text) {
		ToastUtil.showToast(this, text);
	}

	public void registerActivity(Activity activity) {
		ActivityHelper.registerActivity(activity);
	}
}
