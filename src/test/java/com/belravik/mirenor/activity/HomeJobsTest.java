/*
 * Robolectric tests that drive the home screen activity end to end. Each test starts the server
 * through TestSupport.server and builds the screen with an ActivityController. It then clicks
 * views and idles the main looper so posted work runs before it checks views, fragments, toasts
 * and started intents. Login state is faked by writing preference keys, either before launch or
 * before a pause and resume. close tears down whatever launch built, and the first-run test calls
 * it itself before launching a second time.
 */
package com.belravik.mirenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.TestSupport;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.fragment.FinancePlanFragment;
import com.belravik.mirenor.fragment.HelpFragment;
import com.belravik.mirenor.fragment.HomePageFragment;
import com.belravik.mirenor.fragment.MoreFragment;
import com.belravik.mirenor.fragment.MyPropertyFragment;
import com.belravik.mirenor.fragment.SettingFragment;
import com.belravik.mirenor.receiver.DataService;
import com.belravik.mirenor.view.HomePageTimeButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.security.Permission;
import java.time.Duration;

/** Home: loans from the server, the menu and its pages, logout, back twice, first-run overlay. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * The application under test, used for preference writes and string lookups.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Kept so close can drive the lifecycle of whichever screen a test launched.
	 */
	private ActivityController<? extends HomePageFragmentActivity> controller;
	private HomePageFragmentActivity home;

	private HomePageFragmentActivity launch() {
		return launch(HomePageFragmentActivity.class);
	}

	/**
	 * The server starts before building because setup runs create, start and resume, and the home
	 * screen requests its loans during that sequence.
	 */
	private HomePageFragmentActivity launch(Class<? extends HomePageFragmentActivity> screen) {
		TestSupport.server();
		controller = Robolectric.buildActivity(screen).setup();
		home = controller.get();
		return home;
	}

	@After
	public void close() {
		// Skips screens that a test has already destroyed itself.
		if (!home.isDestroyed()) {
			controller.pause().stop().destroy();
		}
		// Drains main-looper work posted during teardown so that it runs now.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Marks a user as logged in purely through preferences, with user id 7 and the given name; no
	 * server login takes place.
	 */
	private void logIn(String name) {
		SharedPrefs.putBoolean(app, PrefKeys.USER_IS_LOGIN, true);
		SharedPrefs.putString(app, PrefKeys.USER_ID, "7");
		SharedPrefs.putString(app, PrefKeys.USER_NAME, name);
	}

	/**
	 * Idling after the click lets the handlers and fragment transactions it posted finish before
	 * the caller asserts anything.
	 */
	private void click(int id) {
		home.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The fragment currently in the content frame, which is what the menu entries replace.
	 */
	private Fragment page() {
		return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** Clicks the entry and returns the screen it starts, checking its class. */
	private Intent opens(int id, Class<?> screen) {
		click(id);
		// getNextStartedActivity takes the intent out of the queue, so each call sees a fresh one.
		// A null result would throw on the next line.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void homeShowsTheServersLoansAndOpensThem() {
		logIn("alice");
		// Two unread messages should make the red dot visible, which is checked below.
		SharedPrefs.putInt(app, PrefKeys.UNREAD_MSG_COUNT, 2);
		launch();
		ViewGroup loans = (ViewGroup) home.findViewById(R.id.loanList);
		// Loans arrive from another thread, so the test waits for all four rows instead of idling
		// once.
		TestSupport.waitFor(() -> loans.getChildCount() == 4);
		assertEquals("车辆周转贷 第1期", ((TextView) loans.getChildAt(0).findViewById(R.id.loanTitle)).getText());
		assertEquals("10.80%  6个月", ((TextView) loans.getChildAt(1).findViewById(R.id.loanRate)).getText());
		// The featured loan is the first one open for investment.
		assertEquals("我要投资", ((Button) home.findViewById(R.id.checkBtn)).getText());
		assertEquals(View.VISIBLE, home.findViewById(R.id.circleBar).getVisibility());
		assertEquals("新富金融", ((TextView) home.findViewById(R.id.title)).getText());
		assertEquals(View.VISIBLE, home.redDot.getVisibility());

		// The featured button opens loan 1002, while row 0 opens 1001, so by the rule above 1001
		// is not open for investment.
		assertEquals(ApiUrls.HTTPS_BASE + "/borrow/detail/1002",
				opens(R.id.checkBtn, com.belravik.mirenor.activity.html5.HTML5DetailActivity.class).getStringExtra("url"));
		loans.getChildAt(0).performClick();
		assertEquals(ApiUrls.HTTPS_BASE + "/borrow/detail/1001", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
		assertEquals(ApiUrls.SCAT_URL, opens(R.id.scatBtn,
				com.belravik.mirenor.activity.html5.HTML5PropertyBorrowtActivity.class).getStringExtra("url"));
		opens(R.id.moreLoanBtn, com.belravik.mirenor.activity.html5.HTML5UnderlyingActivity.class);
		opens(R.id.rightButton, MyMessageActivity.class);
	}

	@Test
	public void aServerThatDoesNotAnswerShowsNoLoan() {
		// The launch and every check run while this test holds the lock on the server's state
		// object, and the asserts expect the network error path.
		synchronized (TestSupport.server().state()) {
			launch();
			// Waits for the network_error toast rather than idling once, because the failure
			// surfaces asynchronously.
			TestSupport.waitFor(() -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
			// On failure the circle and the countdown stay invisible and no loan row is added.
			assertEquals(View.INVISIBLE, home.findViewById(R.id.circleBar).getVisibility());
			assertEquals(View.INVISIBLE, home.findViewById(R.id.timeBtn).getVisibility());
			assertEquals(0, ((ViewGroup) home.findViewById(R.id.loanList)).getChildCount());
		}
	}

	@Test
	public void menuOpensEachPage() {
		launch();
		// leftButton opens the sliding menu, and each entry below must both swap the page and
		// close the menu.
		click(R.id.leftButton);
		assertTrue(home.getSlidingMenu().isMenuShowing());
		// entries, pages and titles are parallel arrays: entry i must show page i with title i.
		// homeBtn comes last so the run ends on the starting page.
		int[] entries = { R.id.propertyBtn, R.id.couponBtn, R.id.moreBtn, R.id.helpBtn, R.id.settingBtn, R.id.homeBtn };
		Class<?>[] pages = { MyPropertyFragment.class, FinancePlanFragment.class, MoreFragment.class, HelpFragment.class,
				SettingFragment.class, HomePageFragment.class };
		String[] titles = { "我的资产", "理财金计划", "更多", "帮助中心", "设置", "新富金融" };
		for (int i = 0; i < entries.length; i++) {
			click(entries[i]);
			assertEquals(pages[i], page().getClass());
			assertEquals(titles[i], ((TextView) home.findViewById(R.id.title)).getText());
			assertFalse(home.getSlidingMenu().isMenuShowing());
		}
	}

	@Test
	public void propertyPageAsksToLogInThenOpensItsScreens() {
		launch();
		click(R.id.propertyBtn);
		// While logged out, the property page offers a login button that opens the login screen.
		opens(R.id.loginBtn, com.belravik.mirenor.activity.login.LoginActivity.class);

		logIn("alice");
		// Pausing and resuming makes the page read the login state written just above without a
		// relaunch.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = (WebView) home.findViewById(R.id.webView);
		assertEquals(ApiUrls.ASSET_STATS_WEB_URL, ((ShadowWebView) shadowOf(web)).getLastLoadedUrl());
		// Hands the WebView client a link as if the page had navigated to it, then checks that the
		// account screen opens with that URL.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiUrls.HTTPS_BASE + "/acount/acountInfo");
		shadowOf(Looper.getMainLooper()).idle();
		Intent account = shadowOf(home).getNextStartedActivity();
		assertEquals(com.belravik.mirenor.activity.html5.HTML5AcountInfoActivity.class.getName(), account.getComponent().getClassName());
		assertEquals(ApiUrls.HTTPS_BASE + "/acount/acountInfo", account.getStringExtra("url"));
		opens(R.id.myBorrowBtn, com.belravik.mirenor.activity.html5.HTML5MyBorrowActivity.class);
		opens(R.id.recommendBtn, com.belravik.mirenor.activity.html5.HTML5RecommendActivity.class);
		opens(R.id.myCardBtn, com.belravik.mirenor.activity.bankcard.ShowMyCardActivity.class);
		// Withdraw first shows a progress dialog while it asks the server, and the test waits
		// until that dialog closes.
		click(R.id.withdrawBtn);
		Dialog asking = ShadowDialog.getLatestDialog();
		assertTrue(asking instanceof ProgressDialog);
		TestSupport.waitFor(() -> !asking.isShowing());
	}

	@Test
	public void mainActivityListensForTheScreenTurningOnWhileItLives() {
		// MainActivity passes through the launch helper because it is a HomePageFragmentActivity
		// subclass.
		launch(MainActivity.class);
		assertTrue(screenOnReceiverRegistered());
		// After a full teardown the receiver must be gone, which ties its registration to the
		// screen's life. close then skips this screen as already destroyed.
		controller.pause().stop().destroy();
		assertFalse(screenOnReceiverRegistered());
	}

	/**
	 * True when any registered receiver is a DataService whose filter has ACTION_SCREEN_ON; all
	 * other receivers and actions are ignored.
	 */
	private static boolean screenOnReceiverRegistered() {
		boolean found = false;
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			// The |= keeps a match once found, so the loop simply scans every receiver.
			found |= w.broadcastReceiver instanceof DataService && w.intentFilter.hasAction(Intent.ACTION_SCREEN_ON);
		}
		return found;
	}

	@Test
	public void theCountdownRunsOnTheLatestTimes() {
		launch();
		TestSupport.waitFor(() -> ((ViewGroup) home.findViewById(R.id.loanList)).getChildCount() == 4);
		HomePageTimeButton button = (HomePageTimeButton) home.findViewById(R.id.timeBtn);
		TextView shown = (TextView) home.findViewById(R.id.countDownTimer);
		// Taking the middle argument as milliseconds, 5000 leaves 4 s after one idled second, so
		// the text starts with 00:00:0.
		button.setState(1, 5000, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shown.getText().toString().startsWith("00:00:0"));
		// 7,200,000 ms is 2 h, so one second later 1:59:59 remains and the text starts 01:59:5
		// only if this call replaced the earlier countdown.
		button.setState(1, 7_200_000, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shown.getText().toString(), shown.getText().toString().startsWith("01:59:5"));
	}

	@Test
	public void financeMoreAndHelpPagesOpenTheirScreens() {
		launch();
		// Each menu click swaps the page first, so the buttons looked up next belong to that page.
		click(R.id.couponBtn);
		opens(R.id.noInvestBtn, com.belravik.mirenor.activity.html5.HTML5NoInvestActivity.class);
		opens(R.id.investBtn, com.belravik.mirenor.activity.html5.HTML5InvestActivity.class);
		click(R.id.moreBtn);
		opens(R.id.feedbackBtn, FeedbackActivity.class);
		assertEquals(ApiUrls.HTTPS_BASE + "/help/about",
				opens(R.id.aboutBtn, com.belravik.mirenor.activity.html5.HTML5AboutUsActivity.class).getStringExtra("url"));
		click(R.id.helpBtn);
		Intent help = opens(R.id.helpSafetyBtn, com.belravik.mirenor.activity.html5.HTML5HelpCommonActivity.class);
		assertEquals(ApiUrls.HELP_SAFETY_URL, help.getStringExtra("url"));
		assertEquals("安全保障", help.getStringExtra("title"));
	}

	@Test
	public void settingsPageOpensItsScreens() {
		logIn("alice");
		SharedPrefs.putBoolean(app, PrefKeys.HAS_BANK_CARD, true);
		launch();
		click(R.id.settingBtn);
		opens(R.id.avatarBtn, AvatarActivity.class);
		// loginPwdBtn sends flag 0 and tradePwdBtn sends flag 1, and the -1 default would reveal a
		// missing extra.
		assertEquals(0, opens(R.id.loginPwdBtn, ReSetPassWordActivity.class).getIntExtra("flag", -1));
		assertEquals(1, opens(R.id.tradePwdBtn, ReSetPassWordActivity.class).getIntExtra("flag", -1));
		assertEquals("other", opens(R.id.certBtn,
				com.belravik.mirenor.activity.login.CertificationActivity.class).getStringExtra("source"));
		// hasBankCard mirrors the preference set to true before launch.
		assertTrue(opens(R.id.bindCardBtn, com.belravik.mirenor.activity.bankcard.BindMyCardActivity.class)
				.getBooleanExtra("hasBankCard", false));
		// The same gestureBox is clicked twice. The first click opens gesture creation with
		// isRegister 2 and the second opens the unlock screen with closeGesture true, so the first
		// click changes what the second one opens.
		assertEquals(2, opens(R.id.gestureBox,
				com.belravik.mirenor.common.util.lock.pattern.CreateGesturePasswordActivity.class).getIntExtra("isRegister", 0));
		assertTrue(opens(R.id.gestureBox,
				com.belravik.mirenor.common.util.lock.pattern.UnlockGesturePasswordActivity.class).getBooleanExtra("closeGesture", false));
	}

	@Test
	public void logoutFromSettingsEmptiesTheMenuAndGoesHome() {
		logIn("alice");
		launch();
		assertEquals("alice", ((TextView) home.findViewById(R.id.userName)).getText());
		assertEquals(View.GONE, home.findViewById(R.id.loginBtn).getVisibility());
		click(R.id.settingBtn);
		// Logout is checked by its effects: the menu's name clears, the login button returns, the
		// preference turns false and the page goes back home.
		click(R.id.logoutBtn);
		assertEquals("", ((TextView) home.findViewById(R.id.userName)).getText());
		assertEquals(View.VISIBLE, home.findViewById(R.id.loginBtn).getVisibility());
		// The default is true so that a missing key would fail the check.
		assertFalse(SharedPrefs.getBoolean(app, PrefKeys.USER_IS_LOGIN, true));
		assertEquals(HomePageFragment.class, page().getClass());
	}

	@Test
	public void backTwiceExits() {
		launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows the toast and leaves the screen running.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		SecurityManager before = System.getSecurityManager();
		// A security manager that allows everything except exit turns System.exit into an
		// exception the test can catch.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			fail("no exit");
		} catch (SecurityException e) {
			// The second press is expected to exit with status 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
			// exitPending is static and outlives this activity, so clearing it keeps the next
			// test's first back press from exiting.
			HomePageFragmentActivity.exitPending = false;
		}
		// The screen is finishing too, which means finish ran before the exit call threw.
		assertTrue(home.isFinishing());
	}

	@Test
	public void firstRunOverlayGoesAwayForGood() {
		launch();
		// The overlay is a sibling of the content view, so two children mean it is showing.
		ViewGroup parent = (ViewGroup) home.findViewById(R.id.my_content_view).getParent();
		assertEquals(2, parent.getChildCount());
		// Tapping the overlay removes it.
		parent.getChildAt(1).performClick();
		assertEquals(1, parent.getChildCount());
		// close destroys this screen, so the fresh launch must come up without the overlay; the
		// dismissal therefore has to be stored somewhere that outlives the screen.
		close();
		launch();
		assertEquals(1, ((ViewGroup) home.findViewById(R.id.my_content_view).getParent()).getChildCount());
	}
}
