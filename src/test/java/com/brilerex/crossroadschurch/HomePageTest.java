package com.brilerex.crossroadschurch;

import static org.junit.Assert.*;

import org.junit.Test;

public class HomePageTest extends StartedApp {

	@Test
	public void startShowsHomeWithSixTiles() {
		start();
		assertTrue(page() instanceof HomeFragment);
		for (String tile : new String[] {"MESSAGES", "CALENDAR", "NOTES", "CONNECT", "BIBLE", "GIVE"}) {
			assertTrue(tile, text(tile).isShown());
		}
		assertNotNull(main.findViewById(200));
	}
}
