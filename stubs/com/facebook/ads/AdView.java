/* Stand-in for the Facebook Audience Network SDK (no network, no real ads). */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** A solid grey box of the banner's height that shows where the banner sits; loadAd fills at once. */
public class AdView extends View implements Ad {
	private AdListener listener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		setBackgroundColor(Color.GRAY);
		int height = Math.round(adSize.height * context.getResources().getDisplayMetrics().density);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
	}

	public void loadAd() {
		if (listener != null)
			listener.onAdLoaded(this);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}
}
