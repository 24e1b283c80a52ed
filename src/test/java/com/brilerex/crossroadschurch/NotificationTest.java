/*
 * Checks how the launch extras title, message, url and area are resolved: a message shows a dialog
 * and blocks the rest, a url alone opens a viewer ahead of an area, an area alone picks the page,
 * and a link URI picks Info.
 */
package com.brilerex.crossroadschurch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class NotificationTest extends StartedApp {

	@Test
	public void messageShowsADialogThatOpensItsUrl() {
		start("title", "Welcome", "message", "Service at ten", "url", "https://www.church.example/news", "area", "info");
		assertNull("a message wins over a url", nextStarted());
		assertTrue("and over an area", page() instanceof HomeFragment);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Welcome", shadowOf(dialog).getTitle().toString());
		assertEquals("Service at ten", shadowOf(dialog).getMessage().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent open = nextStarted();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://www.church.example/news", open.getDataString());
	}

	@Test
	public void messageWithoutUrlOnlyCloses() {
		start("title", "Welcome", "message", "Service at ten");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// AlertDialog hides a button that was never set, so without a url only Close remains.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void urlOpensInAViewerBeforeAnArea() {
		start("url", "https://www.church.example/", "area", "info");
		Intent open = nextStarted();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://www.church.example/", open.getDataString());
		assertTrue(page() instanceof HomeFragment);
	}

	@Test
	public void areaShowsTheNamedPage() {
		start("area", "info");
		assertTrue(page() instanceof InfoFragment);
		// launch reaches the already running MainActivity; its returned intent is unused, and 400
		// ms are idled as start does. "events" is not in the page list, so indexOf gives -1 and
		// showPage ignores it.
		launch("area", "events");
		idle(400);
		assertTrue("an unknown area changes nothing", page() instanceof InfoFragment);
		launch("area", "home");
		idle(400);
		assertTrue(page() instanceof HomeFragment);
	}

	@Test
	public void linkShowsInfoOnlyOnAnExactMatch() {
		// A trailing slash keeps Home, while a query string after the bare host still opens Info.
		start("data", "examplechapel://info/");
		assertTrue(page() instanceof HomeFragment);
		launch("data", "examplechapel://info?from=mail");
		idle(400);
		assertTrue(page() instanceof InfoFragment);
	}
}
