/*
 * Turns launch.* system properties into the name, value pairs that StartedApp.start takes, then
 * walks the window and any showing dialog, drains the started intents and draws the window into a
 * bitmap. No assertions are made; all output goes to standard output and one file.
 */
package com.brilerex.crossroadschurch;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host, as the README says: mvn test -Dtest=LaunchExample, with
 * -Dlaunch.data=URI and -Dlaunch.title, message, url or area for the intent. It prints what is on
 * screen, any dialog and any outside intent, and saves the screen as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample extends StartedApp {

	@Test
	public void launch() throws Exception {
		List<String> extras = new ArrayList<>();
		for (String name : new String[] {"data", "title", "message", "url", "area"}) {
			if (System.getProperty("launch." + name) != null) {
				extras.add(name);
				extras.add(System.getProperty("launch." + name));
			}
		}
		start(extras.toArray(new String[0]));

		System.out.println("== Page: " + page().getClass().getSimpleName());
		printTexts(main.getWindow().getDecorView());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== Dialog:");
			printTexts(dialog.getWindow().getDecorView());
		}
		// nextStarted removes one intent per call, so the loop drains them all and stops at null.
		for (Intent i = nextStarted(); i != null; i = nextStarted()) {
			System.out.println("== Started: " + i.getAction() + " " + i.getDataString());
		}

		View screen = main.getWindow().getDecorView();
		// Native graphics mode makes draw produce real pixels; the bitmap takes the decor view's
		// laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality of 100 has no effect; the path is relative to the
			// working directory and target must already exist.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== Saved target/screen.png");
	}

	static void printTexts(View view) {
		// Depth-first, so texts print in view order; hidden or empty TextViews are skipped.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
