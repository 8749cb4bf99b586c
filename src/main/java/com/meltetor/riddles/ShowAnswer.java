/*
 * Shows the question and answer that CustomListAdapter placed in Global before starting this
 * activity, in the app font, with a Facebook banner below.
 */
package com.meltetor.riddles;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class ShowAnswer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_answer);
		
		overridePendingTransition(R.anim.left_out,R.anim.no_move);
		
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_1");
		
		TextView tvTitle = findViewById(R.id.tvTitle);
		TextView tvAns = findViewById(R.id.tvAns);
		TextView tvQuestion = findViewById(R.id.tvQuestion);
		
		
		// Nothing arrives in the Intent; the text comes only from the static fields set by the
		// list row's answer tap.
		tvAns.setText("Answer: "+Global.answer);
		tvQuestion.setText(Global.question);
		
		//setting font of textview		
		Typeface typeface = Typeface.createFromAsset(getAssets(),Global.fontName);
		tvTitle.setTypeface(typeface);
		tvAns.setTypeface(typeface);
		tvQuestion.setTypeface(typeface);
		
		showFacebookBanner();
		
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.no_move,R.anim.right_out);
	}
	
	private AdView adView;
	@Override
	protected void onDestroy()
	{
		// The banner is created in onCreate, so this releases it when the activity ends.
		if (adView != null) {
		    adView.destroy();
		  }
		super.onDestroy();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		
	}
	
	public void showFacebookBanner()
	{
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_1");
		
		// The banner is added to its container before loading, and onDestroy releases it through
		// the adView field.
		adView = new AdView(this, "YOUR_PLACEMENT_ID_BANNER_ANSWER", AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		LinearLayout adContainer = findViewById(R.id.banner_container_show_ans);

		// Add the ad view to your activity layout
		adContainer.addView(adView);

		// Request an ad
		adView.loadAd();
	}

}
