/*
 * Builds each row of the riddle list and wires its three tap targets: the answer area, the share
 * area and the heart. Tapping the answer copies the riddle into Global and starts ShowAnswer. If a
 * Facebook or AdMob interstitial is ready, that ad is shown first and ShowAnswer starts from the
 * ad's close callback instead. The heart flips the riddle's favourite flag in the database through
 * DataBaseHelper and also in the in-memory Riddle, so rows rebuilt later read the new state. Both
 * interstitials live as long as the adapter, and a tap that finds no ad ready calls loadAdOptional
 * to request one.
 */
package com.meltetor.riddles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.List;
import java.util.Random;

public class CustomListAdapter extends ArrayAdapter<String> {

	private final Activity context;
	private final String[] itemname;
	/**
	 * Row content is read from this list by position, so its order and size must match itemname.
	 */
	List<Riddle> listItems;
	private InterstitialAd fbInterstial;
	private com.google.android.gms.ads.InterstitialAd admobInterstial;
	
	DataBaseHelper dataBaseHelper;

	/**
	 * itemname goes to ArrayAdapter, so its length sets how many rows are shown, while listItems
	 * supplies what each row holds; the two must have the same length.
	 */
	public CustomListAdapter(Activity context,String[] itemname,List<Riddle> listItems) {
		super(context, R.layout.custom_list_main, itemname);
		dataBaseHelper = new DataBaseHelper(context);
		
		this.itemname=itemname;
		this.context=context;
		this.listItems=listItems;
				
		// The Audience Network SDK is initialized before the interstitial is created and its first
		// load is requested.
		AudienceNetworkAds.initialize(context);
		
		fbInterstial = new InterstitialAd(context, "YOUR_PLACEMENT_ID_INTERSTITIAL");
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_1");
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_3");
		loadAd();
		
		System.out.println("Custom list adapter contstractor has called");
		
		// The AdMob interstitial only gets its unit id here; loads for it are requested from
		// loadAdOptional.
		admobInterstial = new com.google.android.gms.ads.InterstitialAd(context);
		admobInterstial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
	}
	
	int check=0;
	
	
	public View getView(final int position, View view, ViewGroup parent) {
		check++;
		
		LayoutInflater inflater=context.getLayoutInflater();
		// A new row is inflated on every call, and its text, heart icon and listeners are all set
		// again from listItems.
		View rowView=inflater.inflate(R.layout.custom_list_main, null,true);
		
		final TextView txtTitle = rowView.findViewById(R.id.textView1);
		txtTitle.setText(listItems.get(position).getQuestion());
		
		RelativeLayout rlHearts = rowView.findViewById(R.id.rlHearts);
		RelativeLayout rlAnswer = rowView.findViewById(R.id.rlAnswer);
		RelativeLayout rlShare = rowView.findViewById(R.id.rlShare);
		final ImageView ivHeart = rowView.findViewById(R.id.ivHeart);
		
		Typeface typeface = Typeface.createFromAsset(context.getAssets(),Global.fontName);
		txtTitle.setTypeface(typeface);
		
		
		rlAnswer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(context,ShowAnswer.class);				
				// ShowAnswer reads the riddle from these static fields, not from the Intent, so
				// they must be set before that activity starts.
				Global.answer=listItems.get(position).getAnswer();
				Global.question = listItems.get(position).getQuestion();
				
				
				// The Facebook ad is preferred when it is loaded and not invalidated. Whenever an
				// ad is shown, ShowAnswer is started by that ad's dismiss or close listener rather
				// than here.
				if(fbInterstial.isAdLoaded() & !fbInterstial.isAdInvalidated())
				{
					System.out.println("Message is showing facebook interstial in if statement");
					fbInterstial.show();
					listenerFacebookAd(i);
				}
				else if(admobInterstial.isLoaded())
				{
					System.out.println("Message is showing admob interstial in else statement");
					admobInterstial.show();
					listenerAdmobAd(i);
				}
				else
				{
					// No ad is ready, so the answer opens at once and a load may be requested for
					// a later tap.
					context.startActivity(i);			
					loadAdOptional();
					
				}
	
			}
		});
		
		rlShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				
				String shareMsg = "Can you solve this Riddle?\n"+listItems.get(position).getQuestion();
				intent.putExtra(Intent.EXTRA_SUBJECT, "Challenge");
				intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
				context.startActivity(Intent.createChooser(intent, "Share Via"));
			}
		});
		
		//check is that riddles is previously saved in favorites or not
		if(listItems.get(position).getIsFaverite().equalsIgnoreCase("no"))
			ivHeart.setBackgroundResource(R.drawable.normal);
		else
			ivHeart.setBackgroundResource(R.drawable.like);
		
		
		
		// Toggles between "no" and "yes". The database row is written first, then the Riddle
		// object and the icon, so the list and a later favourites query agree. Any stored value
		// other than "no" counts as a favourite.
		rlHearts.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//check is that riddles is previously saved in favorites or not
				if(listItems.get(position).getIsFaverite().equalsIgnoreCase("no"))	
				{
					dataBaseHelper.setFaverte(listItems.get(position).getId(), "yes");
					listItems.get(position).setIsFaverite("yes");					
					ivHeart.setBackgroundResource(R.drawable.like);
					showToast("Added to Favorites");
				}
				else
				{
					dataBaseHelper.setFaverte(listItems.get(position).getId(), "no");
					listItems.get(position).setIsFaverite("no");
					ivHeart.setBackgroundResource(R.drawable.normal);
					showToast("Deleted From Favorites");
				}
				
			}
		});
	
		return rowView;

	};
	
