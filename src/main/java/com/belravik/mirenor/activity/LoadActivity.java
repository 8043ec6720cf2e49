/*
 * Splash screen: shows the load image, asks the server whether a newer version exists, and starts
 * analytics and push. The check sends a GET to VERSION_ALT_URL with the installed version name
 * appended, and CheckUpdateListener and LoadErrorListener receive the answer. dismissUpdateDialog
 * and startLoadingThread are package-private, so classes in this package can close the dialog and
 * run SplashRunnable on a background thread.
 */
package com.belravik.mirenor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.mirenor.bean.CheckUpdate;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.belravik.mirenor.R;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.BitmapUtil;

/**
 * load界面
 */
public class LoadActivity extends Activity {
	private ImageView splashImage;
	private com.android.volley.RequestQueue requestQueue;
	private com.android.volley.Response.ErrorListener errorListener = new LoadErrorListener(this, this);
	private com.android.volley.Response.Listener<String> responseListener = new CheckUpdateListener(this);
	com.android.volley.toolbox.StringRequest updateRequest;
	/**
	 * Package-private, so classes in this package can read and set them.
	 */
	CheckUpdate updateInfo;
	Dialog updateDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.load);

    	requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this);
		splashImage = (ImageView) findViewById(R.id.img_background);
		splashImage
				.setBackgroundDrawable(BitmapUtil.loadDrawable(this, R.drawable.load_img));

		// The update check is queued before push starts, and its answer arrives asynchronously.
		checkForUpdate();
		initPush();
	}

	private void initPush() {
		MobclickAgent.setDebugMode(false);
		AnalyticsConfig.enableEncrypt(true);
		// Automatic activity tracking is off because the activities report their pages themselves
		// with onPageStart and onPageEnd.
		MobclickAgent.openActivityDurationTrack(false);
		PushAgent.getInstance(this).onAppStart();
		//开启推送
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		mPushAgent.setDebugMode(false);
	}
	
	private void checkForUpdate() {
		String versionName = getAppVersion();
		StringBuffer urlPath = new StringBuffer(ApiUrls.VERSION_ALT_URL);
		// Example: version "2.1" gives VERSION_ALT_URL followed by "2.1".
		urlPath.append(versionName);

		updateRequest = new com.android.volley.toolbox.StringRequest(
				com.android.volley.Request.Method.GET, urlPath.toString(),
				responseListener, errorListener);

		updateRequest.setTag("checkupdate");
		requestQueue.add(updateRequest);
	}
	
	/**
	 * Reads versionName of com.belravik.mirenor. Any failure returns "", so the check URL is then
	 * VERSION_ALT_URL alone.
	 */
	public String getAppVersion() {
		// Looks up a fixed package name rather than getPackageName(), so the lookup fails and
		// yields "" if that package is not installed.
		String packageName = "com.belravik.mirenor";
		String versionName = "";
		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(
					packageName, 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
		}
		return versionName;
	}
	
	/**
	 * Closes the update dialog and goes on with the start.
	 */
	final void dismissUpdateDialog() {
		// updateDialog must already be set, or this throws a NullPointerException.
		updateDialog.dismiss();
		startLoadingThread();
	}

	final void startLoadingThread() {
		// SplashRunnable runs off the main thread.
		Thread splashThread = new Thread(new SplashRunnable(LoadActivity.this));
		splashThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}
}
