/*
 * Drives the login, sign-up, referral-code, certification, password and expired-token screens
 * under Robolectric against the server state from TestSupport, typing into fields, clicking, then
 * waiting for a toast, a dialog or a started screen. Users are made in that state from a shared
 * counter so names and mobiles differ, and signedIn() writes id, token and login flag to
 * SharedPrefs as a login would. Each screen built through open() is recorded and ended after the
 * test by destroyScreens. Server replies arrive asynchronously and are awaited with
 * TestSupport.waitFor, while click() idles the main looper so posted UI work has run before the
 * asserts.
 */
package com.belravik.mirenor.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.TestSupport;
import com.belravik.mirenor.activity.HomePageFragmentActivity;
import com.belravik.mirenor.activity.MyMessageActivity;
import com.belravik.mirenor.activity.ReSetPassWordActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.common.util.lock.pattern.CreateGesturePasswordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import standin.server.State;
import standin.server.State.User;

/** Login, registration, referral code, certification, sign-up end, passwords, expired token. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/**
	 * Random start in 10000000..89999999 with eight digits, so "139" + seq is an eleven-digit
	 * mobile, e.g. 12345678 gives 13912345678; each name or mobile takes the next value, so values
	 * within a run never repeat.
	 */
	private static int seq = 10000000 + new Random().nextInt(80000000);

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Tests read and change users in this state directly to set up cases and to check what the
	 * screens sent.
	 */
	private final State state = TestSupport.server().state();

	private static String mobile() {
		return "139" + (seq++);
	}

	/**
	 * Takes two counter values, name first: from seq 12345678 the name is u12345678 and the mobile
	 * 13912345679; the password "secret1" is what the tests type.
	 */
	private User user() {
		return state.createUser("u" + (seq++), mobile(), "secret1");
	}

	/** A user whose id and token the app holds, as after a login. */
	private User signedIn() {
		User u = user();
		// Server users are changed under the state's monitor, as in the tests below.
		synchronized (state) {
			// Token built from the id, e.g. id 42 gives token42; the prefs get the same value so
			// the app's requests carry the token the state holds for this user.
			u.token = "token" + u.userId;
		}
		SharedPrefs.putString(app, PrefKeys.USER_ID, u.userId);
		SharedPrefs.putString(app, PrefKeys.USER_TOKEN, u.token);
		SharedPrefs.putBoolean(app, PrefKeys.USER_IS_LOGIN, true);
		return u;
	}

	/**
	 * Controllers of screens built in the current test, ended in destroyScreens.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() runs create, start and resume, so the views are live before typing.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Screens end as on a device, so the login service keeps no listener of a test's screen. */
	@After
	public void destroyScreens() {
		for (ActivityController<?> controller : opened) {
			// Ends each screen in lifecycle order, including the home screen that the first test
			// restarts and resumes.
			controller.pause().stop().destroy();
		}
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs what the click posted; replies from the server still need one of the waits.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void waitForToast(String text) {
		// Passes at once if an earlier toast with the same text is still the latest one.
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until the activity starts a screen of the given class; other starts are dropped. */
	private static Intent waitForStart(Activity activity, Class<?> type) {
		// One-element array so the lambda can hand the match out.
		Intent[] found = new Intent[1];
		TestSupport.waitFor(() -> {
			// Each poll takes the next start off the queue, so a start of another class is
			// consumed and lost for later checks.
			Intent i = shadowOf(activity).getNextStartedActivity();
			if (i != null && type.getName().equals(i.getComponent().getClassName())) {
				found[0] = i;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Lets late replies arrive, then checks the activity started nothing more. */
	private static void assertNoMoreStarts(Activity activity) {
		// Waits half a second of wall time so a late reply can start a second screen; a start
		// already consumed by waitForStart does not count.
		long end = System.currentTimeMillis() + 500;
		TestSupport.waitFor(() -> System.currentTimeMillis() > end);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private static int dialogs(String message) {
		int count = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Counts only AlertDialogs whose message equals the text exactly, so tests can require
			// a dialog was shown once and not repeated.
			if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void loginFromTheMenuCachesTheStatusAsksForAGestureAndLandsOnTheSameHome() {
		// Logs in from the home screen's menu, first with a wrong password, then with the right
		// one, for a user with one bank card.
		User u = user();
		synchronized (state) {
			// The card makes the login reply report a bank card, checked through HAS_BANK_CARD
			// below.
			u.cards.add(new State.Card());
		}
		ActivityController<HomePageFragmentActivity> homeScreen = Robolectric.buildActivity(HomePageFragmentActivity.class).setup();
		opened.add(homeScreen);
		HomePageFragmentActivity home = homeScreen.get();
		click(home, R.id.leftButton);
		click(home, R.id.loginBtn);
		// The start is read straight off the queue; the home is then stopped as if left behind the
		// login screen.
		Intent toLogin = shadowOf(home).getNextStartedActivity();
		homeScreen.pause().stop();
		LoginActivity login = open(LoginActivity.class, toLogin);
		type(login, R.id.account, u.userName);
		type(login, R.id.password, "wrong1");
		click(login, R.id.login_btn);
		waitForToast("用户名或密码错误，请重新输入");
		type(login, R.id.password, "secret1");
		click(login, R.id.login_btn);
		// Login is done once the gesture-password prompt shows; the prefs below were stored before
		// it.
		TestSupport.waitFor(() -> dialogs("是否设置手势密码") > 0);

		assertEquals(u.userId, SharedPrefs.getString(app, PrefKeys.USER_ID));
		assertEquals(u.token, SharedPrefs.getString(app, PrefKeys.USER_TOKEN));
		assertEquals(u.userName, SharedPrefs.getString(app, PrefKeys.USER_NAME));
		assertTrue(SharedPrefs.getBoolean(app, PrefKeys.USER_IS_LOGIN));
		assertTrue(SharedPrefs.getBoolean(app, PrefKeys.HAS_BANK_CARD));
		assertFalse(SharedPrefs.getBoolean(app, PrefKeys.USER_IS_AUTH));
		assertTrue(SharedPrefs.getString(app, PrefKeys.USER_SESSION_STRING).startsWith("JSESSIONID="));
		// While the prompt waits, login starts nothing and shows the prompt only once.
		assertNoMoreStarts(login);
		assertEquals(1, dialogs("是否设置手势密码"));

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Declining the gesture returns to the home with isfromlogin set and stores 0 as this
		// user's gesture flag.
		Intent back = waitForStart(login, HomePageFragmentActivity.class);
		assertTrue(back.getBooleanExtra("isfromlogin", false));
		assertEquals(0, SharedPrefs.getInt(app, u.userId + PrefKeys.GESTURE_IS_OPEN, -1));
		assertTrue(login.isFinishing());

		// The host's part: the manifest makes the home single in its task, so the open one comes forward.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(back));
		// Because the home is single in its task, the intent goes to the home already open instead
		// of a new instance, so it is delivered on the same controller.
		homeScreen.restart().newIntent(back).resume();
		shadowOf(Looper.getMainLooper()).idle();
		// The returned home shows the user's name and hides the login button.
		assertEquals(u.userName, text(home, R.id.userName));
		assertEquals(View.GONE, home.findViewById(R.id.loginBtn).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.img_red).getVisibility());
		assertEquals("新富金融", text(home, R.id.title));
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame).isVisible());
		click(home, R.id.leftButton);
		assertTrue(home.getSlidingMenu().isMenuShowing());
		click(home, R.id.settingBtn);
		assertEquals("设置", text(home, R.id.title));
		click(home, R.id.rightButton);
		// The right button on the settings page opens the messages screen.
		assertEquals(MyMessageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		click(home, R.id.propertyBtn);
		WebView web = (WebView) home.findViewById(R.id.webView);
		// The property page loads the asset web page with the session cookie from the login set
		// for the site.
		assertEquals(ApiUrls.ASSET_STATS_WEB_URL, shadowOf(web).getLastLoadedUrl());
		assertTrue(CookieManager.getInstance().getCookie(ApiUrls.HTTPS_BASE).startsWith("JSESSIONID="));
	}

	private int launchMode(Intent intent) {
		try {
			// Reads the launch mode the manifest gives the intent's target; an unknown class fails
			// the test.
			return app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void wrongPasswordsWarnThenLockAndBadInputSendsNothing() {
		// Local checks come first: a short user name and a blank password each give a toast and
		// send nothing.
		User u = user();
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.account, "short");
		type(login, R.id.password, "secret1");
		click(login, R.id.login_btn);
		assertEquals("用户名6-18位，不能包含特殊字符！", ShadowToast.getTextOfLatestToast());
		type(login, R.id.account, u.userName);
		type(login, R.id.password, " ");
		click(login, R.id.login_btn);
		assertEquals("用户名或密码不能为空!", ShadowToast.getTextOfLatestToast());
		// No progress dialog was made, so no login request was sent.
		assertNull(login.progressDialog);

		for (int i = 1; i <= 5; i++) {
			// Copy of i because the lambda needs an effectively final value.
			int failures = i;
			type(login, R.id.password, "wrong" + i);
			click(login, R.id.login_btn);
			// Each round waits until the server has counted the failure and the progress dialog is
			// closed again.
			TestSupport.waitFor(() -> u.loginFailures == failures && !login.progressDialog.isShowing());
			if (i == 2) {
				assertEquals("用户名或密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
			}
		}
		// Warnings come as dialogs after the third and fourth failures, and the fifth gives the
		// lock dialog; the second shows only the toast.
		assertEquals(1, dialogs("登录错误3次，如果错误5次将会冻结账号!"));
		assertEquals(1, dialogs("登录错误4次，如果错误5次将会冻结账号!"));
		assertEquals(1, dialogs("错误次数达上限，账户已被锁定24小时\n您可以联系客服快速解冻"));
		assertFalse(SharedPrefs.getBoolean(app, PrefKeys.USER_IS_LOGIN));
	}

	@Test
	public void registeringANewMobileSendsACodeAndCreatesTheUser() {
		// A fresh mobile and name not yet in the state.
		String mobile = mobile();
		String name = "u" + (seq++);
		RegisterActivity step1 = open(RegisterActivity.class, null);
		// An eleven-digit number the app rejects on its own, with a toast.
		type(step1, R.id.et_mobile, "12345678901");
		click(step1, R.id.next_btn);
		assertEquals("检查下您的手机号码是否正确", ShadowToast.getTextOfLatestToast());
		type(step1, R.id.et_mobile, mobile);
		click(step1, R.id.next_btn);
		Intent next = waitForStart(step1, RegisterStep2Activity.class);
		// The server sent a code to the accepted mobile before step two opened.
		assertNotNull(state.lastSmsCode(mobile));

		RegisterStep2Activity step2 = open(RegisterStep2Activity.class, next);
		// The resend button starts disabled with a 60 s countdown.
		assertFalse(step2.findViewById(R.id.time_btn).isEnabled());
		assertEquals("60s", text(step2, R.id.time_btn));
		type(step2, R.id.smsCodeEt, state.lastSmsCode(mobile));
		type(step2, R.id.accountEt, name);
		type(step2, R.id.passwordEt, "Secret12");
		// The strength label updates while typing, before any click.
		assertEquals("强", text(step2, R.id.passwordSecurityTv));
		click(step2, R.id.next_btn);
		waitForStart(step2, ReferralCodeActivity.class);

		// Step two created the user with the typed mobile and password and stored the session as a
		// login does.
		User u = state.user(name);
		assertEquals(mobile, u.mobile);
		assertEquals("Secret12", u.password);
		assertEquals(u.userId, SharedPrefs.getString(app, PrefKeys.USER_ID));
		assertEquals(u.token, SharedPrefs.getString(app, PrefKeys.USER_TOKEN));
		assertTrue(SharedPrefs.getBoolean(app, PrefKeys.USER_IS_LOGIN));
		assertTrue(SharedPrefs.getString(app, PrefKeys.USER_SESSION_STRING).startsWith("JSESSIONID="));
	}

	@Test
	public void referralCodeIsCheckedThenRecordedAndCertificationOpens() {
		User referrer = user();
		User u = signedIn();
		// Marks the user's sign-up as waiting for the referral step.
		u.tjPending = true;
		ReferralCodeActivity referral = open(ReferralCodeActivity.class, null);
		// A code the state should not know, answered by a toast.
		type(referral, R.id.referralEt, "000000");
		click(referral, R.id.next_btn);
		waitForToast("请您确认推荐码是否正确");
		type(referral, R.id.referralEt, referrer.tjCode);
		click(referral, R.id.next_btn);
		// The referrer's code is accepted, recorded on the user, clears the pending mark and opens
		// certification with source "register".
		assertEquals("register", waitForStart(referral, CertificationActivity.class).getStringExtra("source"));
		assertEquals(referrer.userId, u.referrer);
		assertFalse(u.tjPending);
	}

	@Test
	public void loginOfAnUnfinishedSignUpReturnsToTheReferralStepWhoseSkipOpensCertificationOnce() {
		User u = user();
		u.tjPending = true;
		LoginActivity login = open(LoginActivity.class, null);
		// Logs in by mobile instead of user name.
		type(login, R.id.account, u.mobile);
		type(login, R.id.password, "secret1");
		click(login, R.id.login_btn);
		// The pending referral step is opened instead of the home, and the user name is still
		// cached.
		Intent next = waitForStart(login, ReferralCodeActivity.class);
		TestSupport.waitFor(() -> u.userName.equals(SharedPrefs.getString(app, PrefKeys.USER_NAME)));

		ReferralCodeActivity referral = open(ReferralCodeActivity.class, next);
		// Skipping opens certification exactly once and records no referrer.
		click(referral, R.id.skip);
		waitForStart(referral, CertificationActivity.class);
		assertNoMoreStarts(referral);
		assertFalse(u.tjPending);
		assertNull(u.referrer);
	}

	@Test
	public void certificationAfterSignUpOpensGestureCreationAndIsReadBack() {
		User u = signedIn();
		Intent intent = new Intent(app, CertificationActivity.class).putExtra("source", "register");
		CertificationActivity certification = open(CertificationActivity.class, intent);
		// Waits for the screen's first load, which shows the progress dialog, to end.
		TestSupport.waitFor(() -> !certification.progressDialog.isShowing());
		type(certification, R.id.userNameEt, "张三");
		// A five-digit number is rejected locally with a toast.
		type(certification, R.id.authCodeEt, "12345");
		click(certification, R.id.next_btn);
		assertEquals("亲，检查下您的身份证哦。", ShadowToast.getTextOfLatestToast());
		// A fifteen-digit number unique per run: from seq 12345678 the region is 110000 + 5678 =
		// 115678 and the end 678, giving 115678900307678.
		String idNo = String.format("%06d900307%03d", 110000 + seq % 10000, seq++ % 1000);
		type(certification, R.id.authCodeEt, idNo);
		click(certification, R.id.next_btn);
		// Certification from sign-up goes on to gesture creation with isRegister 0 and stores the
		// name and number on the user.
		assertEquals(0, waitForStart(certification, CreateGesturePasswordActivity.class).getIntExtra("isRegister", -1));
		assertEquals("张三", u.realName);
		assertEquals(idNo, u.idNo);

		// Opened again without the source, the screen reads the approved state back, fills the
		// number, locks the name field and caches the name; its button then only closes it.
		CertificationActivity again = open(CertificationActivity.class, null);
		TestSupport.waitFor(() -> "实名认证已审核通过".equals(text(again, R.id.next_btn)));
		assertEquals(idNo, text(again, R.id.authCodeEt));
		assertFalse(again.findViewById(R.id.userNameEt).isEnabled());
		assertEquals("张三", SharedPrefs.getString(app, PrefKeys.REL_NAME));
		click(again, R.id.next_btn);
		assertTrue(again.isFinishing());
	}

	@Test
	public void signUpSucceededGoesHomeOrChecksTheStatusBeforeInvesting() {
		signedIn();
		// The screen's investing button opens certification and its home button opens the home and
		// closes the screen.
		SignUpSucceedActivity done = open(SignUpSucceedActivity.class, null);
		click(done, R.id.to_invest);
		waitForStart(done, CertificationActivity.class);
		click(done, R.id.to_home);
		waitForStart(done, HomePageFragmentActivity.class);
		assertTrue(done.isFinishing());
	}

	@Test
	public void forgottenPasswordIsResetWithAnSmsCode() {
		User u = user();
		// flag 0 opens the forgotten-password mode.
		Intent intent = new Intent(app, ForgetPassActivity.class).putExtra("flag", 0);
		ForgetPassActivity forget = open(ForgetPassActivity.class, intent);
		type(forget, R.id.edt_phone, u.mobile);
		// A code never sent is refused by the server.
		type(forget, R.id.smsCodeEt, "1234");
		click(forget, R.id.next_btn);
		waitForToast("验证码错误");
		// Sending a code disables the button while it counts down.
		click(forget, R.id.time_btn);
		waitForToast("验证码已发送，请注意查收");
		assertFalse(forget.findViewById(R.id.time_btn).isEnabled());
		type(forget, R.id.smsCodeEt, state.lastSmsCode(u.mobile));
		click(forget, R.id.next_btn);
		// The right code opens the change screen carrying the user's id.
		Intent next = waitForStart(forget, ChangePassWordActivity.class);
		assertEquals(u.userId, next.getStringExtra("userId"));

		ChangePassWordActivity change = open(ChangePassWordActivity.class, next);
		// Both fields agree, so the new password is stored and the screen closes.
		type(change, R.id.edt_password, "newpass1");
		type(change, R.id.edt_password2, "newpass1");
		click(change, R.id.next_btn);
		waitForToast("密码重置成功");
		assertTrue(change.isFinishing());
		assertEquals("newpass1", u.password);
	}

	/**
	 * flag 0 changes the login password and 1 the trade password; the screen is returned without
	 * waiting for the reply.
	 */
	private ReSetPassWordActivity changePassword(int flag, String oldPassword, String newPassword) {
		Intent intent = new Intent(app, ReSetPassWordActivity.class).putExtra("flag", flag);
		ReSetPassWordActivity reset = open(ReSetPassWordActivity.class, intent);
		type(reset, R.id.edt_oldpassword, oldPassword);
		type(reset, R.id.edt_password, newPassword);
		type(reset, R.id.edt_password2, newPassword);
		click(reset, R.id.next_btn);
		return reset;
	}

	@Test
	public void loginAndTradePasswordsChangeWhenTheOldOneIsRight() {
		User u = signedIn();
		// A wrong old password gives a toast.
		changePassword(0, "wrong99", "newpass1");
		waitForToast("原密码错误");
		ReSetPassWordActivity login = changePassword(0, "secret1", "newpass1");
		TestSupport.waitFor(login::isFinishing);
		assertEquals("newpass1", u.password);
		// The trade change gives "secret1" as the old value although the login password is now
		// "newpass1", and it leaves the login password as it is.
		ReSetPassWordActivity trade = changePassword(1, "secret1", "trade22");
		TestSupport.waitFor(trade::isFinishing);
		assertEquals("trade22", u.tradePassword);
		assertEquals("newpass1", u.password);
	}

	@Test
	public void anExpiredTokenLogsOutAndOpensLoginOnce() {
		signedIn();
		// A token the state does not know, as after expiry.
		SharedPrefs.putString(app, PrefKeys.USER_TOKEN, "expired");
		ReSetPassWordActivity reset = changePassword(0, "secret1", "newpass1");
		// The rejected request logs out, clears id and token to empty strings, shows a toast and
		// opens login once.
		waitForStart(reset, LoginActivity.class);
		assertNoMoreStarts(reset);
		assertEquals("用户未登录、或登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
		assertFalse(SharedPrefs.getBoolean(app, PrefKeys.USER_IS_LOGIN));
		assertEquals("", SharedPrefs.getString(app, PrefKeys.USER_ID));
		assertEquals("", SharedPrefs.getString(app, PrefKeys.USER_TOKEN));
	}
}
