package com.belravik.mirenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in its host (run by `mvn test -Pstart`, not by the tests): starts the stand-in
 * server, launches the manifest's launcher activity the way Android does and follows the screens
 * the app opens by itself, printing each with its visible texts and saving a PNG of it under
 * target/start where Robolectric's native graphics run. On the guide it plays the new user (pages
 * to the end and taps), then launches the app a second time.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	private int screens;
	private Dialog shownDialog;
	private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

	@Test
	public void start() throws Exception {
		TestSupport.server();
		for (int launch = 1; launch <= 2; launch++) {
			System.out.println("\n#### launch " + launch);
			for (ActivityController<? extends Activity> controller : opened) {
				controller.pause().stop().destroy();
			}
			opened.clear();
			Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Activity activity = open(intent);
			while (activity != null) {
				Object next = waitForNext();
				if (next instanceof Dialog) {
					shownDialog = (Dialog) next;
					show(shownDialog.getWindow().getDecorView(), "dialog");
					break;
				}
				if (next == null && activity.getClass().getSimpleName().equals("GuideViewPageActivity")) {
					ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
					pager.setCurrentItem(pager.getAdapter().getCount() - 1);
					System.out.println("(the user pages to the guide's end and taps it)");
					for (int i = 0; i < pager.getChildCount(); i++) {
						if (pager.getChildAt(i).isClickable()) {
							pager.getChildAt(i).performClick();
						}
					}
					next = waitForNext();
				}
				activity = next == null ? null : open((Intent) next);
			}
		}
	}

	/** Opens the screen the intent names and gives it a second to load what it shows. */
	private Activity open(Intent intent) throws Exception {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		opened.add(controller);
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		show(controller.get().getWindow().getDecorView(), controller.get().getClass().getSimpleName());
		return controller.get();
	}

	/** Runs the app for up to 8 s until it opens another screen or a dialog; null if it waits for the user. */
	private Object waitForNext() throws InterruptedException {
		for (int i = 0; i < 160; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
				return dialog;
			}
			Thread.sleep(50);
		}
		return null;
	}

	private void show(View root, String name) {
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== screen " + ++screens + ": " + name);
		printTexts(root);
		if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/start", screens + "-" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			System.out.println("   screenshot " + file);
		} catch (Exception e) {
			System.out.println("   no screenshot: " + e);
		}
	}

	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
