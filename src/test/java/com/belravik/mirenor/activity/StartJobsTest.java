/*
 * Tests the launch path through LoadActivity, which asks the server for the latest version, may
 * offer an update, then goes on to the guide on a first launch or to home. launch sets the
 * server's version before building the activity. getNextStartedActivity consumes each Intent, so
 * waitForStart drains them into the started list, newest first, and find searches that list by
 * action or by class-name suffix. The @After method puts the server back to version "1.0" for
 * later tests.
 */
package com.belravik.mirenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.android.volley.NoConnectionError;
import com.belravik.mirenor.R;
import com.belravik.mirenor.TestSupport;
import com.belravik.mirenor.app.UpdateService;
import com.belravik.mirenor.common.crash.CrashHandler;
import com.belravik.mirenor.common.util.BitmapUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** The start: splash, version check and update, guide, home. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	/**
	 * Kept across calls so an Intent drained while waiting for another can still be found later; a
	 * test clears it between launches.
	 */
	private final List<Intent> started = new ArrayList<>();

	private LoadActivity launch(String latestVersion, boolean forced) {
		TestSupport.server().state().setLatestVersion(latestVersion, forced);
		return Robolectric.buildActivity(LoadActivity.class).setup().get();
	}

	/** Waits until the app starts an activity of the given class (or with the given action). */
	private Intent waitForStart(String classOrAction) {
		TestSupport.waitFor(() -> {
			// Every queued Intent is drained on each poll; inserting at index 0 keeps the newest
			// first, so find returns the latest match.
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				started.add(0, i);
			}
			return find(classOrAction) != null;
		});
		return find(classOrAction);
	}

	private Intent find(String classOrAction) {
		for (Intent i : started) {
			if (classOrAction.equals(i.getAction()) || i.getComponent() != null
					&& i.getComponent().getClassName().endsWith("." + classOrAction)) {
				return i;
			}
		}
		return null;
	}

	private AlertDialog waitForDialog() {
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@After
	public void serverBackToCurrentVersion() {
		// The server state outlives a test, so a newer or forced version set here would otherwise
		// change later launches.
		TestSupport.server().state().setLatestVersion("1.0", false);
	}

	@Test
	public void firstLaunchShowsGuideWhoseStartOpensHomeAndSecondLaunchGoesHome() {
		launch("1.0", false);
		Intent guide = waitForStart("GuideViewPageActivity");
		GuideViewPageActivity guideActivity = Robolectric.buildActivity(GuideViewPageActivity.class, guide).setup().get();
		ViewPager pager = (ViewPager) guideActivity.findViewById(R.id.viewpager);
		// After moving to item 3, every clickable child of the pager is clicked, so the start
		// control on the page is reached.
		pager.setCurrentItem(3);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).isClickable()) {
				pager.getChildAt(i).performClick();
			}
		}
		assertTrue(guideActivity.isFinishing());
		waitForStart("HomePageFragmentActivity");
		// The default true means that false can only come from the guide having stored it.
		assertFalse(guideActivity.getSharedPreferences("GuideOpen", Context.MODE_PRIVATE).getBoolean("USERISLOGIN", true));

		// Clearing the collected Intents makes the check below see only the second launch.
		started.clear();
		launch("1.0", false);
		waitForStart("HomePageFragmentActivity");
		assertNull(find("GuideViewPageActivity"));
	}

	@Test
	public void newerVersionOffersUpdateAndConfirmingDownloadsTheApk() {
		// "1.1" is newer than the running "1.0", so an optional update is offered.
		LoadActivity activity = launch("1.1", false);
		AlertDialog dialog = waitForDialog();
		assertEquals("发现新版本1.1，是否更新？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		File apk = new File(BitmapUtil.CACHE_DIR, UpdateService.APK_FILE_NAME);
		// Deleting the file first means a non-zero length can only come from this download.
		apk.delete();
		// The service is built and started with the Intent the dialog produced, which downloads
		// the APK.
		Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
		Intent install = waitForStart(Intent.ACTION_VIEW);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(apk.length() > 0);
		// After handing off the install, launch goes on to the guide with the dialog closed.
		waitForStart("GuideViewPageActivity");
		assertFalse(activity.updateDialog.isShowing());
		// Restarted by the system after its process was killed, the service gets no intent: it stops.
		UpdateService restarted = Robolectric.buildService(UpdateService.class).create().get();
		// A null Intent with a new start id is what the system sends on a restart.
		restarted.onStartCommand(null, 0, 2);
		assertTrue(shadowOf(restarted).isStoppedBySelf());
	}

	@Test
	public void cancellingTheUpdateGoesOn() {
		launch("1.1", false);
		waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitForStart("GuideViewPageActivity");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void forcedUpdateOnlyOffersTheDownload() {
		launch("2.0", true);
		AlertDialog dialog = waitForDialog();
		// The cancel button is hidden for a forced update.
		assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent view = waitForStart(Intent.ACTION_VIEW);
		// A forced update opens the download URL in a view Intent.
		assertTrue(view.getDataString().endsWith("/download/mirenor-2.0.apk"));
		assertEquals("当前版本已停止使用，请更新到2.0版", ShadowToast.getTextOfLatestToast());
		assertNull(find("GuideViewPageActivity"));
	}

	@Test
	public void unreachableServerGoesOn() {
		LoadActivity activity = launch("1.0", false);
		// Cancelling first keeps the real response from arriving; the delivered NoConnectionError
		// then stands for an unreachable server, and launch still goes on.
		activity.updateRequest.cancel();
		activity.updateRequest.deliverError(new NoConnectionError());
		waitForStart("GuideViewPageActivity");
	}

	@Test
	public void anUncaughtCrashIsLoggedThenHandedOn() {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// The app installs CrashHandler as the default handler.
		assertTrue(handler instanceof CrashHandler);
		List<Throwable> handedOn = new ArrayList<>();
		// This recording handler is installed before the new CrashHandler is made and used, so the
		// crash that CrashHandler hands on lands in handedOn.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// System.err is captured with autoflush, so the logged crash text shows up in the buffer
		// the wait polls.
		System.setErr(new PrintStream(log, true));
		try {
			Throwable crash = new IllegalStateException("crash in test");
			new CrashHandler().uncaughtException(Thread.currentThread(), crash);
			TestSupport.waitFor(() -> log.toString().contains("crash in test"));
			assertEquals(crash, handedOn.get(0));
		} finally {
			// Both System.err and the app's handler are restored even if an assertion fails.
			System.setErr(err);
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}
}
