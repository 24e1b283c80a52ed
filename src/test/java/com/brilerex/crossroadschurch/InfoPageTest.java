package com.brilerex.crossroadschurch;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

public class InfoPageTest extends StartedApp {

	/**
	 * The link URI makes Info the first page instead of Home.
	 */
	InfoFragment info() {
		start("data", "examplechapel://info");
		return (InfoFragment) page();
	}

	@Test
	public void showsTheChurchAndItsButtons() {
		info();
		assertTrue(text("100 Example Road, Sampletown\n555-555-0100").isShown());
		assertTrue(text("Service Times").isShown());

		tap("Email Us");
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("info@church.example", email.getData().getSchemeSpecificPart());
		assertEquals("Question for Example Chapel", email.getStringExtra(Intent.EXTRA_SUBJECT));

		tap("Call Us");
		Intent call = nextStarted();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:555-555-0100", call.getDataString());

		tap("Visit Our Website");
		Intent site = nextStarted();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("https://www.church.example/", site.getDataString());
	}

	@Test
	public void directionsUseTheMapsAppOnlyWhenInstalled() {
		info();
		tap("Get Directions");
		Intent map = nextStarted();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// Without the maps package no component is named, and the destination carries the fixed
		// coordinates.
		assertNull(map.getComponent());
		assertEquals("http://maps.google.com?daddr=41.703044, -81.246351", map.getDataString());

		install("com.google.android.apps.maps");
		tap("Get Directions");
		assertEquals("com.google.android.apps.maps", nextStarted().getComponent().getPackageName());
	}

	@Test
	public void swipes() {
		info();
		drag("Service Times", -100, 0);
		// Leftward on Info asks for page 2, past the last index, so nothing changes.
		drag("Service Times", -200, 0);
		assertTrue("no page after Info", page() instanceof InfoFragment);
		// Starting on a button, the swipe still reaches Home and the button does not fire.
		drag("Email Us", 200, 0);
		assertNull("a swipe on a button is no tap", nextStarted());
		assertTrue(page() instanceof HomeFragment);

		start("data", "examplechapel://info");
		drag("Service Times", 100, 0);
		assertTrue("shorter than the minimum", page() instanceof InfoFragment);
		drag("Service Times", 200, 0);
		assertTrue(page() instanceof HomeFragment);
	}

	@Test
	public void rotaterFadesInAPictureEveryFiveSecondsUntilPaused() {
		InfoFragment info = info();
		// Frames run only as the clock reaches them, so the fade is seen under way.
		ShadowChoreographer.setPaused(true);
		// Pictures change at each five-second mark: 4900 ms is just before the first, 5100 just
		// after, a further 1000 ms ends the fade, and 10100 passes the second mark.
		idle(4900);
		assertEquals(View.INVISIBLE, info.frontRotater.getVisibility());
		idle(200);
		assertEquals(1, info.pictureInt);
		assertEquals(View.VISIBLE, info.frontRotater.getVisibility());
		assertFalse(info.frontRotater.getAnimation().hasEnded());
		idle(1000);
		assertEquals(View.INVISIBLE, info.frontRotater.getVisibility());
		idle(4000);
		assertEquals(2, info.pictureInt);

		controller.pause();
		// Fifteen more seconds would pass three marks, yet after pause the index stays at 2.
		idle(15000);
		assertEquals(2, info.pictureInt);
		assertFalse(info.rotaterCreated);
		assertFalse(info.waitingForRotation);
	}

	void rotate(String orientation) {
		RuntimeEnvironment.setQualifiers(orientation);
		// setQualifiers changes only the resources; configurationChange then applies them to the
		// running activity.
		controller.configurationChange();
		idle(0);
	}

	@Test
	public void landscapeHidesTheBannerAndPicture() {
		info();
		float scale = main.getResources().getDisplayMetrics().density;
		rotate("+land");
		assertEquals(View.GONE, main.findViewById(4000).getVisibility());
		assertEquals(View.GONE, main.findViewById(1501).getVisibility());
		LinearLayout.LayoutParams block = (LinearLayout.LayoutParams) main.findViewById(1500).getLayoutParams();
		// Margins are dp times density cast to int, which truncates toward zero: at density 2.625,
		// -30 dp is -78.75, stored as -78.
		assertEquals((int) (-30 * scale), block.topMargin);
		assertEquals((int) (20 * scale), block.bottomMargin);

		rotate("+port");
		assertEquals(View.VISIBLE, main.findViewById(4000).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(1501).getVisibility());
		block = (LinearLayout.LayoutParams) main.findViewById(1500).getLayoutParams();
		assertEquals((int) (-60 * scale), block.topMargin);
		// The count covers every line logged under the FlurryAgent tag during this test.
		assertEquals(2, ShadowLog.getLogsForTag("FlurryAgent").size());
	}
}
