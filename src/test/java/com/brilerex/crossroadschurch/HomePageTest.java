/*
 * Drives the Home page: each test starts a fresh MainActivity through StartedApp, then checks the
 * fragment in the page container, any outside activity started and any dialog shown. Clicks and
 * touches go through normal dispatch, and the main looper is idled after each so broadcasts and
 * fragment swaps take effect.
 */
package com.brilerex.crossroadschurch;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomePageTest extends StartedApp {

	@Test
	public void startShowsHomeWithSixTiles() {
		start();
		assertTrue(page() instanceof HomeFragment);
		assertTrue(main.findViewById(200).isShown());
		for (String tile : new String[] {"MESSAGES", "CALENDAR", "NOTES", "CONNECT", "BIBLE", "GIVE"}) {
			assertTrue(tile, text(tile).isShown());
		}
	}

	@Test
	public void bibleOpensTheInstalledApp() {
		// Installing the package first makes the tile open the app's own URI scheme instead of a
		// dialog.
		install("com.sirma.mobile.bible.android");
		start();
		tap("BIBLE");
		assertEquals("youversion://bible", nextStarted().getDataString());
	}

	@Test
	public void bibleWithoutTheAppOffersDownloadOrCancel() {
		start();
		tap("BIBLE");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(nextStarted());

		// A second tap builds a new dialog, so the latest one is fetched again.
		tap("BIBLE");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("com.sirma.mobile.bible.android", store.getData().getQueryParameter("id"));
	}

	@Test
	public void giveOpensTheDonationPage() {
		start();
		tap("GIVE");
		Intent give = nextStarted();
		assertEquals(Intent.ACTION_VIEW, give.getAction());
		assertEquals("www.paypal.com", give.getData().getHost());
	}

	@Test
	public void bannerAndConnectShowTheInfoPage() {
		start();
		main.findViewById(200).performClick();
		// performClick here skips tap(), so the looper is idled by hand for the page switch to
		// land.
		idle(0);
		assertTrue(page() instanceof InfoFragment);

		start();
		tap("CONNECT");
		assertTrue(page() instanceof InfoFragment);
	}

	/** A finger down in the gap under the banner, where no tile takes the touch. */
	void dragUnderBanner(int dx, int dy) {
		View banner = main.findViewById(200);
		int[] at = new int[2];
		banner.getLocationInWindow(at);
		drag(250, at[1] + banner.getHeight() + 1, dx, dy);
	}

	@Test
	public void swipes() {
		start();
		dragUnderBanner(-100, 0);
		assertTrue("shorter than the minimum", page() instanceof HomeFragment);
		// Sixty pixels of vertical travel let the ScrollView take the gesture.
		dragUnderBanner(-200, 60);
		assertTrue("taken by the ScrollView", page() instanceof HomeFragment);
		// Rightward on Home asks for page -1, which showPage rejects.
		dragUnderBanner(200, 0);
		assertTrue("no page before Home", page() instanceof HomeFragment);
		dragUnderBanner(-200, 0);
		assertTrue(page() instanceof InfoFragment);

		start();
		drag("NOTES", -200, 0);
		assertTrue("started on a tile", page() instanceof InfoFragment);
		start();
		// A zero-length drag counts as a tap.
		drag("GIVE", 0, 0);
		assertEquals("a tap still opens the tile", "www.paypal.com", nextStarted().getData().getHost());
	}
}
