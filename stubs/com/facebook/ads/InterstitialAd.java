/* Stand-in for the Facebook Audience Network SDK (no network, no real ads). */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * loadAd fills at once. show counts as the ad displayed and then closed, told to the listener on
 * the main looper after show has returned.
 */
public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
	}

	public void loadAd() {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded(this);
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public boolean isAdInvalidated() {
		return false;
	}

	public boolean show() {
		if (!loaded)
			return false;
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onInterstitialDisplayed(InterstitialAd.this);
					listener.onInterstitialDismissed(InterstitialAd.this);
				}
			}
		});
		return true;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}
}
