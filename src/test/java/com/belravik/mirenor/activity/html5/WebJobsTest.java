/*
 * Robolectric tests for the app's HTML5 web screens. Before each test, the stored session is set
 * to a server Set-Cookie, and the home screen's handler is put in place. open builds a screen,
 * checks the URL it loaded and the cookie it set, and checks that it cancels on an SSL error.
 * links, go and started then call the screen's WebViewClient directly to stand in for the page's
 * navigations. links takes a flat table of (link, expected outcome) pairs and checks, for each
 * link, whether the client took it and which screen it started, if any. Tests that hit the status
 * check or a login bounce create a server user with logIn first.
 */
package com.belravik.mirenor.activity.html5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.belravik.mirenor.R;
import com.belravik.mirenor.TestSupport;
import com.belravik.mirenor.activity.HomePageFragmentActivity;
import com.belravik.mirenor.activity.SocialShareActivity;
import com.belravik.mirenor.activity.ZoomActivity;
import com.belravik.mirenor.activity.login.CertificationActivity;
import com.belravik.mirenor.activity.login.LoginActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.app.MireNorApp;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.State;

/**
 * The web screens: each opens as its opener starts it, loads its page with the session cookie,
 * and routes the links its page would navigate to. Robolectric's WebView fetches nothing, so the
 * page's navigations are handed to the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

	/**
	 * B is the base for all page links; RECHARGE is the link whose handling runs the certification
	 * status check.
	 */
	private static final String B = ApiUrls.HTTPS_BASE;
	private static final String RECHARGE = B + "/user/llpay/authPay/recharge/rechargeIndex";
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The screen and WebView currently under test; open replaces both, and the helpers below
	 * always act on them.
	 */
	private Activity screen;
	private WebView web;

	@Before
	public void loggedInSession() {
		// Cookies are cleared so the cookie check in open sees only what the screen itself set.
		CookieManager.getInstance().removeAllCookies(null);
		// As the login request leaves it: the server's Set-Cookie.
		SharedPrefs.putString(app, PrefKeys.USER_SESSION_STRING, "JSESSIONID=S1; Path=/; HttpOnly");
		// startTime is reset both before and after each test, so no test sees a value left by
		// another.
		MireNorApp.startTime = 0;
		// The home screen is open below the web screens.
		HomePageFragmentActivity.uiHandler = new Handler(Looper.getMainLooper());
	}

	@After
	public void leaveNoState() {
		MireNorApp.startTime = 0;
		HomePageFragmentActivity.uiHandler = null;
	}

	/**
	 * Creates a server user without real-name data, so the user is uncertified, and marks the app
	 * as logged in as that user.
	 */
	private State.User logIn(String name, boolean rightToken) {
		State.User u = TestSupport.server().state().createUser(name,
				String.format("137%08d", Math.abs(name.hashCode() % 100000000)), "pw123456");
		u.token = "token-" + name;
		SharedPrefs.putBoolean(app, PrefKeys.USER_IS_LOGIN, true);
		SharedPrefs.putString(app, PrefKeys.USER_ID, u.userId);
		// With rightToken false, the stored token is "stale", which the server refuses;
		// refusedSessionLogsTheUserInAgain relies on this.
		SharedPrefs.putString(app, PrefKeys.USER_TOKEN, rightToken ? u.token : "stale");
		return u;
	}

	/**
	 * Builds the intent most openers build: the screen class with the page in the "url" extra.
	 */
	private Intent with(Class<?> screen, String url) {
		return new Intent(app, screen).putExtra("url", url);
	}

	/** Opens the screen; it must load url with the stored session as its cookie. */
	private Activity open(Class<? extends Activity> cls, Intent intent, String url) {
		screen = Robolectric.buildActivity(cls, intent).setup().get();
		View v = screen.findViewById(R.id.webView);
		// Some screens lay out a plain WebView under this id and others a PullToRefreshWebView;
		// for the latter, the WebView inside it is used.
		web = v instanceof WebView ? (WebView) v : ((PullToRefreshWebView) v).getRefreshableView();
		// The load must already have happened during setup(), before any looper idle.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// getCookie returns only name=value pairs, so the stored Path and HttpOnly attributes do
		// not appear here.
		assertEquals("JSESSIONID=S1", CookieManager.getInstance().getCookie(B));
		// A certificate the WebView doesn't trust stops the page: the session is never sent over it.
		boolean[] cancelled = new boolean[1];
		// The handler records a cancel() call; the error argument is null because the screens are
		// only expected to cancel, not inspect it.
		shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		// The class name is the failure message, so a screen that lets the load go on is named in
		// the failure.
		assertTrue(cls.getSimpleName(), cancelled[0]);
		return screen;
	}

	/**
	 * Each pair: a link the page navigates to, then what follows: the screen it opens (with the
	 * link as its url, unless the class is HomePageFragmentActivity), true when the screen keeps
	 * the page where it is, false when the link loads in place.
	 */
	private Intent links(Object... table) {
		Intent next = null;
		// The table is walked in steps of two, so it must hold whole pairs; the last pair's
		// started intent is returned so callers can check its extras.
		for (int i = 0; i < table.length; i += 2) {
			String link = (String) table[i];
			boolean taken = go(link);
			// Idling runs whatever the client posted, so a screen started from a posted task is
			// recorded before the check.
			idle();
			// getNextStartedActivity consumes the intent, so each pair sees only what its own link
			// started.
			next = shadowOf(screen).getNextStartedActivity();
			if (table[i + 1] instanceof Class) {
				assertTrue(link, taken);
				assertEquals(link, ((Class<?>) table[i + 1]).getName(), next.getComponent().getClassName());
				// Going home passes no url, so the url check is skipped only for the home screen.
				if (table[i + 1] != HomePageFragmentActivity.class) {
					assertEquals(link, next.getStringExtra("url"));
				}
			} else {
				// When the expected value is a Boolean, the taken flag must equal it, and the link
				// must start nothing.
				assertEquals(link, table[i + 1], taken);
				assertNull(link, next);
			}
		}
		return next;
	}

	/** The page navigates to link; true when the screen's client takes it. */
	private boolean go(String link) {
		// A true result means the client handled the link itself and the WebView does not load it.
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
	}

	/** The page starts loading url (a redirect or a form's result). */
	private void started(String url) {
		// The favicon is null because only the URL matters to the screens; the idle runs what
		// onPageStarted posted.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		idle();
	}

	private String title() {
		return ((TextView) screen.findViewById(R.id.title)).getText().toString();
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent waitStarted() {
		Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return next[0];
	}

	/** A "充值" entry runs the status check: a user not yet certified is sent to certification. */
	private void rechargeChecksStatus(Runnable tap) {
		// A user named after the screen class is created and is uncertified, so the status check
		// has to send them to certification.
		logIn("web-" + screen.getClass().getSimpleName(), true);
		tap.run();
		// The check waits because the status check is a server call answered after the tap.
		assertEquals(CertificationActivity.class.getName(), waitStarted().getComponent().getClassName());
	}

	/** Pull-up runs the page's loadPage after 2 s; pull-down reloads the screen's page. */
	private void pulls(String loadPage, String page) {
		PullToRefreshWebView ptr = (PullToRefreshWebView) screen.findViewById(R.id.webView);
		// Pulls must work in both directions.
		assertEquals(PullToRefreshBase.Mode.BOTH, ptr.getMode());
		// The screen itself is the pull listener, so its two callbacks are called directly.
		PullToRefreshBase.OnRefreshListener2<WebView> l = (PullToRefreshBase.OnRefreshListener2<WebView>) screen;
		l.onPullUpToRefresh(ptr);
		// The pull-up load is delayed by two seconds, so the looper is advanced by that much
		// before the loaded URL is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(loadPage, shadowOf(web).getLastLoadedUrl());
		// The pull-down reload is checked with no idle, so it must load at once.
		l.onPullDownToRefresh(ptr);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
	}

	// ---- the screens ----

	@Test
	public void helpKeepsItsPage() {
		// The help screen takes its title from the "title" extra.
		open(HTML5HelpCommonActivity.class, with(HTML5HelpCommonActivity.class, ApiUrls.USER_AGREEMENT_URL)
				.putExtra("title", "使用协议"), ApiUrls.USER_AGREEMENT_URL);
		assertEquals("使用协议", title());
		// Other help pages are taken but start nothing, so the screen stays on its page.
		links(B + "/help/privacyagreement", true);
	}

	@Test
	public void moneyPlanOpensItsPlans() {
		open(HTML5InvestActivity.class, with(HTML5InvestActivity.class, B + "/smart/detail"), ApiUrls.SMART_DETAIL_URL);
		// Each plan link opens its own screen with the link as its url; any other link loads in
		// place.
		links(B + "/smart/investIndex/4", HTML5SmartInvestActivity.class, B + "/smart/records/4/1",
				HTML5BuyRecordActivity.class, B + "/smart/transferIndex/4", HTML5InvestTransferActivity.class,
				B + "/smart/withdrawIndex/2", HTML5WithdrawActivity.class, B + "/smart/other", false);
		// The right-hand image opens the description for plan 2, whichever plan the page shows.
		click(R.id.rightimg);
		assertEquals(B + "/smart/descr/2", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
		// The page's alert shows once, as the app's dialog, and the page goes on.
		boolean[] done = new boolean[1];
		// The alert must be handled by the client (true), answered through the JsResult, and shown
		// as the latest app dialog with the same message.
		assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, B, "余额不足", new JsResult(r -> done[0] = true)));
		assertTrue(done[0]);
		assertEquals("余额不足", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void investPageRoutesItsLinks() {
		String url = B + "/borrow/detail/investIndex/9";
		open(HTML5InvestIndexActivity.class, with(HTML5InvestIndexActivity.class, url), url);
		// A success or unknown link loads in place, while the red-bag link opens the coupon
		// screen, and the screen is finishing afterwards.
		links(B + "/invest/success/9", false, B + "/other", false, B + "/coupon/chooseRedBag/9", HTML5CouponActivity.class);
		assertTrue(screen.isFinishing());
		open(HTML5InvestIndexActivity.class, with(HTML5InvestIndexActivity.class, url), url);
		// The home link is taken without starting anything, and the screen finishes.
		links(B + "/", true);
		assertTrue(screen.isFinishing());
		open(HTML5InvestIndexActivity.class, with(HTML5InvestIndexActivity.class, url), url);
		// When a success page starts loading, the title changes to the result title.
		started(B + "/invest/success/9");
		assertEquals("结果", title());
		rechargeChecksStatus(() -> assertTrue(go(RECHARGE)));
	}

	@Test
	public void investRecordTitledByFlagKeepsItsPage() {
		String url = B + "/credit/detail/investRecords/9";
		// A flag extra of 3 gives the credit record title.
		open(HTML5InvestRecordActivity.class, with(HTML5InvestRecordActivity.class, url).putExtra("flag", 3), url);
		assertEquals("债权记录", title());
		links(B + "/other", true);
	}

	@Test
	public void transferOpensThePlanAndShowsItsResult() {
		String url = B + "/smart/transferIndex/4";
		open(HTML5InvestTransferActivity.class, with(HTML5InvestTransferActivity.class, url), url);
		assertEquals("转入月计划", title());
		started(B + "/common/result");
		assertEquals("结果", title());
		// go() is called without links() because the link also finishes the screen; the started
		// intent carries the plan detail url.
		go(B + "/smart/detail");
		idle();
		assertEquals(B + "/smart/detail", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void myBorrowKeepsItsPage() {
		open(HTML5MyBorrowActivity.class, with(HTML5MyBorrowActivity.class, B + "/user/borrow"), B + "/user/borrow");
		links(B + "/other", true);
	}

	@Test
	public void messageLoadsItsMail() {
		// The mail id extra is appended to the mail detail URL to give the page to load.
		open(HTML5MyMessgeActivity.class, new Intent(app, HTML5MyMessgeActivity.class).putExtra("mailIds", "12"),
				ApiUrls.MAIL_DETAIL_URL + "12");
		links(B + "/other", true);
	}

	@Test
	public void noInvestOpensDescriptionAndBuying() {
		open(HTML5NoInvestActivity.class, new Intent(app, HTML5NoInvestActivity.class), ApiUrls.NO_INVEST_URL);
		links(B + "/smart/descr/4", HTML5SmartDescrActivity.class, B + "/smart/investIndex/3",
				HTML5SmartInvestActivity.class, B + "/other", false);
	}

	@Test
	public void projectDataKeepsItsPage() {
		String url = B + "/borrow/detail/params/9";
		open(HTML5ProjectDataActivity.class, with(HTML5ProjectDataActivity.class, url), url);
		links(B + "/other", true);
	}

	@Test
	public void propertyBorrowOpensLoansAndHome() {
		String url = B + "/borrow/index";
		open(HTML5PropertyBorrowtActivity.class, with(HTML5PropertyBorrowtActivity.class, url), url);
		links(B + "/borrow/detail/9", HTML5DetailActivity.class, B + "/borrow/1", HTML5UnderlyingActivity.class,
				B + "/help/helpCenter", false, B + "/", HomePageFragmentActivity.class);
	}

	@Test
	public void recommendOpensShareAndIntroduction() {
		String url = B + "/invite/index";
		open(HTML5RecommendActivity.class, with(HTML5RecommendActivity.class, url), url);
		// The invite link opens sharing with its own title extra.
		assertEquals("推荐好友", links(B + "/invite/inviteFriend", SocialShareActivity.class).getStringExtra("title"));
		links(B + "/invite/recommendIntroduce", HTML5RecommendIntroduceActivity.class, B + "/other", false);
	}

	@Test
	public void recommendIntroductionKeepsItsPage() {
		String url = B + "/invite/recommendIntroduce";
		open(HTML5RecommendIntroduceActivity.class, with(HTML5RecommendIntroduceActivity.class, url), url);
		links(B + "/other", true);
	}

	@Test
	public void planQuestionsOpenBuying() {
		String url = B + "/smart/descr/2";
		open(HTML5SmartDescrActivity.class, with(HTML5SmartDescrActivity.class, url), url);
		links(B + "/smart/investIndex/2", HTML5SmartInvestActivity.class, B + "/other", false);
	}

	@Test
	public void buyingRoutesItsLinks() {
		String url = B + "/smart/investIndex/4";
		open(HTML5SmartInvestActivity.class, with(HTML5SmartInvestActivity.class, url), url);
		assertEquals("理财金计划服务协议书",
				links(B + "/help/goldagreement", HTML5HelpCommonActivity.class).getStringExtra("title"));
		// A success page retitles the screen; after that, the plan link opens the plan screen and
		// finishes this one.
		started(B + "/invest/success");
		assertEquals("结果", title());
		links(B + "/smart/detail", HTML5InvestActivity.class);
		assertTrue(screen.isFinishing());
		open(HTML5SmartInvestActivity.class, with(HTML5SmartInvestActivity.class, url), url);
		// On the buying screen, the status check runs from the title bar's right text instead of a
		// link.
		rechargeChecksStatus(() -> click(R.id.righttext));
	}

	@Test
	public void loansListOpensDetailsAndPulls() {
		open(HTML5UnderlyingActivity.class, new Intent(app, HTML5UnderlyingActivity.class), ApiUrls.BORROW_WEB_URL);
		links(B + "/borrow/detail/9", HTML5DetailActivity.class, B + "/other", false);
		// The pull-up call passes the list path and paging values that the loans page's script
		// expects.
		pulls("javascript: loadPage('/borrow/',57,1,initScheduleCircular)", ApiUrls.BORROW_WEB_URL);
	}

	@Test
	public void withdrawOpensThePlanInsteadOfNavigating() {
		String url = B + "/smart/withdrawIndex/4";
		open(HTML5WithdrawActivity.class, with(HTML5WithdrawActivity.class, url), url);
		links(B + "/smart/detail", HTML5InvestActivity.class, B + "/other", false);
		started(B + "/common/result");
		assertEquals("结果", title());
		// On the result page the back button is hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.leftButton).getVisibility());
	}

	@Test
	public void accountRoutesRechargeWithdrawHomeAndRecords() {
		String url = B + "/acount/acountInfo";
		open(HTML5AcountInfoActivity.class, with(HTML5AcountInfoActivity.class, url), url);
		// The home link opens the home screen; other links load in place.
		links(B + "/", HomePageFragmentActivity.class, B + "/other", false);
		// The right text opens the fund records screen.
		click(R.id.righttext);
		assertEquals(HTML5FundRecordActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		rechargeChecksStatus(() -> assertTrue(go(RECHARGE)));
		// The withdraw service asks the server, which refuses a user not yet certified.
		links(B + "/withdraw/index", true);
		TestSupport.waitFor(() -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void fundRecordLoadsItsLinksAndPulls() {
		open(HTML5FundRecordActivity.class, new Intent(app, HTML5FundRecordActivity.class), ApiUrls.FUND_RECORD_WEB_URL);
		// Paging links of the fund record page load in place.
		links(B + "/user/fundRecord/2/1", false);
		pulls("javascript: loadPage('/user/fundRecord/1/',100,1)", ApiUrls.FUND_RECORD_WEB_URL);
	}

	@Test
	public void creditListOpensDetailsAndPulls() {
		String url = B + "/credit/detail/9";
		open(HTML5CreditDetailActivity.class, with(HTML5CreditDetailActivity.class, url), url);
		// The back button finishes the credit detail screen and opens the credit list, whose
		// intent is reused to open that list next.
		click(R.id.leftButton);
		assertTrue(screen.isFinishing());
		open(HTML5CreditListActivity.class, shadowOf(screen).getNextStartedActivity(), ApiUrls.CREDIT_BORROW_URL);
		links(B + "/borrow/detail/9", HTML5DetailActivity.class, B + "/credit/detail/9", HTML5CreditDetailActivity.class,
				B + "/other", false);
		pulls("javascript: loadPage('/borrow/credit/',100)", ApiUrls.CREDIT_BORROW_URL);
	}

	@Test
	public void buyRecordKeepsItsPageAndPulls() {
		String url = B + "/smart/records/4/1";
		open(HTML5BuyRecordActivity.class, with(HTML5BuyRecordActivity.class, url), url);
		links(B + "/other", true);
		pulls("javascript: loadPage()", url);
	}

	@Test
	public void loanDetailOpensDataRecordsAndInvesting() {
		String url = B + "/borrow/detail/9";
		open(HTML5DetailActivity.class, with(HTML5DetailActivity.class, url), url);
		links(B + "/borrow/detail/params/9", HTML5ProjectDataActivity.class);
		// Invest records open with flag 1, and repayment records with flag 2.
		assertEquals(1, links(B + "/invest/record/9", HTML5InvestRecordActivity.class).getIntExtra("flag", 0));
		assertEquals(2, links(B + "/invest/pay/record/9", HTML5InvestRecordActivity.class).getIntExtra("flag", 0));
		links(B + "/borrow/detail/investIndex/9", HTML5InvestIndexActivity.class, B + "/other", false);
	}

	@Test
	public void creditDetailOpensDataRecordsAndInvesting() {
		String url = B + "/credit/detail/9";
		open(HTML5CreditDetailActivity.class, with(HTML5CreditDetailActivity.class, url), url);
		links(B + "/credit/detail/params/9", HTML5ProjectDataActivity.class);
		// Credit records open with flag 3, and the second repayment record path with flag 2.
		assertEquals(3, links(B + "/credit/detail/investRecords/9", HTML5InvestRecordActivity.class).getIntExtra("flag", 0));
		assertEquals(2, links(B + "/borrow/invest/pay/record2/9", HTML5InvestRecordActivity.class).getIntExtra("flag", 0));
		// The detail link with step=2 opens the investing screen.
		links(B + "/credit/detail/9?step=2", HTML5InvestIndexActivity.class, B + "/other", false);
	}

	@Test
	public void couponRoutesRechargeAndInvestingAndLetsOthersLoad() {
		String url = B + "/coupon/chooseRedBag/9";
		open(HTML5CouponActivity.class, with(HTML5CouponActivity.class, url), url);
		links(B + "/coupon/rule", false);
		click(R.id.leftButton);
		// On the coupon screen, back calls the page's own backUrl() script instead of closing.
		assertEquals("javascript:backUrl()", shadowOf(web).getLastLoadedUrl());
		rechargeChecksStatus(() -> assertTrue(go(RECHARGE)));
		// Choosing a red bag opens investing and finishes the coupon screen.
		links(B + "/borrow/detail/investIndex/9", HTML5InvestIndexActivity.class);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aboutUsOpensItsSectionsTitled() {
		open(HTML5AboutUsActivity.class, with(HTML5AboutUsActivity.class, B + "/help/about"), B + "/help/about");
		assertEquals("团队风采", links(B + "/help/about/team", HTML5AboutUsDetailActivity.class).getStringExtra("title"));
	}

	@Test
	public void aboutUsSectionZoomsItsImages() {
		String url = B + "/help/about/team";
		open(HTML5AboutUsDetailActivity.class, with(HTML5AboutUsDetailActivity.class, url).putExtra("title", "团队风采"), url);
		assertEquals("团队风采", title());
		String img = B + "/static/img/team.png";
		// Any image link the page navigates to opens the zoom screen with the image in the
		// "imgurl" extra.
		go(img);
		Intent zoom = shadowOf(screen).getNextStartedActivity();
		assertEquals(ZoomActivity.class.getName(), zoom.getComponent().getClassName());
		assertEquals(img, zoom.getStringExtra("imgurl"));
		// This image path under the about section is not zoomed and loads in place.
		links(B + "/help/about/acmefin/static/img/a.png", false);
	}

	@Test
	public void resultPageRoutesAsItsPagesStart() {
		String url = B + "/common/result";
		open(HTML5CommonResultActivity.class, with(HTML5CommonResultActivity.class, url), url);
		// On the result page, links are not taken; routing happens when a page starts loading.
		links(B + "/smart/detail", false);
		// When the plan page starts, the investing screen opens.
		started(B + "/smart/detail");
		assertEquals(HTML5InvestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		open(HTML5CommonResultActivity.class, with(HTML5CommonResultActivity.class, url), url);
		// When the account page starts, the account screen opens with that url and the result
		// screen finishes.
		started(B + "/acount/acountInfo");
		assertEquals(B + "/acount/acountInfo", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
		assertTrue(screen.isFinishing());
		open(HTML5CommonResultActivity.class, with(HTML5CommonResultActivity.class, url), url);
		// When the home page starts, the result screen just finishes.
		started(B + "/");
		assertTrue(screen.isFinishing());
	}

	// ---- the login redirect ----

	@Test
	public void bouncedPageGetsANewSessionAndReloads() {
		logIn("web-session", true);
		open(HTML5MyMessgeActivity.class, new Intent(app, HTML5MyMessgeActivity.class).putExtra("mailIds", "12"),
				ApiUrls.MAIL_DETAIL_URL + "12");
		// The page is bounced to the login path, as the server does when it refuses the cookie.
		web.loadUrl(B + "/login");
		started(B + "/login");
		// A new session is fetched in the background, and the wait lasts until the stored session
		// no longer holds S1.
		TestSupport.waitFor(() -> !SharedPrefs.getString(app, PrefKeys.USER_SESSION_STRING).contains("S1"));
		String session = SharedPrefs.getString(app, PrefKeys.USER_SESSION_STRING);
		// The cookie set for B equals the new stored session minus its trailing semicolon, and the
		// original page is reloaded.
		assertEquals(session, CookieManager.getInstance().getCookie(B) + ";");
		assertEquals(ApiUrls.MAIL_DETAIL_URL + "12", shadowOf(web).getLastLoadedUrl());
		// A second bounce at once: the user logs in again.
		started(B + "/login");
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedSessionLogsTheUserInAgain() {
		logIn("web-stale", false);
		open(HTML5MyBorrowActivity.class, with(HTML5MyBorrowActivity.class, B + "/user/borrow"), B + "/user/borrow");
		// With a refused token, the bounce cannot renew the session, so the login screen opens and
		// the stored login flag is cleared.
		started(B + "/login");
		assertEquals(LoginActivity.class.getName(), waitStarted().getComponent().getClassName());
		assertFalse(SharedPrefs.getBoolean(app, PrefKeys.USER_IS_LOGIN, true));
	}
}