public void showToast(String message)
{
	// The toast is cancelled after 1000 ms, which cuts LENGTH_SHORT short. Handler() binds to the
	// calling thread's looper, which is the UI thread when called from the click handlers.
	final Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
	toast.show();
	Handler handler = new Handler();
	handler.postDelayed(new Runnable() {
	   @Override
	   public void run() {
	       toast.cancel(); 
	   }
	}, 1000);
}
	
public void loadAd(){
	System.out.println("Message is Load ad function called");
	fbInterstial.loadAd();
}
	
/**
 * Picks 1 to 4 at random. A 2 reloads the Facebook interstitial, a 3 or 4 loads AdMob, and a 1
 * loads nothing, so AdMob is requested about half the time and Facebook a quarter.
 */
public void loadAdOptional(){
	System.out.println("Message is Load ad optional function called");
	int random = new Random().nextInt(4) + 1;
	System.out.println("Message is "+random+" number is");
	
	if(random==2)
		{
			fbInterstial.loadAd();
			System.out.println("Message is admob interstial ad is trying to load");
		}
	else if(random==3) 	
		{
			admobInterstial.loadAd(new AdRequest.Builder().build());
			System.out.println("Message is admob interstial ad is trying to load");
		}
	else if(random==4) 
	{
		admobInterstial.loadAd(new AdRequest.Builder().build());
		System.out.println("Message admob interstial ad is trying to load");
	}
		
}

/**
 * Dismissing the Facebook ad starts the given intent. Each call replaces the previous listener, so
 * only the intent from the latest call is launched.
 */
public void listenerFacebookAd(final Intent i){
	fbInterstial.setAdListener(new InterstitialAdListener() {
		
		@Override
		public void onLoggingImpression(Ad arg0) {
			
		}
		
		@Override
		public void onInterstitialDismissed(Ad arg0) {
			context.startActivity(i);
		}
		
		@Override
		public void onInterstitialDisplayed(Ad arg0) {
			
		}
		
		@Override
		public void onError(Ad arg0, AdError arg1) {
			System.out.println("Message is facebook ad is NOT loaded");
		}
		
		@Override
		public void onAdLoaded(Ad arg0) {
			System.out.println("Message is Facebook Ad is loaded");
		}
		
		@Override
		public void onAdClicked(Ad arg0) {
			
		}
	});
}

/**
 * Closing the AdMob ad starts the intent captured here. Each call replaces the earlier listener.
 */
public void listenerAdmobAd(final Intent i){
	admobInterstial.setAdListener(new AdListener() {
		  @Override
		  public void onAdLoaded() {
		    System.out.println("Message is Admob ad is loaded");
		  }
		  
		  @Override
		  public void onAdFailedToLoad(int errorCode) {
		    System.out.println("Message is Admob ad is failed to load");
		  }
		  
		  @Override
		  public void onAdOpened() {
		  }

		  @Override
		  public void onAdClosed() {
			  context.startActivity(i);
		  }

		  @Override
		  public void onAdLeftApplication() {
		  }

		  @Override
		  public void onAdClicked() {
		    
		  }
		});
}
	
}
