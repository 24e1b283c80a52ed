/*
 * Entry activity that passes push-notification data and deep links on to MainActivity, then starts
 * MainActivity and finishes at once. Each item goes out as a broadcast posted 400 ms later on a
 * Handler created on the main thread, so it fires after MainActivity has been launched at the end
 * of onCreate. Notification values are copied into MainActivity's static fields just before the
 * matching broadcast.
 */
package com.brilerex.crossroadschurch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

public class LaunchActivity extends FragmentActivity {

	/**
	 * Static, so it outlives this activity; holds the url extra, or the area extra when there is
	 * neither a message nor a url containing http.
	 */
	public static String urlFromNotification = "";
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		

		Intent intent = getIntent(); 
		String deep = intent.getDataString();
		
		
		Bundle extras = intent.getExtras();
		
		// Three cases in order: a non-empty message shows notification info, else a url containing
		// http is opened, else an area extra, if present, is forwarded.
		if (extras != null) {
			// extract the extra-data in the Notification
			
			urlFromNotification = extras.getString("url");
			final String bodyText = extras.getString("message");
			final String titleText = extras.getString("title");
			final String urlText = extras.getString("url");

			if (bodyText != null && bodyText.length() > 0) {

				Handler handler = new Handler();

				Runnable r = new Runnable() {
					public void run() {

						MainActivity.titleFromNotification = titleText;
						MainActivity.bodyFromNotification = bodyText;
						MainActivity.urlFromNotification = urlText;
						
						Intent i = new Intent();
						i.setAction("SHOW_NOTIFICATION_INFO");
						getBaseContext().sendBroadcast(i);

					}
				};
				// Delayed so the broadcast goes out after MainActivity has been started below.
				handler.postDelayed(r, 400);

				
				
			}else if(LaunchActivity.urlFromNotification != null && LaunchActivity.urlFromNotification.contains("http")){


				Handler handler = new Handler();

				Runnable r = new Runnable() {
					public void run() {

						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(LaunchActivity.urlFromNotification));
						startActivity(i);
						
					}
				};
				handler.postDelayed(r, 400);
			}else{
				
				// The area value reuses urlFromNotification; null means nothing is sent.
				LaunchActivity.urlFromNotification = extras.getString("area");
				
				if(LaunchActivity.urlFromNotification != null){
					
					Handler handler = new Handler();

					Runnable r = new Runnable() {
						public void run() {

							MainActivity.areaFromNotification = LaunchActivity.urlFromNotification;
							
							Intent i = new Intent();
							i.setAction("AREA_FROM_NOTIFICATION");
							getBaseContext().sendBroadcast(i);
							
						}
					};
					handler.postDelayed(r, 400);
				}		
				
			}
			
			
		}
		
		if(deep != null){
			
			String[] bits = deep.split("\\?");
			
			if(bits.length > 0){
				
				if(bits[0].equals("examplechapel://notes")){
					
			        
			        Handler handler = new Handler();

					Runnable r = new Runnable() {
						public void run() {
							Intent i = new Intent();
							i.setAction("SHOW_NOTES_DEEP");
							getBaseContext().sendBroadcast(i);
						}
					};
					handler.postDelayed(r, 400);
				}
				
				if(bits[0].equals("examplechapel://media")){
					
			        
			        Handler handler = new Handler();

					Runnable r = new Runnable() {
						public void run() {
							Intent i = new Intent();
							i.setAction("SHOW_MEDIA_DEEP");
							getBaseContext().sendBroadcast(i);
						}
					};
					handler.postDelayed(r, 400);
				}

				if(bits[0].equals("examplechapel://social")){
					
			        
			        Handler handler = new Handler();

					Runnable r = new Runnable() {
						public void run() {
							Intent i = new Intent();
							i.setAction("SHOW_SOCIAL_DEEP");
							getBaseContext().sendBroadcast(i);
						}
					};
					handler.postDelayed(r, 400);
				}

				if(bits[0].equals("examplechapel://info")){
					
			        
			        Handler handler = new Handler();

					Runnable r = new Runnable() {
						public void run() {
							Intent i = new Intent();
							i.setAction("SHOW_INFO_DEEP");
							getBaseContext().sendBroadcast(i);
						}
					};
					handler.postDelayed(r, 400);
				}
				
			}
		}
		
		// The posted runnables still run after finish, on the main thread.
		Intent launchMain = new Intent(getApplicationContext(),
				MainActivity.class);

		startActivity(launchMain);
		finish();
	}
}
