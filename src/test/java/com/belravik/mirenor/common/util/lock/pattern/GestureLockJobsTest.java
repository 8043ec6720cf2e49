/*
 * Tests the gesture lock under Robolectric: making a pattern after login or sign-up, unlocking,
 * wrong patterns and the lockout, the forgot and password-login buttons, close mode, and which
 * screen shows after the splash or on return from the background. Patterns are drawn by sending
 * touch events to LockPatternView, and results are read from the user's flag stored under userId +
 * GESTURE_IS_OPEN, which is 1 with the lock on and 0 with it off, and from the app's lock view.
 * userWithPattern logs a user in and makes pattern 0-1-2-5 through the real create screen. open()
 * idles the main looper, so most checks need no waiting.
 */
package com.belravik.mirenor.common.util.lock.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.TestSupport;
import com.belravik.mirenor.activity.HomePageFragmentActivity;
import com.belravik.mirenor.activity.LoadActivity;
import com.belravik.mirenor.activity.login.LoginActivity;
import com.belravik.mirenor.activity.login.SignUpSucceedActivity;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.lock.view.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Gesture lock: create after login, unlock, wrong patterns, five misses, forgot, close mode, start. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockJobsTest {

	/**
	 * Hint after a wrong pattern before the counted warnings begin.
	 */
	private static final String WRONG_HINT = "手势密码错误，请重新输入哦!";

	private final Context app = RuntimeEnvironment.getApplication();

	/** Presses on the first cell (0-8, row by row), moves over the others and lifts. */
	private static void draw(LockPatternView view, int... cells) {
		// Cell size in pixels; the view must already be laid out, or every event would land at the
		// origin.
		float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
		assertTrue(w > 0);
		long t = SystemClock.uptimeMillis();
		// Runs one step more than there are cells: DOWN on the first, MOVE over the rest, UP at
		// the last, clamped. Cells 0,1,2,5 give DOWN 0, MOVE 1, 2, 5, UP 5.
		for (int i = 0; i <= cells.length; i++) {
			int cell = cells[Math.min(i, cells.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Touches the cell's centre: column cell % 3, row cell / 3, so cell 5 is at 2.5w,
			// 1.5h.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cell % 3 + 0.5f) * w, (cell / 3 + 0.5f) * h, 0));
		}
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Idling runs work posted during setup before the test reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static LockPatternView patternView(Activity activity) {
		return (LockPatternView) activity.findViewById(R.id.lock_pattern_view);
	}

	private static String hint(Activity activity) {
		return ((TextView) activity.findViewById(R.id.gesture_hint)).getText().toString();
	}

	private static Class<?> next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Takes the next start off the queue; null when none was started or it names no class.
		return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * -1 means no flag was ever stored for that user.
	 */
	private int flag(String userId) {
		return SharedPrefs.getInt(app, userId + PrefKeys.GESTURE_IS_OPEN, -1);
	}

	/** A logged-in user (as the login screen leaves it) with the pattern 0-1-2-5 made on the create screen. */
	private void userWithPattern(String userId) {
		SharedPrefs.putString(app, PrefKeys.USER_ID, userId);
		// Any token does here; no request needs it.
		SharedPrefs.putString(app, PrefKeys.USER_TOKEN, "t");
		SharedPrefs.putBoolean(app, PrefKeys.USER_IS_LOGIN, true);
		// Clears the app-wide lock view so a pattern from an earlier test does not carry over.
		MireNorApp.resetLockView();
		// isRegister 2 is the after-login path, which ends on the home.
		Intent intent = new Intent(app, CreateGesturePasswordActivity.class).putExtra("isRegister", 2);
		CreateGesturePasswordActivity create = open(CreateGesturePasswordActivity.class, intent);
		// The first drawing is taken, the second confirms it.
		draw(patternView(create), 0, 1, 2, 5);
		draw(patternView(create), 0, 1, 2, 5);
		assertEquals(HomePageFragmentActivity.class, next(create));
	}

	private UnlockGesturePasswordActivity unlock(Intent intent) {
		return open(UnlockGesturePasswordActivity.class, intent.setClass(app, UnlockGesturePasswordActivity.class));
	}

	@Test
	public void loginThenCreatePatternSavesItAndOpensHome() {
		// A user made on the server for this test's real login.
		TestSupport.server().state().createUser("gesture01", "13800000101", "secret01");
		LoginActivity login = open(LoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.account)).setText("gesture01");
		((EditText) login.findViewById(R.id.password)).setText("secret01");
		login.findViewById(R.id.login_btn).performClick();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "是否设置手势密码".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		// Accepting the gesture prompt opens the create screen.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(CreateGesturePasswordActivity.class, classOf(intent));

		CreateGesturePasswordActivity create = open(CreateGesturePasswordActivity.class, intent);
		// Three cells are too few and the screen asks again from the start.
		draw(patternView(create), 0, 1, 2);
		assertEquals("至少连接4个点，请重新绘制", hint(create));
		draw(patternView(create), 0, 4, 8, 7);
		// Four cells are taken and the screen asks for the same pattern again.
		assertEquals("请再次绘制手势密码", hint(create));
		draw(patternView(create), 0, 4, 8, 7);

		String userId = SharedPrefs.getString(app, PrefKeys.USER_ID);
		// Confirming stores flag 1, sets the lock view and opens the home.
		assertEquals(1, flag(userId));
		assertTrue(MireNorApp.getInstance().getLockView().isGestureSet());
		assertEquals(HomePageFragmentActivity.class, next(create));
	}

	@Test
	public void registerPathNeedsTwoEqualPatternsThenSignUpSucceeded() {
		SharedPrefs.putString(app, PrefKeys.USER_ID, "u2");
		MireNorApp.resetLockView();
		// isRegister 0 is the sign-up path.
		Intent intent = new Intent(app, CreateGesturePasswordActivity.class).putExtra("isRegister", 0);
		CreateGesturePasswordActivity create = open(CreateGesturePasswordActivity.class, intent);
		draw(patternView(create), 0, 1, 2, 5);
		draw(patternView(create), 0, 1, 2, 4);
		// A second drawing that differs saves nothing and starts over, so two more drawings are
		// needed.
		assertEquals("两次绘制不一致，请重新绘制", hint(create));
		assertFalse(MireNorApp.getInstance().getLockView().isGestureSet());
		draw(patternView(create), 0, 1, 2, 4);
		draw(patternView(create), 0, 1, 2, 4);
		assertEquals(1, flag("u2"));
		// After sign-up, creation ends on the success screen instead of the home.
		assertEquals(SignUpSucceedActivity.class, next(create));
	}

	@Test
	public void rightPatternOpensHome() {
		userWithPattern("u3");
		UnlockGesturePasswordActivity unlock = unlock(new Intent());
		draw(patternView(unlock), 0, 1, 2, 5);
		// The right pattern opens the home, closes the unlock screen and keeps the lock on.
		assertEquals(HomePageFragmentActivity.class, next(unlock));
		assertTrue(unlock.isFinishing());
		assertEquals(1, flag("u3"));
	}

	@Test
	public void wrongPatternsShowHintsAndCountsThenFiveLogOut() {
		userWithPattern("u4");
		// isfinish 1, as the home sends it on return from the background.
		UnlockGesturePasswordActivity unlock = unlock(new Intent().putExtra("isfinish", 1));
		LockPatternView view = patternView(unlock);
		draw(view, 0, 1, 2);
		// A short pattern gives a toast and does not count as a miss.
		assertEquals("输入长度不够，请重试", ShadowToast.getTextOfLatestToast());
		assertEquals(0, unlock.wrongCount);
		draw(view, 3, 4, 5, 8);
		assertEquals(WRONG_HINT, hint(unlock));
		draw(view, 3, 4, 5, 8);
		draw(view, 3, 4, 5, 8);
		assertEquals("您已经输错3次啦~", hint(unlock));
		draw(view, 3, 4, 5, 8);
		assertEquals("您已经输错4次啦~", hint(unlock));
		// No dialog yet after four misses.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		draw(view, 3, 4, 5, 8);
		// The fifth miss turns the lock off and clears the pattern.
		assertEquals(0, flag("u4"));
		assertFalse(MireNorApp.getInstance().getLockView().isGestureSet());

		// The lockout starts 2 s after the fifth miss and ends 30 s later with five new tries.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertFalse(view.isEnabled());
		assertEquals("29 秒后重试", hint(unlock));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(view.isEnabled());
		assertEquals(0, unlock.wrongCount);

		// The dialog shown after the fifth miss; its neutral button logs out and opens login once,
		// then the screen closes.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(SharedPrefs.getBoolean(app, PrefKeys.USER_IS_LOGIN, true));
		assertEquals("", SharedPrefs.getString(app, PrefKeys.USER_ID));
		assertEquals(LoginActivity.class, next(unlock));
		assertNull(next(unlock));
		assertTrue(unlock.isFinishing());
	}

	@Test
	public void forgotClearsThePatternAndPasswordLoginKeepsIt() {
		userWithPattern("u5");
		UnlockGesturePasswordActivity unlock = unlock(new Intent());
		// Password login logs out but keeps the pattern and flag 1.
		unlock.findViewById(R.id.gesture_login).performClick();
		assertEquals(LoginActivity.class, next(unlock));
		assertNull(next(unlock));
		assertFalse(SharedPrefs.getBoolean(app, PrefKeys.USER_IS_LOGIN, true));
		assertTrue(MireNorApp.getInstance().getLockView().isGestureSet());
		assertEquals(1, flag("u5"));

		// Logs back in with the same pattern to try the forgot button.
		userWithPattern("u5");
		unlock = unlock(new Intent());
		// Forgot clears the pattern and flag, shows a toast and opens login once.
		unlock.findViewById(R.id.gesture_forgot).performClick();
		assertEquals("手势密码已重置，请重新登录!", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class, next(unlock));
		assertNull(next(unlock));
		assertFalse(MireNorApp.getInstance().getLockView().isGestureSet());
		assertEquals(0, flag("u5"));
	}

	@Test
	public void closeModeNeedsTheRightPatternThenTurnsTheLockOff() {
		userWithPattern("u6");
		UnlockGesturePasswordActivity unlock = unlock(new Intent().putExtra("closeGesture", true).putExtra("isfinish", 1));
		// Back in close mode just closes the screen and leaves the lock on.
		unlock.onBackPressed();
		assertTrue(unlock.isFinishing());
		assertEquals(1, flag("u6"));
		unlock = unlock(new Intent().putExtra("closeGesture", true).putExtra("isfinish", 1));
		// A wrong pattern gets a hint and keeps the lock on.
		draw(patternView(unlock), 3, 4, 5, 8);
		assertEquals("确认手势密码正确才能关闭哦！", hint(unlock));
		assertEquals(1, flag("u6"));
		// The right pattern turns the lock off, clears it and closes the screen without starting
		// another.
		draw(patternView(unlock), 0, 1, 2, 5);
		assertEquals(0, flag("u6"));
		assertFalse(MireNorApp.getInstance().getLockView().isGestureSet());
		assertTrue(unlock.isFinishing());
		assertNull(next(unlock));
	}

	private Class<?> startScreenAfterSplash() {
		// commit() writes at once, so the splash reads the value when it starts.
		app.getSharedPreferences("GuideOpen", Context.MODE_PRIVATE).edit()
				.putBoolean(PrefKeys.USER_LOGIN_FLAG, false).commit();
		TestSupport.server();
		LoadActivity load = open(LoadActivity.class, new Intent());
		// peek leaves the start on the queue for next() to take.
		TestSupport.waitFor(() -> shadowOf(load).peekNextStartedActivity() != null);
		return next(load);
	}

	@Test
	public void startShowsTheUnlockScreenOnlyWhileTheLockIsOn() {
		userWithPattern("u7");
		assertEquals(UnlockGesturePasswordActivity.class, startScreenAfterSplash());

		// Turns the lock off through close mode, after which the splash leads to the home.
		draw(patternView(unlock(new Intent().putExtra("closeGesture", true).putExtra("isfinish", 1))), 0, 1, 2, 5);
		assertEquals(HomePageFragmentActivity.class, startScreenAfterSplash());
	}

	@Test
	public void homeBackFromTheBackgroundAsksForThePattern() {
		userWithPattern("u8");
		TestSupport.server();
		ActivityController<HomePageFragmentActivity> home = Robolectric.buildActivity(HomePageFragmentActivity.class).setup();
		// The app's process is reported as cached, so on restart the home counts it as coming back
		// from the background.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
		// The stop and restart make the home start the unlock screen with isfinish 1.
		home.pause().stop().restart().start().resume();
		Intent intent = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(UnlockGesturePasswordActivity.class, classOf(intent));
		assertEquals(1, intent.getIntExtra("isfinish", 0));
		// Back leaves the app with the unlock screen on top; it does not show the home beneath.
		UnlockGesturePasswordActivity unlock = unlock(intent);
		unlock.onBackPressed();
		// Back moves the task to the back instead of closing the unlock screen.
		assertTrue(shadowOf(unlock).isTaskMovedToBack());
		assertFalse(unlock.isFinishing());
		// This class has no teardown, so the home is ended here.
		home.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
