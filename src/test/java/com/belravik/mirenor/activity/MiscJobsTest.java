/*
 * Robolectric tests drive a set of the app's screens against the test server from
 * TestSupport.server(), whose State the tests both arrange and check directly. Most tests first
 * call logIn, so every screen finds a logged-in user in SharedPrefs. Asynchronous effects such as
 * Volley responses, server-side flags and images are awaited with TestSupport.waitFor rather than
 * assumed. Tests that check Volley's NetworkDispatcher threads take a snapshot before opening a
 * screen, so that only the threads that screen started must end once it is destroyed.
 */
package com.belravik.mirenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.belravik.mirenor.R;
import com.belravik.mirenor.TestSupport;
import com.belravik.mirenor.activity.html5.HTML5MyMessgeActivity;
import com.belravik.mirenor.api.ApiUrls;
import com.belravik.mirenor.common.util.PrefKeys;
import com.belravik.mirenor.common.util.SharedPrefs;
import com.belravik.mirenor.view.NumberProgressBar;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.server.State;

/** My messages, message detail, feedback, avatar, share, zoom, push, project detail and test web. */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

	/**
	 * Robolectric's application context, used by every helper; the SharedPrefs values written
	 * through it are the ones the screens read at startup.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** A signed-up user whose login the app holds, as the login screen leaves it. */
	private State.User logIn(String name) {
		// The phone number is "139" plus eight digits. The remainder is taken before Math.abs, so
		// it lies in (-100000000, 100000000) and never overflows, and %08d pads it to exactly
		// eight digits, giving 11 characters. Two names whose hashes leave equal remainders would
		// get the same number.
		State.User u = TestSupport.server().state().createUser(name,
				String.format("139%08d", Math.abs(name.hashCode() % 100000000)), "pw123456");
		// The token is set on the server user before it is stored in prefs, so requests the app
		// signs with the stored token match the server's copy.
		u.token = "token-" + name;
		// The login flag, user id and token are written together; screens that check the login
		// state need all three.
		SharedPrefs.putBoolean(app, PrefKeys.USER_IS_LOGIN, true);
		SharedPrefs.putString(app, PrefKeys.USER_ID, u.userId);
		SharedPrefs.putString(app, PrefKeys.USER_TOKEN, u.token);
		return u;
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so the returned
		// screen has its views and has sent its first requests.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void idle() {
		// Runs the tasks queued on the main looper, such as work that the push dispatch posts,
		// before the test reads their results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Volley's request threads now running. */
	private static Set<Thread> requestThreads() {
		// Each live thread is a key of getAllStackTraces; only Volley dispatcher threads that are
		// still alive are kept, so snapshots taken before and after can be compared.
		Set<Thread> running = new HashSet<>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof NetworkDispatcher && t.isAlive()) {
				running.add(t);
			}
		}
		return running;
	}

	/** The request threads that the screen started after before was taken end when it is destroyed. */
	private static void destroyEndsItsRequestThreads(ActivityController<?> screen, Set<Thread> before) {
		Set<Thread> started = requestThreads();
		// Removing the earlier snapshot leaves only the threads started since. The next assertion
		// requires at least one, so the wait below cannot pass merely because there was nothing to
		// wait for.
		started.removeAll(before);
		assertFalse(started.isEmpty());
		// The screen is taken out through pause, stop and destroy in order, as when the user
		// leaves it; destroying it must end its dispatcher threads.
		screen.pause().stop().destroy();
		// The dispatchers stop asynchronously, so the test polls until every collected thread has
		// died.
		TestSupport.waitFor(() -> started.stream().noneMatch(Thread::isAlive));
	}

	@Test
	public void myMessagesFromHomeListTheServersMailsAndATapMarksOneAndClearsTheDot() {
		// A new server user gets one mail; the list below is expected to show exactly that mail,
		// titled 注册成功.
		State.User u = logIn("mailuser");
		ActivityController<HomePageFragmentActivity> homeScreen = Robolectric.buildActivity(HomePageFragmentActivity.class).setup();
		HomePageFragmentActivity home = homeScreen.get();
		// Home fetches the unread count after setup; waiting for the red dot makes sure that count
		// has arrived before the test navigates away.
		TestSupport.waitFor(() -> home.redDot.getVisibility() == View.VISIBLE);
		home.findViewById(R.id.rightButton).performClick();
		// Home is paused and stopped as it would be when covered. Its own request threads already
		// exist when the snapshot is taken on the next line, so they are not counted as the
		// message screen's threads.
		homeScreen.pause().stop();
		Set<Thread> before = requestThreads();
		ActivityController<MyMessageActivity> messages = Robolectric.buildActivity(MyMessageActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		MyMessageActivity screen = messages.get();
		// listView is a pull-to-refresh wrapper; rows and clicks go through the ListView it holds.
		ListView list = screen.listView.getRefreshableView();
		// The adapter exists only once the server's mail list has arrived, so both its presence
		// and its size of 1 are awaited.
		TestSupport.waitFor(() -> screen.adapter != null && screen.adapter.getCount() == 1);
		View row = screen.adapter.getView(0, null, list);
		assertEquals("注册成功", ((TextView) row.findViewById(R.id.MessageTitle)).getText().toString());
		// An unread mail's title is drawn in black.
		assertEquals(screen.getResources().getColor(R.color.black),
				((TextView) row.findViewById(R.id.MessageTitle)).getCurrentTextColor());

		// Clicking position 1 selects the first mail, adapter row 0, as the checks against
		// u.mails.get(0) that follow show.
		list.performItemClick(row, 1, 1);
		Intent mail = shadowOf(screen).getNextStartedActivity();
		assertEquals(HTML5MyMessgeActivity.class.getName(), mail.getComponent().getClassName());
		assertEquals(u.mails.get(0).id, mail.getStringExtra("mailIds"));
		assertEquals(u.mails.get(0).content, mail.getStringExtra("mailContent"));
		// The tap also sends a mark-read request; the server-side read flag becomes true once that
		// request has been handled.
		TestSupport.waitFor(() -> u.mails.get(0).read);
		// Building the row again with a null convertView reflects the adapter's updated data: the
		// read mail's title turns text_gray.
		row = screen.adapter.getView(0, null, list);
		assertEquals(screen.getResources().getColor(R.color.text_gray),
				((TextView) row.findViewById(R.id.MessageTitle)).getCurrentTextColor());

		destroyEndsItsRequestThreads(messages, before);
		// Home comes back through restart and resume, which fetches the unread count again; with
		// the mail read, the dot hides.
		homeScreen.restart().resume();
		TestSupport.waitFor(() -> home.redDot.getVisibility() == View.GONE);
		// The default -1 tells a missing count apart from the stored 0.
		assertEquals(0, SharedPrefs.getInt(app, PrefKeys.UNREAD_MSG_COUNT, -1));
		homeScreen.pause().stop().destroy();
	}

	@Test
	public void messageDetailShowsTheMailAndMarksItRead_noMailsSaysSo() {
		State.User u = logIn("detailuser");
		// get(0) relies on the single mail that every new user gets.
		State.Mail m = u.mails.get(0);
		Set<Thread> before = requestThreads();
		// The detail screen is opened directly with the same extras the message list passes,
		// without going through the list.
		ActivityController<MessageDetailActivity> detailScreen = Robolectric.buildActivity(MessageDetailActivity.class,
				new Intent().putExtra("mailContent", m.content).putExtra("mailIds", m.id)).setup();
		assertEquals(m.content, ((TextView) detailScreen.get().findViewById(R.id.content)).getText().toString());
		TestSupport.waitFor(() -> m.read);
		destroyEndsItsRequestThreads(detailScreen, before);

		// With the user's mails cleared on the server, the list request returns nothing and the
		// screen answers with a toast.
		u.mails.clear();
		open(MyMessageActivity.class, new Intent());
		TestSupport.waitFor(() -> "暂无消息!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void feedbackIsStoredOnTheServer() {
		State.User u = logIn("feeduser");
		FeedbackActivity screen = open(FeedbackActivity.class, new Intent());
		((EditText) screen.findViewById(R.id.feedText)).setText("希望增加更多理财产品");
		screen.findViewById(R.id.submit).performClick();
		// The screen finishes only after the server has accepted the submission, so the stored
		// feedback can be read once it is finishing.
		TestSupport.waitFor(screen::isFinishing);
		List<State.Feedback> stored = TestSupport.server().state().feedback();
		// Other tests add feedback to the same server state, so the entry is taken from the end of
		// the list.
		State.Feedback last = stored.get(stored.size() - 1);
		assertEquals(u.userId, last.userId);
		assertEquals("希望增加更多理财产品", last.content);
	}

	@Test
	public void emptyFeedbackIsRefused() {
		logIn("emptyfeed");
		int before = TestSupport.server().state().feedback().size();
		FeedbackActivity screen = open(FeedbackActivity.class, new Intent());
		screen.findViewById(R.id.submit).performClick();
		assertEquals("请输入您的意见内容", ShadowToast.getTextOfLatestToast());
		// A null queue shows that the empty text is refused before any request queue is created.
		assertNull(screen.requestQueue);
		assertEquals(before, TestSupport.server().state().feedback().size());
	}

	@Test
	public void avatarFromTheAlbumIsCroppedUploadedAndShown() throws Exception {
		State.User u = logIn("faceuser");
		AvatarActivity screen = open(AvatarActivity.class, new Intent());
		// The album button starts a picker for a result; its intent is taken and answered with a
		// content URI.
		screen.findViewById(R.id.album).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		// After a picked image comes back, the screen starts the crop action on it.
		Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// A crop app that hands back no picture leaves the avatar as it is.
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("outputX", 300));
		assertTrue(u.face.isEmpty());

		// The crop result: a small picture, written as a PNG file and read back.
		File png = new File(app.getCacheDir(), "crop-result.png");
		// A 20 by 20 bitmap is written as a PNG and decoded again, so the crop result passed back
		// is a real decoded Bitmap.
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Bitmap cropped = BitmapFactory.decodeFile(png.getPath());
		// The cropped picture travels in the "data" extra of the crop result.
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		// Both sides of the upload are awaited: the server's face path and the prefs URL built
		// from HTTP_BASE, "/" and that path.
		TestSupport.waitFor(() -> !u.face.isEmpty()
				&& SharedPrefs.getString(app, PrefKeys.USER_FACE).equals(ApiUrls.HTTP_BASE + "/" + u.face));
		byte[] stored = TestSupport.server().state().avatar(u.userId);
		assertEquals(0xFF, stored[0] & 0xFF); // a JPEG
		ImageView avatar = (ImageView) screen.findViewById(R.id.avatar_img);
		// A width of 20 shows that the cropped bitmap itself is what is displayed.
		TestSupport.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 20);
	}

	@Test
	public void shareShowsTheUsersCodeAndQrAndSharesTheInviteLink() {
		State.User u = logIn("shareuser");
		// The screen takes the page URL and its title from the extras.
		SocialShareActivity screen = open(SocialShareActivity.class,
				new Intent().putExtra("url", ApiUrls.HTTPS_BASE + "/invite/inviteFriend").putExtra("title", "推荐好友"));
		// shareUrl is set only when the server's share info arrives, so the other checks wait for
		// it.
		TestSupport.waitFor(() -> screen.shareUrl != null);
		assertEquals("shareuser", screen.userNameView.getText().toString());
		assertEquals("推荐码：" + u.tjCode, screen.referralCodeView.getText().toString());
		// The invite link ends with the user's referral code.
		assertTrue(screen.shareUrl.endsWith(u.tjCode));
		// The QR image is loaded after the share info and is 240 pixels wide.
		TestSupport.waitFor(() -> screen.qrImage.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) screen.qrImage.getDrawable()).getBitmap().getWidth() == 240);

		screen.findViewById(R.id.share_circle).performClick();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void zoomShowsAnImageFromTheServerWithASpinnerWhileItLoads() throws Exception {
		State.User u = logIn("zoomuser");
		// The server makes the user's QR image on the first share-info request.
		new URL(ApiUrls.INVITE_FRIEND_ALT_URL + "?userId=" + u.userId + "&token=" + u.token).openStream().close();
		ZoomActivity screen = open(ZoomActivity.class,
				new Intent().putExtra("imgurl", ApiUrls.HTTP_BASE + "/qrcode/" + u.userId + ".png"));
		View spinner = screen.findViewById(R.id.progress_layout);
		// The spinner is visible immediately after setup, before the image has loaded.
		assertEquals(View.VISIBLE, spinner.getVisibility());
		ImageView photo = (ImageView) screen.findViewById(R.id.zoom_img);
		TestSupport.waitFor(() -> spinner.getVisibility() == View.GONE);
		Drawable shown = photo.getDrawable();
		// The loaded image is the 240-pixel-wide QR that the server made.
		assertEquals(240, ((BitmapDrawable) shown).getBitmap().getWidth());
	}

	@Test
	public void pushMessageIsShownWithTheNotificationLayout() {
		UMessage msg = new UMessage();
		// builder_id is set to 1; the layout check below confirms that the app's custom
		// notification layout was used for it.
		msg.builder_id = 1;
		msg.ticker = "新消息";
		msg.title = "充值到账";
		msg.text = "您的充值100元已到账";
		PushAgent.getInstance(app).dispatch(msg);
		// The notification is posted through the main looper, so queued tasks are run before the
		// notification manager is read.
		idle();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(R.layout.notification_view, shown.contentView.getLayoutId());
		// apply inflates the RemoteViews into real views, so the texts set on them can be read
		// back.
		View view = shown.contentView.apply(app, null);
		assertEquals("充值到账", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
		assertEquals("您的充值100元已到账", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());
		assertEquals("新消息", shown.tickerText.toString());
	}

	@Test
	public void projectDetailAndTestWebShowWhatTheirCodeSets() {
		ProjectDetailActivity project = open(ProjectDetailActivity.class, new Intent());
		// The progress value 80 is set by the screen's own code, not taken from the server.
		assertEquals(80, ((NumberProgressBar) project.findViewById(R.id.numberbar1)).getProgress());

		TestWebActivity web = open(TestWebActivity.class, new Intent());
		WebView view = (WebView) web.findViewById(R.id.webView);
		assertEquals("https://m.webportal.example", shadowOf(view).getLastLoadedUrl());
		assertNotNull(shadowOf(view).getWebViewClient());
		// The client must take over the link, returning true, and load it into the same view,
		// which then reports it as the last URL loaded.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://m.webportal.example/a"));
		assertEquals("https://m.webportal.example/a", shadowOf(view).getLastLoadedUrl());
	}
}
