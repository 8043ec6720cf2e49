/*
 * Hosts the main screen: a content fragment in content_frame, a MyInfoFragment in a sliding left
 * menu, and a title bar that other code drives through the TitleBar methods. Menu items report
 * through onProgress, which swaps the content fragment and closes the menu; onComplete goes back
 * to the home fragment. onStop and onResume together ask for the gesture unlock when the app
 * returns from the background. A second back press while the exit flag is set ends the process. On
 * a first launch, a fading overlay image covers the content.
 */
package com.belravik.mirenor.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.belravik.mirenor.R;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.BitmapUtil;
import com.belravik.mirenor.common.util.GuideUtil;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.ToastUtil;
import com.belravik.mirenor.common.util.lock.pattern.UnlockGesturePasswordActivity;
import com.belravik.mirenor.fragment.FinancePlanFragment;
import com.belravik.mirenor.fragment.HelpFragment;
import com.belravik.mirenor.fragment.HomePageFragment;
import com.belravik.mirenor.fragment.MoreFragment;
import com.belravik.mirenor.fragment.MyInfoFragment;
import com.belravik.mirenor.fragment.MyPropertyFragment;
import com.belravik.mirenor.fragment.SettingFragment;
import com.belravik.mirenor.listener.ProgressListener;
import com.belravik.mirenor.listener.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomePageFragmentActivity extends SlidingFragmentActivity implements View.OnClickListener,
		TitleBar, ProgressListener {

	/** Fragment */
	private Fragment contentFragment;
	/**
	 * Fragment last chosen by onProgress or onComplete; onProgress reuses it when it gets an id it
	 * does not list.
	 */
	private Fragment pendingFragment;
	/** 红点提示 **/
	ImageView redDot;
	/** 左按钮 */
	private ImageView leftButton;
	/** 右按钮 */
	private ImageButton rightButton;
	/** 右区域 */
	private RelativeLayout rightContainer;
	/** 标题容器 */
	private RelativeLayout titleBackground;
	private TextView titleView;
	/**
	 * Static, so the handler built in the latest onCreate replaces any earlier one.
	 */
	public static Handler uiHandler;
	public static String userId;
	/**
	 * Drawable for the launch overlay. 0 means no overlay, so it must be set before
	 * showLaunchOverlay runs.
	 */
	private int homeBackgroundRes = 0;
	/**
	 * Cleared by onStop when the app leaves the foreground; onResume then sets it back to true and
	 * checks the gesture lock once.
	 */
	private boolean unlockRequired = true;
	private com.android.volley.Response.ErrorListener errorListener = new HomePageErrorListener(this, this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		homeBackgroundRes = R.drawable.homepage_pref;

		// A fragment saved under "mContent" is reused; otherwise the home fragment from
		// getInstance is used.
		if (savedInstanceState != null)
			contentFragment = getSupportFragmentManager().getFragment(
					savedInstanceState, "mContent");
		if (contentFragment == null)
			contentFragment = HomePageFragment.getInstance();

		setContentView(R.layout.content_frame);
		// contentFragment must be resolved first, because the menu setup commits it into
		// content_frame.
		setupSlidingMenu();
		bindViews();
		
		// Runs after setContentView so that my_content_view can be found.
		showLaunchOverlay();
		uiHandler = new HomeHandler(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	private void setupSlidingMenu() {
		SlidingMenu screen = getSlidingMenu();

		// Slid menu
		screen.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		screen.setFadeDegree(0.f);
		screen.setTouchModeBehind(SlidingMenu.TOUCHMODE_MARGIN);

		// main fragment
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, contentFragment).commit();

		// left fragment
		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new MyInfoFragment()).commit();

		// options
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		screen.setBackgroundImage(R.color.myinfo_bg);
		screen.setBehindCanvasTransformer(new SlidingMenuZoomTransformer(this));
		screen.setAboveCanvasTransformer(new SlidingMenuShrinkTransformer(this));
	}

	/**
	 * 控件绑定
	 */
	private void bindViews() {
		leftButton = (ImageView) findViewById(R.id.leftButton);
		redDot = (ImageView) findViewById(R.id.img_red);
		rightButton = (ImageButton) findViewById(R.id.rightButton);
		rightContainer = (RelativeLayout) findViewById(R.id.lin_right);
		titleView = (TextView) findViewById(R.id.title);
		titleBackground = (RelativeLayout) findViewById(R.id.activity_titile_bg);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs after super.onStop. If no process of this package is in the foreground, for example
		// after Home, the next onResume asks for the unlock.
		Boolean isForeground = isAppInForeground();
		if (!isForeground) {
			unlockRequired = false;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			toggleMenu();
			break;
		case R.id.rightButton:
			openMessages();
			break;
		}
	}
	
	private void openMessages() {
		Intent intent = new Intent();
		intent.setClass(this, MyMessageActivity.class);
		startActivity(intent);
	}

	public void toggleMenu() {
		toggle();
	}

	@Override
	public void showLoading() {
		// Points both title buttons at this activity's onClick, so left toggles the menu and right
		// opens MyMessageActivity, until setLeftButton or setRightButton replaces a listener.
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		titleBackground.setBackgroundResource(R.drawable.titlebar_bg);
		titleView.setText("新富金融");
	}

	@Override
	public void setLeftButton(int icon, View.OnClickListener listener) {
		leftButton.setImageResource(icon);
		leftButton.setOnClickListener(listener);
	}

	@Override
	public void setRightButton(int icon, View.OnClickListener listener) {
		rightButton.setImageResource(icon);
		rightButton.setOnClickListener(listener);
	}
	
	@Override
	public void setRightIcon(int icon) {
		rightButton.setImageResource(icon);
	}
	
	@Override
	public void setTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void setLeftIcon(int res) {
		// Sets the background, whereas setLeftButton changes the image source.
		leftButton.setBackgroundResource(res);
	}

	@Override
	public void setTitleColor(int res) {
		titleView.setTextColor(res);
	}
	
	@Override
	public void onComplete() {
		pendingFragment = HomePageFragment.getInstance();
		// If the home fragment is already showing, only the menu closes. Otherwise the content is
		// replaced first, with a commit that is allowed even after state was saved.
		if(pendingFragment.isVisible()) {
			getSlidingMenu().showContent();
		} else {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, pendingFragment).commitAllowingStateLoss();
			getSlidingMenu().showContent();
		}
	}

	@Override
	public void onProgress(int itemId) {
		switch(itemId){
		case R.id.propertyBtn:
			pendingFragment = MyPropertyFragment.getInstance();
			break;
		case R.id.couponBtn:
			pendingFragment = FinancePlanFragment.getInstance();
			break;
		case R.id.moreBtn:
			pendingFragment = MoreFragment.getInstance();
			break;
		case R.id.helpBtn:
			pendingFragment = HelpFragment.getInstance();
			break;
		case R.id.settingBtn:
			pendingFragment = SettingFragment.getInstance();
			break;
		}
		// The commit runs for every id, so an id not listed above swaps in the previous
		// pendingFragment again.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, pendingFragment)
				.commit();
		getSlidingMenu().showContent();
	}

	@Override
	public void setRightVisible(boolean visible) {
		if (!visible) rightButton.setVisibility(View.GONE);
		else rightButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 点两次提示退出
	 */
	static Boolean exitPending = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is handled, and false is returned for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
		}
		return false;
	}

	/**
	 * Handles back key press
	 */
	private void handleBackPress() {
		// The first press sets the static flag, shows the hint and schedules ResetFlagTask to run
		// after 2000 ms. A press while the flag is set finishes the activity, reports the process
		// end to analytics and exits the VM.
		if (!exitPending) {
			exitPending = true;
			ToastUtil.showToast(this, "再按一次退出程序");
			Timer timer = new Timer();
			TimerTask task = new ResetFlagTask(this);
			timer.schedule(task, 2000);
		} else {
			finish();
			MobclickAgent.onKillProcess(this);
			System.exit(0);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);

		if (!unlockRequired) {
			unlockRequired = true;
			boolean loggedin = SharedPrefs.getBoolean(this,
					PrefKeys.USER_IS_LOGIN, false);
			String userId = SharedPrefs
					.getString(this, PrefKeys.USER_ID);
			// The gesture setting is stored per user: with user id "42" the key is "42" followed
			// by GESTURE_IS_OPEN. A missing entry reads as -1, so only a stored 1 counts as on.
			StringBuffer gestureKey = new StringBuffer(userId);
			int isOpen = SharedPrefs.getInt(this,
					gestureKey.append(PrefKeys.GESTURE_IS_OPEN).toString(), -1);
			// All three must hold: the user is logged in, the gesture lock is on, and the lock
			// view reports that an unlock is due.
			if (loggedin && isOpen == 1
					&& MireNorApp.getInstance().getLockView().needsUnlock()) {
				Intent intent = new Intent();
				intent.setClass(this, UnlockGesturePasswordActivity.class);
				Bundle extras = new Bundle();
				extras.putInt("isfinish", 1);
				intent.putExtras(extras);// 将extras装入到了intent中
				startActivity(intent);
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Returns true only when a running process named after this package reports
	 * IMPORTANCE_FOREGROUND; a null process list counts as background.
	 */
	private boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses != null) {
			for (RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(packageName)
						&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

	public void showLaunchOverlay() {
		View v = getWindow().getDecorView().findViewById(R.id.my_content_view);
		// The overlay is added only when the content view exists, the guide for this class name is
		// not marked shown, and the view's parent is a FrameLayout the overlay can cover.
		if (v != null && !GuideUtil.isGuideShown(this, this.getClass().getName())) {
			ViewParent vp = v.getParent();
			if (vp instanceof FrameLayout) {
				final FrameLayout parent = (FrameLayout) vp;
				if (homeBackgroundRes != 0) {
					final ImageView launchOverlay = new ImageView(this);
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT);
					launchOverlay.setLayoutParams(params);
					launchOverlay.setScaleType(ImageView.ScaleType.FIT_XY);

					// The overlay fades in from transparent to opaque over 3000 ms and is scaled
					// to fill the frame. A tap on it calls GuideDismissClickListener with the
					// frame and the overlay.
					AlphaAnimation anim = new AlphaAnimation(0f, 1f);
					anim.setDuration(3000);
					launchOverlay.setAnimation(anim);
					launchOverlay.setBackgroundDrawable(BitmapUtil.loadDrawable(
							this, homeBackgroundRes));
					launchOverlay
							.setOnClickListener(new GuideDismissClickListener(this,
									parent, launchOverlay));
					parent.addView(launchOverlay);
				}
			}
		}
	}
	
}
