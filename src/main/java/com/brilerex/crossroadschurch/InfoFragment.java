/*
 * Builds the church information page in code and keeps it working while the fragment is shown.
 * onActivityCreated works out the swipe threshold and directions coordinates, then registers a
 * one-shot layout listener that, once the container has a size, fills it with a scroll view
 * holding a banner, a fading picture rotater, text blocks and four tappable rows that open email,
 * the dialer, a map and a web page. Touch listeners on the column and on every row turn horizontal
 * drags into left or right swipe broadcasts unless the static scrolling flag or the scroll
 * snapshots say the user scrolled. The rotater runnable is first posted from onResume and reposts
 * itself every five seconds until onPause sets hidingFragment. onConfigurationChanged reaches into
 * the built page by view id to restyle it for landscape or portrait.
 */
package com.brilerex.crossroadschurch;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class InfoFragment extends Fragment {




    /**
     * Two stacked pictures in the rotater block: backRotater shows the current picture, and
     * frontRotater is faded in on top with the next one, then hidden once backRotater has taken
     * its image. Both stay null until the layout listener builds the page.
     */
    ImageView frontRotater;
    ImageView backRotater;
    /**
     * Index into the rotater's pics array; each tick advances it and wraps from 2 back to 0, so
     * starting from 0 the ticks show indexes 1, 2, 0, 1 and so on.
     */
    int pictureInt = 0;
    /**
     * True from the moment a rotater tick runs until a tick finds the fragment hidden; onResume
     * only posts a new first tick while this and waitingForRotation are both false, which keeps
     * two loops from running at once.
     */
    boolean rotaterCreated = false;
    /**
     * True during the one-second fade of frontRotater and cleared by the delayed runnable that
     * ends it.
     */
    boolean switching = false;
    /**
     * Set by onPause and cleared by onResume; the rotater reads it to skip its picture change and
     * to stop rescheduling itself.
     */
    boolean hidingFragment = false;
    boolean fromPause = false;
    /**
     * True while a rotater tick is posted and has not yet run, so an onPause followed by onResume
     * within the five-second wait does not post a second tick.
     */
    boolean waitingForRotation = false;

    TextView addressAndPhone;
    TextView milfordServiceTimes;

    Button requestPrayer;
    Button emailUs;
    Button callUs;
    Button visitSite;
    Button viewCalendar;
    Button viewMap;
    /**
     * Static, so one flag is shared by every instance of this fragment and by any other class that
     * reads it. Each touch listener clears it on ACTION_DOWN and sets it on ACTION_CANCEL or when
     * the scroll snapshot moved by more than 20, and a swipe is broadcast only while it is false.
     */
    public static boolean scrolling;
    /**
     * wantAddress is set by the directions row's click when gotAddress is false.
     */
    boolean wantAddress;
    boolean gotAddress;
    /**
     * Destination for the directions row, taken in onActivityCreated from MainActivity when it
     * reports an address, else from fixed fallback values.
     */
    double latitude;
    double longitude;
    RelativeLayout rl;

    /**
     * The scroll view created by the layout listener; every touch listener reads its scroll offset
     * when a gesture starts and ends.
     */
    ScrollView sv;
    /**
     * Scroll snapshots taken by the touch listeners at ACTION_UP and ACTION_DOWN; all listeners
     * share them, since only one gesture is tracked at a time.
     */
    float scrollPosition = 0;
    float oldScroll = 0;

    public View.OnTouchListener gestureListener;

    /**
     * Swipe limits in pixels, converted from density-independent values in onActivityCreated; the
     * touch listeners compare horizontal travel against REL_SWIPE_MIN_DISTANCE.
     */
    int REL_SWIPE_MIN_DISTANCE;
    int REL_SWIPE_THRESHOLD_VELOCITY;

    int REL_SWIPE_MAX_OFF_PATH;

    /**
     * Screen-size bucket set by the layout listener: "small", "normal", "large" or "huge". Text
     * sizes and margins are chosen only for the last three, so a small screen keeps the TextView
     * defaults for them, and icon sizes and row widths treat every bucket other than large and
     * huge alike.
     */
    String screenSizeLocal = "Unknown";

    /**
     * One rotater tick: swap in the next picture with a fade, then repost itself after five
     * seconds or, if the fragment is hidden, end the loop. It is posted through a main-thread
     * Handler or a view, so it can touch the views directly, but it needs frontRotater and
     * backRotater to exist.
     */
    private Runnable rotater = new Runnable() {
        public void run() {
            rotaterCreated = true;
            if(!hidingFragment) {
                final Integer[] pics = {R.drawable.android_icon, R.drawable.android_icon, R.drawable.android_icon};
                // Wraps after index 2, the last valid index of pics; from pictureInt 2 the tick
                // moves to 0.
                pictureInt++;
                if(pictureInt>2){
                    pictureInt = 0;
                }
                frontRotater.setImageResource(pics[pictureInt]);
                frontRotater.setVisibility(View.VISIBLE);

                switching = true;
                AlphaAnimation animation;
                // Fades frontRotater from fully transparent to opaque over 1000 ms on top of
                // backRotater, which still shows the old picture.
                animation = new AlphaAnimation(0,1);
                animation.setDuration(1000);
                frontRotater.startAnimation(animation);
                // Runs after the same 1000 ms as the fade: backRotater takes the new picture and
                // frontRotater is hidden, so the next tick fades over a matching background.
                frontRotater.postDelayed(new Runnable(){
                    public void run(){
                        switching = false;
                        backRotater.setImageResource(pics[pictureInt]);
                        frontRotater.setVisibility(View.INVISIBLE);
                    }
                }, 1000);
            }
            // Cleared and then set again when rescheduling, so after the tick the flag tells
            // whether another tick is pending. Example: if onPause ran during the wait,
            // hidingFragment is true, nothing is posted, rotaterCreated and waitingForRotation
            // both end false, and the next onResume restarts the loop.
            waitingForRotation = false;
            if(!hidingFragment) {
                waitingForRotation = true;
                // Posted on frontRotater rather than through a Handler; the next tick comes five
                // seconds after this one, and the fade takes the first second of that wait.
                frontRotater.postDelayed(rotater, 5000);
            } else {
                rotaterCreated = false;
            }
        }
    };

    public void refreshServiceTimes() {
    }

    /**
     * Inflates only the shell layout without attaching it, since the fragment manager adds the
     * returned view to the container. The visible content is added later by the layout listener
     * into the addToScrollActualVideo container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.info_fragment, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Called when the activity handles a configuration change itself instead of being recreated,
     * so the views built by the layout listener survive and are restyled here. An analytics event
     * is logged on each call, whatever the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Density factor for converting the dp margins below to pixels; at density 2.0 a -30 dp
        // top margin becomes -60 px.
        final float scale = getActivity().getResources().getDisplayMetrics().density;
        FlurryAgent.logEvent("Opened_More");
        //Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try{
                // Ids 1501, 4000 and 1500 are set by the layout listener; if the page is not built
                // yet, findViewById returns null and the catch below swallows the resulting
                // exception, leaving nothing changed.
                ImageView iv = (ImageView) getActivity().findViewById(1501);
                iv.setVisibility(View.GONE);
                iv = (ImageView) getActivity().findViewById(4000);
                iv.setVisibility(View.GONE);
                RelativeLayout rl = (RelativeLayout) getActivity().findViewById(1500);

                // The new params replace the rotater block's old ones entirely, so width, height
                // and centering are restated along with the margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
                // Landscape pulls the block up half as far as portrait and adds a bottom gap: at
                // density 2.0 the margins are -60 px top and 40 px bottom, against -120 px and 0
                // in portrait.
                layoutParams.setMargins(0, (int)(-30* scale), 0, (int)(20* scale));
                rl.setLayoutParams(layoutParams);

            }catch (Exception E){
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            try{
                // Portrait shows the back picture and banner again and gives the block the same
                // margins the layout listener first set.
                ImageView iv = (ImageView) getActivity().findViewById(1501);
                iv.setVisibility(View.VISIBLE);
                iv = (ImageView) getActivity().findViewById(4000);
                iv.setVisibility(View.VISIBLE);
                RelativeLayout rl = (RelativeLayout) getActivity().findViewById(1500);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
                layoutParams.setMargins(0, (int)(-60* scale), 0, 0);
                rl.setLayoutParams(layoutParams);
            }catch (Exception E){
            }

        }
    }

    /**
     * Runs before the page is built: it fixes the swipe threshold and coordinates that the touch
     * and click listeners later read, then waits for the container's first layout to build the
     * page.
     */
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        Log.v("Firing", "HERE");
        // The same check is repeated at the end of this method with different fallback values, and
        // that later assignment is the one the directions row sees.
        if (MainActivity.gotAddress) {
            latitude = MainActivity.latitude;
            longitude = MainActivity.longitude;
        } else {
            latitude = 40.15307;
            longitude = -83.0159102;
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts dp to pixels with rounding: densityDpi / 160 is the scale, and adding 0.5
        // before the int cast rounds to the nearest pixel. At 240 dpi, 120 dp gives 120 × 1.5 +
        // 0.5 = 180.5, stored as 180; at 480 dpi it is 360.
        REL_SWIPE_MIN_DISTANCE = 
                    (int)(120.0f * metrics.densityDpi / 160.0f + 0.5);        
        

        REL_SWIPE_MAX_OFF_PATH = 
                (int)(250 * metrics.densityDpi / 160.0f + 0.5);        
                

        REL_SWIPE_THRESHOLD_VELOCITY = 
                (int)(200 * metrics.densityDpi / 160.0f + 0.5);

        // The container has no size yet at this point, so building waits for its global layout,
        // when its width and height can be read.
        RelativeLayout rl = (RelativeLayout) getActivity().findViewById(R.id.addToScrollActualVideo);
        rl.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListenerHere);

        if (MainActivity.gotAddress) {
            latitude = MainActivity.latitude;
            longitude = MainActivity.longitude;

        } else {
            latitude = 41.703044;
            longitude = -81.246351;
        }

    }

    /**
     * Builds the whole page once: it unregisters itself near the start, sizes everything from the
     * container and the display, then adds the finished scroll view to the container as its last
     * step. Every view is created in code, with the fixed ids onConfigurationChanged looks up.
     */
    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListenerHere = new ViewTreeObserver.OnGlobalLayoutListener() {

        @SuppressWarnings("deprecation")
        public void onGlobalLayout() {

            final RelativeLayout rl = (RelativeLayout) getActivity().findViewById(R.id.addToScrollActualVideo);

            Log.v("Home Height", "INFOrlrl Content Height: " + rl.getHeight());
            // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean); older versions
            // need the deprecated name, hence the version check and the suppressed warning.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                rl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                rl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }



            float scale =
                    getResources().
                            getDisplayMetrics().
                            density;
            // Use the larger of the container's height and width
            int height = rl.getHeight();
            // Example: a 1080 × 700 container gives height 1080, so every margin below that is a
            // fraction of height scales with the longer side.
            if(height < rl.getWidth()) {
                height = rl.getWidth();
            }


            // The scroll view fills the container, and fillViewport stretches the column to at
            // least the visible height when its content is shorter.
            sv = new ScrollView(getActivity());

            ViewGroup.LayoutParams svlayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            sv.setLayoutParams(svlayoutParams);

            sv.setBackgroundColor(Color.TRANSPARENT);
            sv.setVerticalFadingEdgeEnabled(false);
            sv.setFillViewport(true);

            LinearLayout ll = new LinearLayout(getActivity());

            ViewGroup.LayoutParams llLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ll.setLayoutParams(llLayoutParams);

            ll.setBackgroundColor(Color.TRANSPARENT);
            ll.setOrientation(LinearLayout.VERTICAL);
            // Touch handling for the column itself, which receives touches that land outside the
            // rows. The same swipe logic is repeated in each of the four rows' listeners, so a
            // change to the rules has to be made in all five.
            ll.setOnTouchListener(new View.OnTouchListener() {
                private int initialx =0;
                private int currentx =0;
                public boolean onTouch(View v, MotionEvent event) {
                    // A new gesture: clear the shared scrolling flag and record the starting x and
                    // the scroll snapshot to compare at ACTION_UP.
                    if(event.getAction()==MotionEvent.ACTION_DOWN) {
                        scrolling = false;
                        initialx = (int) event.getX();
                        currentx = (int) event.getX();
                        // oldScroll and scrollPosition are computed with the same expression, so
                        // only their difference is used, in the ACTION_UP check.
                        oldScroll = sv.getScrollY()/(sv.getLayoutParams().height);
                    }
                    if(event.getAction()==MotionEvent.ACTION_MOVE) {
                        currentx = (int) event.getX();
                    }
                    // When the scroll view takes over a vertical drag, the child gets
                    // ACTION_CANCEL instead of ACTION_UP, so the gesture is marked as scrolling
                    // and its start cleared.
                    if(event.getAction()==MotionEvent.ACTION_CANCEL) {
                        scrolling = true;
                        initialx = 0;
                    }
                    if(event.getAction()==MotionEvent.ACTION_UP) {
                        // Compares the scroll snapshot now with the one from ACTION_DOWN; a change
                        // of more than 20 in either direction counts as a scroll and blocks the
                        // swipe.
                        scrollPosition = sv.getScrollY()/(sv.getLayoutParams().height);
                        if(scrolling) {
                            Log.v("Scroll Check", "Was Scrolling");
                        }
                        float difference = scrollPosition - oldScroll;
                        if(difference < 0){
                            difference = -(scrollPosition - oldScroll);
                        }

                        if(difference>20){
                            scrolling = true;
                        }


                        if(initialx == 0){
                            Log.v("Returned", "Falsed");
                        }
                        // A leftward drag longer than REL_SWIPE_MIN_DISTANCE that was not a scroll
                        // sends a broadcast with action SWIPED_LEFT from the activity. Example at
                        // 320 dpi: the threshold is 240 px, so a drag from x = 600 to x = 340 (260
                        // px) qualifies, while one ending at x = 400 (200 px) does not.
                        if(initialx-currentx>REL_SWIPE_MIN_DISTANCE && scrolling==false) {
                            Intent intent=new Intent();
                            intent.setAction("SWIPED_LEFT");
                            getActivity().sendBroadcast(intent);
                            initialx = 0;
                            currentx = 0;
                            return true;
                        }else if((currentx-initialx)>REL_SWIPE_MIN_DISTANCE && scrolling==false) {
                            Log.v("Swiped Right", "Media Swiped Right");
                            Intent intent=new Intent();
                            intent.setAction("SWIPED_RIGHT");
                            getActivity().sendBroadcast(intent);
                            initialx = 0;
                            currentx = 0;
                            return true;
                        }
                        if(scrolling) {
                            Log.v("Flipped Scrolling", "Flipped");
                        }
                        // No swipe: reset the start and current x for the next gesture.
                        initialx =0;
                        currentx =0;
                    }
			    	// This container consumes every touch it receives, so the touch gesture always
			    	// ends here.
			    	return true;
                }
            });

            sv.addView(ll);

            try {
                // Masks the screen-size bits out of screenLayout; the bucket is preset to "large"
                // so a failure inside the try still leaves a usable value.
                int screenLayout = getResources().getConfiguration().screenLayout &
                        Configuration.SCREENLAYOUT_SIZE_MASK;

                screenSizeLocal = "large";
                switch (screenLayout) {
                    case Configuration.SCREENLAYOUT_SIZE_SMALL:
                        Log.v("SMALL SCREEN", "We have a small screen");
                        screenSizeLocal = "small";
                        break;
                    case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                        Log.v("NORMAL SCREEN", "We have a normal screen");
                        screenSizeLocal = "normal";
                        break;
                    case Configuration.SCREENLAYOUT_SIZE_LARGE:
                        Log.v("LARGE SCREEN", "We have a large screen");
                        screenSizeLocal = "large";

                        break;
                    case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                        Log.v("XLARGE SCREEN", "We have a XLARGE screen");
                        screenSizeLocal = "huge";

                        break;
                    default:
                        // Any other size value, such as undefined, falls back to "large".
                        screenSizeLocal = "large";

                }

            } catch (Exception e) {
            }


            // screenWidth is the display's short edge whatever the orientation: x in portrait, y
            // in landscape, where the height equals the portrait width. Example: a 1080 × 1920
            // portrait display gives 1080 in either orientation.
            int screenWidth = 0;
            Point size = new Point();
            WindowManager w = getActivity().getWindowManager();
            // Display.getSize exists from API 13 (Honeycomb MR2); older versions use the
            // deprecated getWidth and getHeight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
            {
                w.getDefaultDisplay().getSize(size);
                if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    screenWidth = size.x;
                } else {
                    screenWidth = size.y;
                }
            }
            else
            {
                @SuppressWarnings("deprecation")
                Display display =w.getDefaultDisplay();

                if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    screenWidth = display.getWidth();
                } else {
                    screenWidth = display.getHeight();
                }
            }





            ImageView banner = new ImageView(getActivity());
            // Full width, with a height that keeps a 1536:450 ratio to screenWidth in integer math
            // plus 1 px: screenWidth 1080 gives 486000 / 1536 = 316, so 317 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (screenWidth * 450/ 1536) + 1);
            // Id 4000 lets onConfigurationChanged find the banner and hide it in landscape.
            banner.setId(4000);
            // Negative side margins let the banner extend 2 px past each edge of the column.
            params.setMargins(-2, 0, -2, 0);



            banner.setImageResource(R.drawable.connect_banner);
            banner.setScaleType(ImageView.ScaleType.FIT_XY);
            banner.setAdjustViewBounds(true);
            ll.addView(banner, params);
            // Id 1500 holds the picture rotater, pulled up over the banner as in portrait. Its
            // back picture is 1501, and frontRotater over it stays hidden until the rotater fades
            // it in. onConfigurationChanged moves the block and hides 1501 in landscape.
            RelativeLayout rotaterBlock = new RelativeLayout(getActivity());
            rotaterBlock.setId(1500);
            LinearLayout.LayoutParams rotaterParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rotaterParams.gravity = Gravity.CENTER_HORIZONTAL;
            rotaterParams.setMargins(0, (int)(-60* scale), 0, 0);
            backRotater = new ImageView(getActivity());
            backRotater.setId(1501);
            backRotater.setImageResource(R.drawable.android_icon);
            rotaterBlock.addView(backRotater);
            frontRotater = new ImageView(getActivity());
            frontRotater.setImageResource(R.drawable.android_icon);
            frontRotater.setVisibility(View.INVISIBLE);
            rotaterBlock.addView(frontRotater);
            ll.addView(rotaterBlock, rotaterParams);
            //CHURCH NAME
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Church name heading. On "normal", "large" and "huge" screens it gets 24, 35 or 40 dp
            // text and a top margin of 2% of height; with height 1920 that margin is 38 px.
            TextView tv = new TextView(getActivity().getBaseContext());
            tv.setTextColor(Color.BLACK);
            tv.setText("Example Chapel");

            if (screenSizeLocal.equals("normal")){
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

                params2.setMargins((int) (0 * scale), (int) (height * .02), (int) (0 * scale), (int) (0 * scale));


            }
            if (screenSizeLocal.equals("large")){
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,35);
                params2.setMargins((int) (0 * scale), (int) (height * .02), (int) (0 * scale), (int) (0 * scale));

            }
            if (screenSizeLocal.equals("huge")){
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40);
                params2.setMargins((int) (0 * scale), (int) (height * .02), (int) (0 * scale), (int) (0 * scale));

            }


            // This color is set after the earlier black, so it is the one shown.
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER);


            ll.addView(tv, params2);


            //ADDRESS AND PHONE
            LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Kept in a field, unlike the other text views; its sizes are 14, 18 or 22 dp and its
            // top margin works out to zero, placing it right under the name.
            addressAndPhone = new TextView(getActivity().getBaseContext());
            addressAndPhone.setTextColor(Color.parseColor("#636363"));
            addressAndPhone.setText("100 Example Road, Sampletown"+"\n"+"555-555-0100");

            if (screenSizeLocal.equals("normal")){
                addressAndPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                params7.setMargins((int) (0 * scale), (int) (height * .00), (int) (0 * scale), (int) (0 * scale));


            }
            if (screenSizeLocal.equals("large")){
                addressAndPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                params7.setMargins((int) (0 * scale), (int) (height * .00), (int) (0 * scale), (int) (0 * scale));

            }
            if (screenSizeLocal.equals("huge")){
                addressAndPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);
                params7.setMargins((int) (0 * scale), (int) (height * .00), (int) (0 * scale), (int) (0 * scale));

            }


            addressAndPhone.setTypeface(Typeface.SANS_SERIF);
            addressAndPhone.setGravity(Gravity.CENTER);


            ll.addView(addressAndPhone, params7);

            //SERVICE TIMES HEADING
            LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Section heading, sized and spaced the same way as the church name.
            TextView tv3 = new TextView(getActivity().getBaseContext());
            tv3.setTextColor(Color.BLACK);
            tv3.setText("Service Times");

            if (screenSizeLocal.equals("normal")){
                tv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

                params8.setMargins((int) (0 * scale), (int) (height * .02), (int) (0 * scale), (int) (0 * scale));


            }
            if (screenSizeLocal.equals("large")){
                tv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,35);
                params8.setMargins((int) (0 * scale), (int) (height * .02), (int) (0 * scale), (int) (0 * scale));

            }
            if (screenSizeLocal.equals("huge")){
                tv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40);
                params8.setMargins((int) (0 * scale), (int) (height * .02), (int) (0 * scale), (int) (0 * scale));

            }


            tv3.setTextColor(Color.parseColor("#333333"));
            tv3.setGravity(Gravity.CENTER);


            ll.addView(tv3, params8);


            //SERVICE TIMES
            LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Body text under the heading, sized like the address, with no top margin.
            TextView tv4 = new TextView(getActivity().getBaseContext());
            tv4.setTextColor(Color.parseColor("#636363"));
            tv4.setText("Sunday Morning: 9:30 AM & 11:00 AM"+"\n"+"Youth Group: 6th-9th Grade @ 11:00AM"+"\n"+"Child Care: Nursery - 5th Grade");

            if (screenSizeLocal.equals("normal")){
                tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                params9.setMargins((int) (0 * scale), (int) (height * .00), (int) (0 * scale), (int) (0 * scale));


            }
            if (screenSizeLocal.equals("large")){
                tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                params9.setMargins((int) (0 * scale), (int) (height * .00), (int) (0 * scale), (int) (0 * scale));

            }
            if (screenSizeLocal.equals("huge")){
                tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,22);
                params9.setMargins((int) (0 * scale), (int) (height * .00), (int) (0 * scale), (int) (0 * scale));

            }


            tv4.setTypeface(Typeface.SANS_SERIF);
            tv4.setGravity(Gravity.CENTER);


            ll.addView(tv4, params9);

            //First Divider
            ImageView imageView = new ImageView(getActivity());
            // Divider 280 dp wide and 1 dp tall, centred; the later dividers copy these pixel
            // sizes, and only this first one has a top margin, 2% of height.
            LinearLayout.LayoutParams imParams = new LinearLayout.LayoutParams(
                    (int)(280*scale), (int)(1*scale));
            imParams.setMargins(0, (int) (height *.02), 0, 0);
            imageView.setImageResource(R.drawable.blog_divider);
            imParams.gravity = Gravity.CENTER_HORIZONTAL;
            ll.addView(imageView, imParams);


            //EMAIL BUTTON
            final RelativeLayout emailRow = new RelativeLayout(getActivity());
            LinearLayout.LayoutParams relParams;
            // On large and huge screens each row is 73% of screenWidth, and since every row is
            // centred at that width their edges line up; example 1200 × 0.73 = 876 px. Elsewhere
            // the row wraps its icon and label.
            if(screenSizeLocal.equals("huge")||screenSizeLocal.equals("large")) {
                relParams = new LinearLayout.LayoutParams(
                        (int)(screenWidth*.73f), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                relParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            relParams.gravity = Gravity.CENTER_HORIZONTAL;
            // Opens an email composer through a chooser so the user picks the mail app;
            // ACTION_SENDTO with a mailto URI limits the choices to apps that handle that scheme.
            emailRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto","info@church.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Question for Example Chapel");
                    startActivity(Intent.createChooser(emailIntent, "Send Email With..."));
                }
            });

            // Same swipe detection as the column, but it returns false unless a swipe was
            // broadcast, so the row's normal touch handling still sees the gesture and its click
            // listener fires on a tap.
            emailRow.setOnTouchListener(new View.OnTouchListener() {
                private int initialx =0;
                private int currentx =0;
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN) {
                        scrolling = false;
                        initialx = (int) event.getX();
                        currentx = (int) event.getX();
                        oldScroll = sv.getScrollY()/(sv.getLayoutParams().height);
                    }
                    if(event.getAction()==MotionEvent.ACTION_MOVE) {
                        currentx = (int) event.getX();
                    }
                    if(event.getAction()==MotionEvent.ACTION_CANCEL) {
                        scrolling = true;
                        initialx = 0;
                    }
                    if(event.getAction()==MotionEvent.ACTION_UP) {
                        scrollPosition = sv.getScrollY()/(sv.getLayoutParams().height);
                        float difference = scrollPosition - oldScroll;
                        if(difference < 0){
                            difference = -(scrollPosition - oldScroll);
                        }

                        if(difference>20){
                            scrolling = true;
                        }
                        // Returning true on ACTION_UP after a swipe consumes the event, so the
                        // row's click listener does not fire and the swipe does not also open the
                        // email app.
                        if(initialx-currentx>REL_SWIPE_MIN_DISTANCE && scrolling==false) {
                            Intent intent=new Intent();
                            intent.setAction("SWIPED_LEFT");
                            getActivity().sendBroadcast(intent);

                            initialx = 0;
                            currentx = 0;
                            return true;
                        }else if((currentx-initialx)>REL_SWIPE_MIN_DISTANCE && scrolling==false) {
                            Intent intent=new Intent();
                            intent.setAction("SWIPED_RIGHT");
                            getActivity().sendBroadcast(intent);
                            initialx = 0;
                            currentx = 0;
                            return true;
                        }
                        initialx =0;
                        currentx =0;
                    }
                    return false;
                }
            });
            if(screenSizeLocal.equals("huge")||screenSizeLocal.equals("large")) {
                relParams.gravity = Gravity.CENTER_HORIZONTAL;
            }

            // Both branches give the same margins: 1.5% of height above and below, 28 px each for
            // a height of 1920.
            if(screenSizeLocal.equals("huge") ){
                relParams.setMargins((int) (0*scale), (int)(height*.015), 0, (int)(height*.015));
            } else {
                relParams.setMargins((int) (0*scale), (int)(height*.015), 0, (int)(height*.015));
            }


            emailRow.setBackgroundColor(Color.TRANSPARENT);





            ImageView iv = new ImageView(getActivity());
            // Id 500 is reused by the icon in every row; RIGHT_OF resolves it within each row's
            // own RelativeLayout, so the duplicates do not collide.
            iv.setId(500);
            RelativeLayout.LayoutParams ivParams;
            // The icon is 60 dp square with a 10 dp gap on its right, or 90 dp with a 20 dp left
            // margin on large and huge screens.
            if(!screenSizeLocal.equals("huge")&&!screenSizeLocal.equals("large")){
                ivParams = new RelativeLayout.LayoutParams(
                        (int) (60 * scale), (int) (60 * scale));
                ivParams.setMargins(0, 0, (int)(10*scale), 0);

            } else {
                ivParams = new RelativeLayout.LayoutParams(
                        (int)(90*scale), (int)(90*scale));
                ivParams.setMargins((int)(20*scale), 0, (int)(10*scale), 0);
            }

            iv.setImageResource(R.drawable.email_button);
            emailRow.addView(iv, ivParams);


            TextView tv5 = new TextView(getActivity());

            RelativeLayout.LayoutParams tvParams;

            // On "normal" screens the label is a fixed 225 dp wide; every other bucket wraps the
            // text.
            if (screenSizeLocal.equals("normal")){
                tvParams = new RelativeLayout.LayoutParams((int)(225*scale),ViewGroup.LayoutParams.WRAP_CONTENT );
            } else {
                tvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            }

            tv5.setText("Email Us");
            tv5.setBackgroundColor(Color.TRANSPARENT);
            tv5.setTypeface(MainActivity.openSans);
            tv5.setTextColor(Color.parseColor("#636363"));
            if (screenSizeLocal.equals("normal")){
                tv5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            }
            if (screenSizeLocal.equals("large")){
                tv5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
            }
            if (screenSizeLocal.equals("huge")){
                tv5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 43);
            }

            // The label sits to the right of the icon with id 500 and is centred vertically in the
            // row.
            tvParams.addRule(RelativeLayout.CENTER_VERTICAL);
            tvParams.addRule(RelativeLayout.RIGHT_OF, 500);


            emailRow.addView(tv5, tvParams);



            ll.addView(emailRow, relParams);

            //Second Divider
            ImageView imageView2 = new ImageView(getActivity());
            // Copies the first divider's pixel width and height but not its top margin, so this
            // divider sits directly below the email row's bottom margin.
            LinearLayout.LayoutParams imParams2 = new LinearLayout.LayoutParams(
                    imParams.width, imParams.height);
            imageView2.setImageResource(R.drawable.blog_divider);
            imParams2.gravity = Gravity.CENTER_HORIZONTAL;
            ll.addView(imageView2, imParams2);




            //CALL BUTTON
            final RelativeLayout callRow = new RelativeLayout(getActivity());
            LinearLayout.LayoutParams relParams2;
            if(screenSizeLocal.equals("huge")||screenSizeLocal.equals("large")) {
                relParams2 = new LinearLayout.LayoutParams(
                        (int)(screenWidth*.73f), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                relParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            relParams2.gravity = Gravity.CENTER_HORIZONTAL;
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is required.
            callRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    final Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:555-555-0100"));
                    startActivity(callIntent);
                }
            });

            // Identical swipe logic to the email row; a swipe on this row does not open the
            // dialer.
            callRow.setOnTouchListener(new View.OnTouchListener() {
                private int initialx =0;
                private int currentx =0;
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN) {
                        scrolling = false;
                        initialx = (int) event.getX();
                        currentx = (int) event.getX();
						oldScroll = sv.getScrollY()/(sv.getLayoutParams().height);
                    }
                    if(event.getAction()==MotionEvent.ACTION_MOVE) {
                        currentx = (int) event.getX();
                    }
                    if(event.getAction()==MotionEvent.ACTION_CANCEL) {
                        scrolling = true;
                        initialx = 0;
                    }
                    if(event.getAction()==MotionEvent.ACTION_UP) {
						scrollPosition = sv.getScrollY()/(sv.getLayoutParams().height);
						float difference = scrollPosition - oldScroll;
						if(difference < 0){
							difference = -(scrollPosition - oldScroll);
						}

						if(difference>20){
							scrolling = true;
						}
                        if(initialx-currentx>REL_SWIPE_MIN_DISTANCE && scrolling==false) {
                            Intent intent=new Intent();
                            intent.setAction("SWIPED_LEFT");
                            getActivity().sendBroadcast(intent);

                            initialx = 0;
                            currentx = 0;
                            return true;
                        }else if((currentx-initialx)>REL_SWIPE_MIN_DISTANCE && scrolling==false) {
                            Intent intent=new Intent();
                            intent.setAction("SWIPED_RIGHT");
                            getActivity().sendBroadcast(intent);
                            initialx = 0;
                            currentx = 0;
                            return true;
                        }
                        initialx =0;
                        currentx =0;
                    }
                    return false;
                }
            });
            if(screenSizeLocal.equals("huge")||screenSizeLocal.equals("large")) {
                relParams2.gravity = Gravity.CENTER_HORIZONTAL;
            }

            if(screenSizeLocal.equals("huge") ){
                relParams2.setMargins((int) (0*scale), (int)(height*.015), 0, (int)(height*.015));
            } else {
                relParams2.setMargins((int) (0*scale), (int)(height*.015), 0, (int)(height*.015));
            }

            callRow.setBackgroundColor(Color.TRANSPARENT);

            ImageView iv2 = new ImageView(getActivity());
            iv2.setId(500);
            RelativeLayout.LayoutParams ivParams2;
            if(!screenSizeLocal.equals("huge")&&!screenSizeLocal.equals("large")){
                ivParams2 = new RelativeLayout.LayoutParams(
                        (int) (60 * scale), (int) (60 * scale));
                ivParams2.setMargins(0, 0, (int)(10*scale), 0);

            } else {
                ivParams2 = new RelativeLayout.LayoutParams(
                        (int)(90*scale), (int)(90*scale));
                ivParams2.setMargins((int)(20*scale), 0, (int)(10*scale), 0);
            }

            iv2.setImageResource(R.drawable.call_button);
            callRow.addView(iv2, ivParams2);


            TextView tv6 = new TextView(getActivity());

            RelativeLayout.LayoutParams tvParams2;

            if (screenSizeLocal.equals("normal")){
                tvParams2 = new RelativeLayout.LayoutParams((int)(225*scale),ViewGroup.LayoutParams.WRAP_CONTENT );
            } else {
                tvParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            }

            tv6.setText("Call Us");
            tv6.setBackgroundColor(Color.TRANSPARENT);
            tv6.setTypeface(MainActivity.openSans);
            tv6.setTextColor(Color.parseColor("#636363"));
            if (screenSizeLocal.equals("normal")){
                tv6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            }
            if (screenSizeLocal.equals("large")){
                tv6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 31);
            }
            if (screenSizeLocal.equals("huge")){
                tv6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 43);
            }

            tvParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            tvParams2.addRule(RelativeLayout.RIGHT_OF, 500);

            callRow.addView(tv6, tvParams2);



            ll.addView(callRow, relParams2);


            //Third Divider
            ImageView imageView3 = new ImageView(getActivity());
            LinearLayout.LayoutParams imParams3 = new LinearLayout.LayoutParams(
                    imParams.width, imParams.height);
            imageView3.setImageResource(R.drawable.blog_divider);
            imParams3.gravity = Gravity.CENTER_HORIZONTAL;
            ll.addView(imageView3, imParams3);


            //DIRECTIONS BUTTON
            final RelativeLayout directionsRow = new RelativeLayout(getActivity());
            LinearLayout.LayoutParams relParams3;
            if(screenSizeLocal.equals("huge")||screenSizeLocal.equals("large")) {
                relParams3 = new LinearLayout.LayoutParams(
                        (int)(screenWidth*.73f), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                relParams3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            relParams3.gravity = Gravity.CENTER_HORIZONTAL;
            directionsRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// When this fragment's gotAddress is false, wantAddress is set before
                	// launching, and the destination is whatever latitude and longitude hold.
                	if(gotAddress==false) {
                		wantAddress = true;
                	}
					// The coordinates are joined as "latitude, longitude" into the maps query;
					// with the fallback values from onActivityCreated the map opens on that fixed
					// point.
					Intent intent = new Intent(Intent.ACTION_VIEW, 
						    Uri.parse("http://maps.google.com?daddr=" + latitude + ", " + longitude));
					// If the maps app is installed the intent names its activity directly,
					// skipping any chooser; otherwise the URL goes to whatever handles it, such as
					// a browser.
					if (isAppInstalled("com.google.android.apps.maps")){
                		intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                	}
                	startActivity(intent);
                }
            });

            directionsRow.setOnTouchListener(new View.OnTouchListener() {
                private int initialx =0;
                private int currentx =0;
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN) {
                        scrolling = false;
                        initialx = (int) event.getX();
                        currentx = (int) event.getX();
                        oldScroll = sv.getScrollY()/(sv.getLayoutParams().height);
                    }
                    if(event.getAction()==MotionEvent.ACTION_MOVE) {
                        currentx = (int) event.getX();
                    }
                    if(event.getAction()==MotionEvent.ACTION_CANCEL) {
                        scrolling = true;
                        initialx = 0;
                    }
                    if(event.getAction()==MotionEvent.ACTION_UP) {
                        scrollPosition = sv.getScrollY()/(sv.getLayoutParams().height);
                        float difference = scrollPosition - oldScroll;
                        if(difference < 0){
                            difference = -(scrollPosition - oldScroll);
                        }

                        if(difference>20){
                            scrolling = true;
                        }
                        if(initialx-currentx>REL_SWIPE_MIN_DISTANCE && scrolling==false) {
                            Intent intent=new Intent();
                            intent.setAction("SWIPED_LEFT");
                            getActivity().sendBroadcast(intent);

                            initialx = 0;
                            currentx = 0;
                            return true;
                        }else if((currentx-initialx)>REL_SWIPE_MIN_DISTANCE && scrolling==false) {
                            Intent intent=new Intent();
                            intent.setAction("SWIPED_RIGHT");
                            getActivity().sendBroadcast(intent);
                            initialx = 0;
                            currentx = 0;
                            return true;
                        }
                        initialx =0;
                        currentx =0;
                    }
                    return false;
                }
            });
            if(screenSizeLocal.equals("huge")||screenSizeLocal.equals("large")) {
                relParams3.gravity = Gravity.CENTER_HORIZONTAL;
            }

            if(screenSizeLocal.equals("huge") ){
                relParams3.setMargins((int) (0*scale), (int)(height*.015), 0, (int)(height*.015));
            } else {
                relParams3.setMargins((int) (0*scale), (int)(height*.015), 0, (int)(height*.015));
            }


            directionsRow.setBackgroundColor(Color.TRANSPARENT);

            ImageView iv3 = new ImageView(getActivity());
            iv3.setId(500);
            RelativeLayout.LayoutParams ivParams3;
            if(!screenSizeLocal.equals("huge")&&!screenSizeLocal.equals("large")){
                ivParams3 = new RelativeLayout.LayoutParams(
                        (int) (60 * scale), (int) (60 * scale));
                ivParams3.setMargins(0, 0, (int)(10*scale), 0);

            } else {
                ivParams3 = new RelativeLayout.LayoutParams(
                        (int)(90*scale), (int)(90*scale));
                ivParams3.setMargins((int)(20*scale), 0, (int)(10*scale), 0);
            }

            iv3.setImageResource(R.drawable.directions_button);
            directionsRow.addView(iv3, ivParams3);


            TextView tv7 = new TextView(getActivity());

            RelativeLayout.LayoutParams tvParams3;

            if (screenSizeLocal.equals("normal")){
                tvParams3 = new RelativeLayout.LayoutParams((int)(225*scale),ViewGroup.LayoutParams.WRAP_CONTENT );
            } else {
                tvParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            }

            tv7.setText("Get Directions");
            tv7.setBackgroundColor(Color.TRANSPARENT);
            tv7.setTypeface(MainActivity.openSans);
            tv7.setTextColor(Color.parseColor("#636363"));
            if (screenSizeLocal.equals("normal")){
                tv7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            }
            if (screenSizeLocal.equals("large")){
                tv7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
            }
            if (screenSizeLocal.equals("huge")){
                tv7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 43);
            }

            tvParams3.addRule(RelativeLayout.CENTER_VERTICAL);
            tvParams3.addRule(RelativeLayout.RIGHT_OF, 500);

            directionsRow.addView(tv7, tvParams3);


            ll.addView(directionsRow, relParams3);


            //Fourth Divider
            ImageView imageView4 = new ImageView(getActivity());
            LinearLayout.LayoutParams imParams4 = new LinearLayout.LayoutParams(
                    imParams2.width, imParams2.height);
            imageView4.setImageResource(R.drawable.blog_divider);
            imParams4.gravity = Gravity.CENTER_HORIZONTAL;
            ll.addView(imageView4, imParams4);





            //VISIT WEBSITE BUTTON
            final RelativeLayout websiteRow = new RelativeLayout(getActivity());
            LinearLayout.LayoutParams relParams6;
            if(screenSizeLocal.equals("huge")||screenSizeLocal.equals("large")) {
                relParams6 = new LinearLayout.LayoutParams(
                        (int)(screenWidth*.73f), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                relParams6 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            relParams6.gravity = Gravity.CENTER_HORIZONTAL;
            // Opens the website with ACTION_VIEW, leaving the choice of browser to the system.
            websiteRow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.church.example/"));
					startActivity(intent);
                }
            });

            // Same swipe logic as the other rows; a swipe here does not open the website.
            websiteRow.setOnTouchListener(new View.OnTouchListener() {
                private int initialx =0;
                private int currentx =0;
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN) {
                        scrolling = false;
                        initialx = (int) event.getX();
                        currentx = (int) event.getX();
                        oldScroll = sv.getScrollY()/(sv.getLayoutParams().height);
                    }
                    if(event.getAction()==MotionEvent.ACTION_MOVE) {
                        currentx = (int) event.getX();
                    }
                    if(event.getAction()==MotionEvent.ACTION_CANCEL) {
                        scrolling = true;
                        initialx = 0;
                    }
                    if(event.getAction()==MotionEvent.ACTION_UP) {
                        scrollPosition = sv.getScrollY()/(sv.getLayoutParams().height);
                        float difference = scrollPosition - oldScroll;
                        if(difference < 0){
                            difference = -(scrollPosition - oldScroll);
                        }

                        if(difference>20){
                            scrolling = true;
                        }
                        if(initialx-currentx>REL_SWIPE_MIN_DISTANCE && scrolling==false) {
                            Intent intent=new Intent();
                            intent.setAction("SWIPED_LEFT");
                            getActivity().sendBroadcast(intent);

                            initialx = 0;
                            currentx = 0;
                            return true;
                        }else if((currentx-initialx)>REL_SWIPE_MIN_DISTANCE && scrolling==false) {
                            Intent intent=new Intent();
                            intent.setAction("SWIPED_RIGHT");
                            getActivity().sendBroadcast(intent);
                            initialx = 0;
                            currentx = 0;
                            return true;
                        }
                        initialx =0;
                        currentx =0;
                    }
                    return false;
                }
            });
            if(screenSizeLocal.equals("huge")||screenSizeLocal.equals("large")) {
                relParams6.gravity = Gravity.CENTER_HORIZONTAL;
            }

            if(screenSizeLocal.equals("huge") ){
                relParams6.setMargins((int) (0*scale), (int)(height*.015), 0, (int)(height*.015));
            } else {
                relParams6.setMargins((int) (0*scale), (int)(height*.015), 0, (int)(height*.015));
            }


            websiteRow.setBackgroundColor(Color.TRANSPARENT);

            ImageView iv6 = new ImageView(getActivity());
            iv6.setId(500);
            RelativeLayout.LayoutParams ivParams6;
            if(!screenSizeLocal.equals("huge")&&!screenSizeLocal.equals("large")){
                ivParams6 = new RelativeLayout.LayoutParams(
                        (int) (60 * scale), (int) (60 * scale));
                ivParams6.setMargins(0, 0, (int)(10*scale), 0);

            } else {
                ivParams6 = new RelativeLayout.LayoutParams(
                        (int)(90*scale), (int)(90*scale));
                ivParams6.setMargins((int)(20*scale), 0, (int)(10*scale), 0);
            }

            iv6.setImageResource(R.drawable.website_button);
            websiteRow.addView(iv6, ivParams6);


            TextView tv10 = new TextView(getActivity());

            RelativeLayout.LayoutParams tvParams6;

            if (screenSizeLocal.equals("normal")){
                tvParams6 = new RelativeLayout.LayoutParams((int)(225*scale),ViewGroup.LayoutParams.WRAP_CONTENT );
            } else {
                tvParams6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            }

            tv10.setText("Visit Our Website");
            tv10.setBackgroundColor(Color.TRANSPARENT);
            tv10.setTypeface(MainActivity.openSans);
            tv10.setTextColor(Color.parseColor("#636363"));
            if (screenSizeLocal.equals("normal")){
                tv10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            }
            if (screenSizeLocal.equals("large")){
                tv10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
            }
            if (screenSizeLocal.equals("huge")){
                tv10.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 43);
            }

            tvParams6.addRule(RelativeLayout.CENTER_VERTICAL);
            tvParams6.addRule(RelativeLayout.RIGHT_OF, 500);

            websiteRow.addView(tv10, tvParams6);

            ll.addView(websiteRow, relParams6);


            // The column is complete before it is attached. This addView triggers a new layout
            // pass, and since the listener already unregistered itself, that pass does not build
            // and add a second scroll view.
            rl.addView(sv);

        }

    };




    /**
     * Reports whether a package is present by asking the PackageManager for its info;
     * getPackageInfo throws NameNotFoundException for an unknown package, which maps to false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * Clears hidingFragment so a pending or newly posted rotater tick keeps the loop going.
     */
    public void onResume(){
        super.onResume();
        hidingFragment = false;
        // When no rotation loop is running or pending, this posts the rotater's first tick. The
        // page is not built yet at the first onResume, so the tick goes through a Handler.
        if(!rotaterCreated && !waitingForRotation) {
            waitingForRotation = true;
            new Handler().postDelayed(rotater, 5000);
        }
    }

    /**
     * The rotater sees hidingFragment at its next tick and stops rescheduling; a tick already
     * posted still runs once, skips its picture change, and ends the loop.
     */
    public void onPause(){
        super.onPause();
        hidingFragment = true;
        fromPause = true;

    }

    public void onStart(){
        super.onStart();

    }



    /**
     * Sets a view's bitmap background to repeat in both directions; a null background or any other
     * drawable type is left as it is.
     */
    public static void fixBackgroundRepeat(View view) {
        Drawable bg = view.getBackground();
        if (bg != null) {
            if (bg instanceof BitmapDrawable) {
                BitmapDrawable bmp = (BitmapDrawable) bg;
                bmp.mutate(); // make sure that we aren't sharing state anymore
                bmp.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
        }
    }

}
