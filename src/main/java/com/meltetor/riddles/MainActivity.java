/*
 * Home screen. On start it makes sure the riddles database file exists, copying it from assets
 * after a first install or an upgrade, then wires seven tiles. Four tiles set Global.type and open
 * ShowRiddles, which loads riddles of that type or the favourites. The others open the store
 * listing, a share sheet, or a Facebook page. A Facebook banner is added below and destroyed along
 * with the activity.
 */
package com.meltetor.riddles;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {

	private DataBaseHelper mDBHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		overridePendingTransition(R.anim.left_out,R.anim.no_move);
		
		mDBHelper = new DataBaseHelper(MainActivity.this);
		// Must run before the existence test: a database deleted here is seen as missing and
		// copied fresh in the same start. Favourites saved in the old file do not carry over.
		checkIsUpgrade();
		if(!getApplicationContext().getDatabasePath(DataBaseHelper.DBNAME).exists())
		{
			boolean copied = copyDatabase(MainActivity.this);
			// On a failed copy the method returns before any listener or banner is set up.
			if(!copied)
				return;
		}
		else
		{
			System.out.println("Some Database already exists");
		}
		
		//listene on buttons for each riddles		
		setFonts();		
		final RelativeLayout rlWhoAmI = findViewById(R.id.rl1);
		RelativeLayout rlLogical = findViewById(R.id.rl2);
		RelativeLayout rlBrainTeaser = findViewById(R.id.rl3);
		RelativeLayout rlFavorite = findViewById(R.id.rl4);
		RelativeLayout rlRate = findViewById(R.id.rl5);
		RelativeLayout rlShare = findViewById(R.id.rl6);		
		RelativeLayout rlFacebook = findViewById(R.id.rl7);
		
		
		rlRate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Tries the store app's URI first; if no activity handles it,
				// ActivityNotFoundException leads to the same listing on the web.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);				
				try{
					startActivity(intent);
				}
				catch(ActivityNotFoundException e)
				{
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
				}
			}
		});
		rlShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				String shareMsg = "Hi\nTricky Riddles contains lot of riddles and brain teasing questions with answers.\ni hope u will enjoy! "+
						"http://play.google.com/store/apps/details?id="+getPackageName();
				intent.putExtra(Intent.EXTRA_SUBJECT, "Lets Solve Riddles");
				intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
				startActivity(Intent.createChooser(intent,"Share Via"));
			}
		});
		
		rlWhoAmI.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainActivity.this,ShowRiddles.class);		
				// ShowRiddles queries by this exact string, so it must match the type values
				// stored in the riddles table.
				Global.type = "who am i?";
				startActivity(i);
			}
		});
		
		rlLogical.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainActivity.this,ShowRiddles.class);		
				Global.type = "logical";
				startActivity(i);
			}
		});
		
		rlBrainTeaser.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainActivity.this,ShowRiddles.class);		
				Global.type = "brain teasers";
				startActivity(i);
			}
		});
		
		rlFavorite.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainActivity.this,ShowRiddles.class);		
				// "favorite" is the one value ShowRiddles treats specially: it reads flagged
				// riddles instead of querying by type.
				Global.type = "favorite";
				startActivity(i);
			}
		});
		
		//for facebook page
		rlFacebook.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try{
					// getPackageInfo throws when the Facebook app is not installed, so the catch
					// opens the page in a browser instead.
					getPackageManager().getPackageInfo("com.facebook.katana", 0);
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("fb://page/100000000000000"));				
					startActivity(intent);				
				}catch(Exception e)
				{
					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/sample.page"));				
					startActivity(intent);
				}
			}
		});
		
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_1");		
		showFacebookBanner();

	}

	
	/**
	 * Below API 28 the helper opens the database first, which creates the databases directory and
	 * file before the stream writes over them. On any exception the file is deleted, so the next
	 * start copies again, and false is returned.
	 */
	private boolean copyDatabase(Context context) {
		try {
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
			{
				mDBHelper.getReadableDatabase();
			}
			System.out.println("copy database method called");

			InputStream inputStream = context.getAssets().open(
					DataBaseHelper.DBNAME);

			System.out.println(inputStream==null);
			String outFileName = context.getDatabasePath(DataBaseHelper.DBNAME).getPath();

			System.out.println("/data/data/com.example.riddles/databases/ : "+context.getDatabasePath(DataBaseHelper.DBNAME).getPath());
			try (inputStream; OutputStream outputStream = new FileOutputStream(outFileName)) {

				// read returns -1 at end of stream, which ends the loop, and each pass writes only
				// the bytes actually read.
				byte buff[] = new byte[1024];
				int length = 0;

				while ((length = inputStream.read(buff)) > 0) {
					outputStream.write(buff, 0, length);
				}
				outputStream.flush();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			context.deleteDatabase(DataBaseHelper.DBNAME);
			return false;
		}
	}

	
	/**
	 * Loads the asset font once and applies it to all seven tile labels.
	 */
	public void setFonts(){
		TextView tv1 = findViewById(R.id.tv1);
		TextView tv2 = findViewById(R.id.tv2);
		TextView tv3 = findViewById(R.id.tv3);
		TextView tv4 = findViewById(R.id.tv4);
		TextView tv5 = findViewById(R.id.tv5);
		TextView tv6 = findViewById(R.id.tv6);
		TextView tv7 = findViewById(R.id.tv7);
		
		Typeface typeface = Typeface.createFromAsset(getAssets(),Global.fontName);
		tv1.setTypeface(typeface);
		tv2.setTypeface(typeface);
		tv3.setTypeface(typeface);
		tv4.setTypeface(typeface);
		tv5.setTypeface(typeface);
		tv6.setTypeface(typeface);
		tv7.setTypeface(typeface);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.no_move,R.anim.right_out);
	}
	
	public void checkIsUpgrade(){		
		try {
			// Example: with nothing stored (read as 1) and a version code of 3, the database is
			// deleted and 3 is stored, so the next start with version 3 deletes nothing. Any
			// exception is swallowed, which leaves the database and the stored version untouched.
			int present_apk_vesion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;			
			if(present_apk_vesion > Global.getAppVer(MainActivity.this))
			{
				deleteDatabase(DataBaseHelper.DBNAME);
				Global.setAppVer(MainActivity.this, present_apk_vesion);
			}
			
		} catch (Exception e) {			
		}	
	}

	private AdView adView;
	@Override
	protected void onDestroy()
	{
		// adView stays null when onCreate returned early after a failed copy.
		if (adView != null) {
		    adView.destroy();
		  }
		super.onDestroy();
	}
	
	public void showFacebookBanner()
	{
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_1");
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_4");
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_5");
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_6");
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_7");
		
		adView = new AdView(this, "YOUR_PLACEMENT_ID_BANNER_MAIN", AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		LinearLayout adContainer = findViewById(R.id.banner_container);

		// Add the ad view to your activity layout
		adContainer.addView(adView);

		// Request an ad
		adView.loadAd();
		
		// The listener is attached after loadAd is requested and only logs success or the error
		// message.
		adView.setAdListener(new AdListener() {
			
			@Override
			public void onLoggingImpression(Ad arg0) {
				
			}
			
			@Override
			public void onError(Ad arg0, AdError arg1) {
				System.out.println("error occur "+arg1.getErrorMessage());
			}
			
			@Override
			public void onAdLoaded(Ad arg0) {
				System.out.println("ad loaded");
			}
			
			@Override
			public void onAdClicked(Ad arg0) {
				
			}
		});
	}
}
