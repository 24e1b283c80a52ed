package com.brilerex.crossroadschurch;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as a user does: LaunchActivity with an intent, then what it asked for. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {

	ActivityController<MainActivity> controller;
	MainActivity main;

	/** Extras as name, value pairs; "data" gives the intent's URI instead. */
	MainActivity start(String... extras) {
		controller = Robolectric.buildActivity(MainActivity.class, launch(extras)).setup();
		main = controller.get();
		idle(400);
		return main;
	}

	/** Starts LaunchActivity and returns the intent of the activity that it started. */
	static Intent launch(String... extras) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i].equals("data")) {
				intent.setData(Uri.parse(extras[i + 1]));
			} else {
				intent.putExtra(extras[i], extras[i + 1]);
			}
		}
		Robolectric.buildActivity(LaunchActivity.class, intent).create();
		return nextStarted();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app().getPackageManager()).installPackage(info);
	}

	/** The intent of the next activity started outside the app, or null. */
	static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	Fragment page() {
		return main.getSupportFragmentManager().findFragmentById(R.id.pageContainer);
	}

	/** The view on screen that shows this text, or null. */
	TextView text(String text) {
		return find(main.getWindow().getDecorView(), text);
	}

	static TextView find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the tile or button that holds this label. */
	void tap(String label) {
		((View) text(label).getParent()).performClick();
		idle(0);
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle(0);
	}

	/** A finger down at x, y in the window, moved by dx and dy, then lifted. */
	void drag(int x, int y, int dx, int dy) {
		View window = main.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 4; step++) {
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE,
					x + dx * step / 4, y + dy * step / 4, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		idle(0);
	}

	/** Drags from the middle of the view that shows this text, scrolled on screen first. */
	void drag(String from, int dx, int dy) {
		View view = text(from);
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		idle(0);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		drag(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, dx, dy);
	}
}
