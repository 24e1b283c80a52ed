/*
 * Builds the home screen of image tiles in code and turns taps and horizontal swipes into
 * broadcasts that other code listens for. onCreateView only inflates the layout. onActivityCreated
 * runs after the activity's views exist; it builds a ScrollView holding a RelativeLayout grid with
 * a banner and six half-width tiles, then adds it to a container found in the activity's layout.
 * One touch listener is set on the grid and on each of its children, so a swipe is caught wherever
 * the finger lands. That listener compares the ScrollView's offset at the start and end of a
 * gesture to tell a scroll from a swipe.
 */
package com.brilerex.crossroadschurch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class HomeFragment extends Fragment implements OnItemClickListener,
		OnCompletionListener, OnTouchListener {

	/**
	 * Created in onActivityCreated; the touch listener reads its scroll offset on every down and
	 * up event.
	 */
	ScrollView sv;
	View view;

	/**
	 * Holds the single swipe-detecting listener, which is set on the grid and then on each child.
	 */
	public OnTouchListener gestureListener;
	/**
	 * Scroll values taken at ACTION_UP (scrollPosition) and ACTION_DOWN (oldScroll); their
	 * difference tells a vertical scroll apart from a swipe.
	 */
	float scrollPosition = 0;
	float oldScroll = 0;
	/**
	 * Static, so one flag is shared by all instances; true means the current gesture counts as a
	 * scroll and sends no swipe broadcast.
	 */
	public static boolean scrolling;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// Inflated without attaching; the tile grid is not placed in this view but in a container
		// of the activity.
		view = inflater.inflate(R.layout.home_fragment, container, false);

		return view;

	}

	/**
	 * Swipe thresholds in pixels, filled in onActivityCreated from dp values; the touch listener
	 * decides a swipe by REL_SWIPE_MIN_DISTANCE.
	 */
	int REL_SWIPE_MIN_DISTANCE;
	int REL_SWIPE_MAX_OFF_PATH;
	int REL_SWIPE_THRESHOLD_VELOCITY;

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		DisplayMetrics metrics = getResources().getDisplayMetrics();

		// Converts dp to px with rounding: at densityDpi 320, 120 × 320 / 160 + 0.5 = 240.5, so a
		// swipe must cover 240 px.
		REL_SWIPE_MIN_DISTANCE = (int) (120.0f
				* metrics.densityDpi / 160f + 0.5);
		REL_SWIPE_MAX_OFF_PATH = (int) (250.0f
				* metrics.densityDpi / 160f + 0.5);
		REL_SWIPE_THRESHOLD_VELOCITY = (int) (200.0f
				* metrics.densityDpi / 160f + 0.5);

		// The ScrollView is attached to this container in the activity's layout. If the id is
		// absent, scrollContainer is null and the final addView throws.
		RelativeLayout scrollContainer = (RelativeLayout) getActivity().findViewById(
				R.id.addToScrollActualMedia);

		// The ScrollView fills its container so the grid can scroll vertically once the tiles run
		// past the screen.
		sv = new ScrollView(getActivity());
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		sv.setLayoutParams(lp1);

		sv.setBackgroundColor(Color.TRANSPARENT);
		sv.setVerticalFadingEdgeEnabled(false);

		final RelativeLayout tileGrid = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tileGrid.setLayoutParams(lp);
		tileGrid.setBackgroundColor(Color.TRANSPARENT);

		// Horizontal swipes over the tiles switch pages unless the view was scrolled
		tileGrid.setOnTouchListener(gestureListener = new View.OnTouchListener() {
			// Start and latest x of the gesture, in the touched view's coordinates; zero stands
			// for no gesture in progress.
			private int initialx = 0;
			private int currentx = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A new gesture clears the scroll flag and records its start x and the current
				// scroll offset.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					scrolling = false;
					initialx = (int) event.getX();
					currentx = (int) event.getX();
					
					// The ScrollView's layout height is FILL_PARENT (-1), so this integer division
					// only negates the offset; the later difference is still the scroll distance
					// in pixels.
					oldScroll = sv.getScrollY() / sv.getLayoutParams().height;
				}

				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					currentx = (int) event.getX();
				}


				// A cancel, as when the ScrollView takes over a vertical drag, marks the gesture
				// as a scroll.
				if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					scrolling = true;
					initialx = 0;
				}

				if (event.getAction() == MotionEvent.ACTION_UP){
					
					scrollPosition = sv.getScrollY() / sv.getLayoutParams().height;
					
					if(scrolling){
						Log.v("Scroll Check", "Was Scrolling");
					}
					
					// Absolute scroll change during the gesture. Scrolling from 100 to 130 px
					// gives 30, which is more than 20, so the gesture counts as a scroll and no
					// swipe fires.
					float diff = scrollPosition - oldScroll;
					if(diff < 0) diff = -diff;
					if(diff > 20){
						scrolling = true;
					}

					
					if (initialx == 0) {
						Log.v("Returned", "Falsed");
					}

					// Finger moved left past the minimum without scrolling, e.g. from x 600 to 300
					// with a 240 px minimum (300 > 240): broadcast SWIPED_LEFT and consume the
					// event.
					if ((initialx - currentx) > REL_SWIPE_MIN_DISTANCE && !scrolling) {

						Intent i = new Intent();
						i.setAction("SWIPED_LEFT");
						getActivity().sendBroadcast(i);
						initialx = 0;
						currentx = 0;

						return true;
					} else if ((currentx - initialx) > REL_SWIPE_MIN_DISTANCE && !scrolling) {

						// Mirror case: a move to the right past the minimum broadcasts
						// SWIPED_RIGHT.
						Log.v("Swiped Right", "Media Swiped Right");
						Intent i = new Intent();
						i.setAction("SWIPED_RIGHT");
						getActivity().sendBroadcast(i);

						initialx = 0;
						currentx = 0;

						return true;
					}
					
					if(scrolling){
						Log.v("Flipped Scrolling", "Flipped");
					}

					// No swipe happened, so reset the positions and the next gesture starts fresh.
					initialx = 0;
					currentx = 0;

				}

				// The grid consumes the event, since returning false on ACTION_DOWN would stop MOVE
				// and UP from reaching this listener. On a tile it returns false, so a tap still
				// clicks.
				return v == tileGrid;
			}
		});

		sv.addView(tileGrid);

		Point size = new Point();
		WindowManager w = getActivity().getWindowManager();

		// getSize is available from API 13; older versions fall back to the Display width and
		// height getters.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			w.getDefaultDisplay().getSize(size);

			int measuredWidth = size.x;
			int measuredHeight = size.y;

			float pxHeight = 0;
			float pxWidth = 0;

			// In landscape the two measured sides are swapped, so pxWidth and pxHeight keep the
			// portrait sides.
			if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				pxWidth = measuredWidth;
				pxHeight = measuredHeight;
			} else {
				pxWidth = measuredHeight;
				pxHeight = measuredWidth;
			}

		} else {
			Display d = w.getDefaultDisplay();


			int measuredWidth = d.getWidth();
			int measuredHeight = d.getHeight();

			float pxHeight = 0;
			float pxWidth = 0;

			if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				pxWidth = measuredWidth;
				pxHeight = measuredHeight;
			} else {
				pxWidth = measuredHeight;
				pxHeight = measuredWidth;
			}

		}

		// Density scale for dp-sized spacing: at 2.0 the margin is 4 px, the inset 2 px and the
		// caption strip 60 px.
		float scale = getActivity().getResources().getDisplayMetrics().density;

		ImageView iv = new ImageView(getActivity());

		// Id 200 is the anchor that the first-row tiles' BELOW rules refer to.
		iv.setId(200);

		int tileMargin = (int) (2.0f * scale);
		int tileInset = (int) (1.0f * scale);
		int textHeight = (int) (30.0f * scale);

		// The banner height keeps a 320:150 ratio to the stored width, e.g. 720 px wide gives 720
		// × 150 / 320 = 337 px.
		RelativeLayout.LayoutParams ivlp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				(MainActivity.Measuredwidth * 150) / 320);

		iv.setImageResource(R.drawable.home_banner);
		// The banner sends the same HOME_TO_CONNECT broadcast as the Connect tile.
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				 Intent i = new Intent();
				 i.setAction("HOME_TO_CONNECT");
				 getActivity().sendBroadcast(i);

			}

		});
		iv.setAdjustViewBounds(true);
		iv.setScaleType(ScaleType.FIT_XY);

		tileGrid.addView(iv, ivlp);

		// Messages tile

		RelativeLayout messagesTile = new RelativeLayout(getActivity());

		messagesTile.setId(201);

		// Each tile is a square of half the width less the inset, so two fit side by side with the
		// margin between them: at 720 px and inset 2, 358 + 4 + 358 = 720.
		RelativeLayout.LayoutParams messagesTileParams = new RelativeLayout.LayoutParams(
				MainActivity.Measuredwidth / 2 - tileInset,
				MainActivity.Measuredwidth / 2 - tileInset);
		messagesTileParams.setMargins(0, tileMargin, 0, 0);
		// Left column, first row: directly under the banner.
		messagesTileParams.addRule(RelativeLayout.BELOW, 200);

		messagesTile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				 Intent i = new Intent();
				 i.setAction("HOME_TO_MEDIA");
				 getActivity().sendBroadcast(i);
			}

		});

		iv = new ImageView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		iv.setImageResource(R.drawable.messages_tile);
		iv.setAdjustViewBounds(true);
		iv.setScaleType(ScaleType.FIT_XY);

		messagesTile.addView(iv, lp);

		TextView tv = new TextView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				textHeight);
		tv.setText("MESSAGES");
		tv.setGravity(Gravity.CENTER);
		// A half-transparent white strip behind the caption at the bottom of the tile.
		tv.setBackgroundColor(Color.parseColor("#80ffffff"));
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		messagesTile.addView(tv, lp);

		tileGrid.addView(messagesTile, messagesTileParams);

		// Calendar tile

		RelativeLayout calendarTile = new RelativeLayout(getActivity());

		calendarTile.setId(202);

		RelativeLayout.LayoutParams calendarTileParams = new RelativeLayout.LayoutParams(
				MainActivity.Measuredwidth / 2 - tileInset,
				MainActivity.Measuredwidth / 2 - tileInset);
		calendarTileParams.setMargins(0, tileMargin, 0, 0);
		// Left column, second row: under Messages.
		calendarTileParams.addRule(RelativeLayout.BELOW, 201);
		calendarTile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				 Intent i = new Intent();
				 i.setAction("HOME_TO_EVENTS");
				 getActivity().sendBroadcast(i);
			}

		});

		iv = new ImageView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		iv.setImageResource(R.drawable.calendar_tile);
		iv.setAdjustViewBounds(true);
		iv.setScaleType(ScaleType.FIT_XY);

		calendarTile.addView(iv, lp);

		tv = new TextView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				textHeight);
		tv.setText("CALENDAR");
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundColor(Color.parseColor("#80ffffff"));
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		calendarTile.addView(tv, lp);

		tileGrid.addView(calendarTile, calendarTileParams);

		// Notes tile

		RelativeLayout notesTile = new RelativeLayout(getActivity());

		notesTile.setId(203);

		lp1 = new RelativeLayout.LayoutParams(
				MainActivity.Measuredwidth / 2 - tileInset,
				MainActivity.Measuredwidth / 2 - tileInset);
		lp1.setMargins(0, tileMargin, 0, 0);
		// Right column, first row: under the banner and right of Messages.
		lp1.addRule(RelativeLayout.BELOW, 200);
		lp1.addRule(RelativeLayout.RIGHT_OF, 201);
		// This call replaces the margins set just above, adding a left gap of tileMargin between
		// the two columns.
		lp1.setMargins(tileMargin, tileMargin, 0, 0);

		notesTile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				 Intent i = new Intent();
				 i.setAction("HOME_TO_NOTES");
				 getActivity().sendBroadcast(i);
			}
		});

		iv = new ImageView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		iv.setImageResource(R.drawable.notes_tile_half);
		iv.setAdjustViewBounds(true);
		iv.setScaleType(ScaleType.FIT_XY);

		notesTile.addView(iv, lp);

		tv = new TextView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				textHeight);
		tv.setText("NOTES");
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundColor(Color.parseColor("#80ffffff"));
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		notesTile.addView(tv, lp);

		tileGrid.addView(notesTile, lp1);

		// Connect tile

		RelativeLayout connectTile = new RelativeLayout(getActivity());

		connectTile.setId(2031);

		lp1 = new RelativeLayout.LayoutParams(
				MainActivity.Measuredwidth / 2 - tileInset,
				MainActivity.Measuredwidth / 2 - tileInset);
		lp1.setMargins(0, tileMargin, 0, 0);
		// Right column, second row: under Notes.
		lp1.addRule(RelativeLayout.BELOW, 203);
		lp1.addRule(RelativeLayout.RIGHT_OF, 201);
		lp1.setMargins(tileMargin, tileMargin, 0, 0);

		connectTile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				 Intent i = new Intent();
				 i.setAction("HOME_TO_CONNECT");
				 getActivity().sendBroadcast(i);
			}
		});

		iv = new ImageView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		iv.setImageResource(R.drawable.connect_tile);
		iv.setAdjustViewBounds(true);
		iv.setScaleType(ScaleType.FIT_XY);

		connectTile.addView(iv, lp);

		tv = new TextView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				textHeight);
		tv.setText("CONNECT");
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundColor(Color.parseColor("#80ffffff"));
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		connectTile.addView(tv, lp);

		tileGrid.addView(connectTile, lp1);

		

		// Bible tile

		RelativeLayout bibleTile = new RelativeLayout(getActivity());

		bibleTile.setId(204);

		lp1 = new RelativeLayout.LayoutParams(
				MainActivity.Measuredwidth / 2 - tileInset,
				MainActivity.Measuredwidth / 2 - tileInset);
		lp1.setMargins(0, tileMargin, 0, 0);
		// Left column, third row: under Calendar.
		lp1.addRule(RelativeLayout.BELOW, 202);

		bibleTile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Looks up the Bible app's package first; if it is installed its custom URI opens
				// it, and if not, a dialog offers the store page instead.
				PackageManager manager = getActivity().getPackageManager();
				try {
					// Throws if the YouVersion app is not installed
					manager.getPackageInfo("com.sirma.mobile.bible.android", PackageManager.GET_ACTIVITIES);

					Uri uri = Uri.parse("youversion://bible");
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
					
				} catch (NameNotFoundException e) {

					Context contextThemeWrapper;

					// Holo dialog theme from API 11; older versions get the plain light theme.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						contextThemeWrapper = new ContextThemeWrapper(
								getActivity(),
								android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
					} else {
						contextThemeWrapper = new ContextThemeWrapper(getActivity(),
								android.R.style.Theme_Light_NoTitleBar);
					}

					AlertDialog.Builder adb = new AlertDialog.Builder(contextThemeWrapper);

					adb.setCancelable(true);

					adb.setTitle("Download The YouVersion Bible App?");
					adb.setMessage("Please download the YouVersion Bible App from Google Play. Once you have downloaded the app, pressing the Bible tab in the Example Fellowship app will open directly to the Bible.");
					adb.setPositiveButton("Download",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									dialog.dismiss();

									// Opens the Play Store listing in whatever app handles the
									// https link.
									Intent i = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://play.google.com/store/apps/details?id=com.sirma.mobile.bible.android&hl=en"));
									startActivity(i);
								}
							});

					adb.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									dialog.dismiss();

								}
							});
					AlertDialog ad = adb.create();
					ad.show();
				}

			}
		});

		iv = new ImageView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		iv.setImageResource(R.drawable.bible_tile_half);
		iv.setAdjustViewBounds(true);
		iv.setScaleType(ScaleType.FIT_XY);

		bibleTile.addView(iv, lp);

		tv = new TextView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				textHeight);
		tv.setText("BIBLE");
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundColor(Color.parseColor("#80ffffff"));
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bibleTile.addView(tv, lp);

		tileGrid.addView(bibleTile, lp1);

		// Give tile

		RelativeLayout giveTile = new RelativeLayout(getActivity());

		giveTile.setId(204);

		lp1 = new RelativeLayout.LayoutParams(
				MainActivity.Measuredwidth / 2 - tileInset,
				MainActivity.Measuredwidth / 2 - tileInset);
		lp1.setMargins(tileMargin,
				tileMargin, 0, 0);
		// Right column, third row: under Calendar and right of Messages, so it sits beside Bible.
		lp1.addRule(RelativeLayout.BELOW, 202);
		lp1.addRule(RelativeLayout.RIGHT_OF, 201);

		giveTile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the giving page in a browser or any app that handles the link.
				Intent i = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID&source=url"));
				startActivity(i);
			}
		});

		iv = new ImageView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		iv.setImageResource(R.drawable.giving_tile);
		iv.setAdjustViewBounds(true);
		iv.setScaleType(ScaleType.FIT_XY);

		giveTile.addView(iv, lp);

		tv = new TextView(getActivity());

		lp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				textHeight);
		tv.setText("GIVE");
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundColor(Color.parseColor("#80ffffff"));
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		giveTile.addView(tv, lp);

		tileGrid.addView(giveTile, lp1);

		// The banner and tiles take the touches they get, so each runs the swipe check too.
		for (int c = 0; c < tileGrid.getChildCount(); c++) {
			tileGrid.getChildAt(c).setOnTouchListener(gestureListener);
		}

		// Attached only after every tile and its listeners are set up.
		scrollContainer.addView(sv);

	}

	/**
	 * Empty callbacks required by the implemented interfaces.
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View itemView,
			final int position, final long id) {

	}

	@Override
	public void onCompletion(final MediaPlayer mp) {

	}

	/**
	 * Not set as any view's listener in this class; touches go through gestureListener instead.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
