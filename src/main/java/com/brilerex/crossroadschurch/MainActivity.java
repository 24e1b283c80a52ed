package com.brilerex.crossroadschurch;

import java.util.Arrays;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Holds one page at a time (Home, then Info) in its container and switches between them on the
 * broadcasts that LaunchActivity and the pages send.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Written by LaunchActivity just before it sends SHOW_NOTIFICATION_INFO or
	 * AREA_FROM_NOTIFICATION.
	 */
	public static String titleFromNotification = "";
	public static String bodyFromNotification = "";
	public static String urlFromNotification = "";
	public static String areaFromNotification = "";

	/** Portrait width of the screen in pixels. HomeFragment sizes its banner and tiles from it. */
	public static int Measuredwidth;

	/** Nothing finds the location yet, so InfoFragment uses its fallback coordinates. */
	public static boolean gotAddress;
	public static double latitude;
	public static double longitude;

	public static Typeface openSans;

	// The pages in swipe order, named as the "area" extra of a notification names them.
	static final String[] pages = {"home", "info"};
	int page = -1;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		// Measured as HomeFragment measures it: in landscape the two sides are swapped.
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Measuredwidth = size.x;
		} else {
			Measuredwidth = size.y;
		}

		openSans = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");

		IntentFilter filter = new IntentFilter();
		filter.addAction("HOME_TO_CONNECT");
		filter.addAction("SHOW_INFO_DEEP");
		filter.addAction("SWIPED_LEFT");
		filter.addAction("SWIPED_RIGHT");
		filter.addAction("AREA_FROM_NOTIFICATION");
		filter.addAction("SHOW_NOTIFICATION_INFO");
		registerReceiver(receiver, filter);

		showPage(0);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			if (action.equals("HOME_TO_CONNECT") || action.equals("SHOW_INFO_DEEP")) {
				showPage(1);
			} else if (action.equals("SWIPED_LEFT")) {
				showPage(page + 1);
			} else if (action.equals("SWIPED_RIGHT")) {
				showPage(page - 1);
			} else if (action.equals("AREA_FROM_NOTIFICATION")) {
				showPage(Arrays.asList(pages).indexOf(areaFromNotification));
			} else if (action.equals("SHOW_NOTIFICATION_INFO")) {
				showNotification();
			}
		}
	};

	/**
	 * Replaces the page in the container, so its container and ScrollView go with it. The current
	 * page, or an index past either end, leaves the page as it is.
	 */
	void showPage(int newPage) {

		if (newPage == page || newPage < 0 || newPage >= pages.length) {
			return;
		}
		page = newPage;

		Fragment fragment;
		if (page == 0) {
			fragment = new HomeFragment();
		} else {
			fragment = new InfoFragment();
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.pageContainer, fragment).commit();
	}

	void showNotification() {

		AlertDialog.Builder adb = new AlertDialog.Builder(this);

		adb.setTitle(titleFromNotification);
		adb.setMessage(bodyFromNotification);
		adb.setNegativeButton("Close", null);

		// Same test as LaunchActivity uses for a url.
		if (urlFromNotification != null && urlFromNotification.contains("http")) {
			adb.setPositiveButton("Open Link",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							Intent i = new Intent(Intent.ACTION_VIEW,
									Uri.parse(urlFromNotification));
							startActivity(i);
						}
					});
		}
		adb.create().show();
	}
}
