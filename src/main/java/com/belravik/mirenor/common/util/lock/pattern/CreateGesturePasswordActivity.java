/*
 * Runs a two-pass setup driven by LockPatternView callbacks. The first valid drawing is kept in
 * firstPattern and the second must match it; only then is the pattern saved through the app's lock
 * utilities and the per-user open flag written. An error turns the view red and schedules
 * clearPatternRunnable for one second later, and starting or clearing a drawing cancels that
 * pending clear. After a successful save the screen routes on according to the isRegister extra
 * and finishes itself.
 */
package com.belravik.mirenor.common.util.lock.pattern;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.activity.BaseActivity;
import com.belravik.mirenor.activity.HomePageFragmentActivity;
import com.belravik.mirenor.activity.login.SignUpSucceedActivity;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.lock.view.LockPatternView;

import java.util.List;

/**
 * 设置手势密码：至少连接4个点，绘制两次一致后保存并开启。extra isRegister：2 登录流程（进入主界面），0 注册流程（注册成功页）。
 */
public class CreateGesturePasswordActivity extends BaseActivity implements LockPatternView.OnPatternListener {

	private LockPatternView lockPatternView;
	private TextView hintText;
	private List<LockPatternView.Cell> firstPattern;
	private Runnable clearPatternRunnable;

	@Override
	public void setupViews() {
		registerActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesture_create);
		hintText = (TextView) findViewById(R.id.gesture_hint);
		lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern_view);
		lockPatternView.setOnPatternListener(this);
		clearPatternRunnable = new ClearRunnable();
	}

	@Override
	public void onPatternStart() {
		// Cancels a pending clear so that a drawing begun within a second of an error is not wiped
		// in the middle of the stroke.
		lockPatternView.removeCallbacks(clearPatternRunnable);
	}

	@Override
	public void onPatternCleared() {
		lockPatternView.removeCallbacks(clearPatternRunnable);
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		// Checked first, so a short drawing leaves firstPattern untouched and the next valid
		// drawing is still compared with the stored first one.
		if (pattern.size() < 4) {
			showWrong("\u81f3\u5c11\u8fde\u63a54\u4e2a\u70b9\uff0c\u8bf7\u91cd\u65b0\u7ed8\u5236");
		} else if (firstPattern == null) {
			// The view hands over a copy of its list, so the clearPattern call below does not
			// empty this one.
			firstPattern = pattern;
			hintText.setText("\u8bf7\u518d\u6b21\u7ed8\u5236\u624b\u52bf\u5bc6\u7801");
			hintText.setTextColor(Color.WHITE);
			lockPatternView.clearPattern();
		} else if (!firstPattern.toString().equals(pattern.toString())) {
			// Reached when the texts differ. Cell has no equals method, so the lists are compared
			// as strings such as [(row=0,clmn=0), (row=1,clmn=1)], and only the same cells in the
			// same order match. Both drawings are dropped and the next valid one becomes a new
			// first.
			firstPattern = null;
			showWrong("\u4e24\u6b21\u7ed8\u5236\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u7ed8\u5236");
		} else {
			// Only a pattern drawn twice in the same way gets here.
			MireNorApp.getInstance().getLockPatternUtils().saveLockPattern(pattern);
			String userId = SharedPrefs.getString(this, PrefKeys.USER_ID);
			// The key is the user id followed by GESTURE_IS_OPEN, so each user has a separate
			// flag.
			SharedPrefs.putInt(this, userId + PrefKeys.GESTURE_IS_OPEN, 1);
			showToast("\u624b\u52bf\u5bc6\u7801\u8bbe\u7f6e\u6210\u529f");
			// A missing extra reads as 0, and every value other than 2 leads to
			// SignUpSucceedActivity.
			boolean fromLogin = getIntent().getIntExtra("isRegister", 0) == 2;
			startActivity(new Intent(this, fromLogin ? HomePageFragmentActivity.class : SignUpSucceedActivity.class));
			finish();
		}
	}

	private void showWrong(String hint) {
		lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		hintText.setText(hint);
		hintText.setTextColor(Color.RED);
		// Clears the drawing after 1000 ms unless a new drawing starts first, since onPatternStart
		// removes this callback.
		lockPatternView.postDelayed(clearPatternRunnable, 1000L);
	}

	private class ClearRunnable implements Runnable {
		@Override
		public void run() {
			lockPatternView.clearPattern();
		}
	}
}
