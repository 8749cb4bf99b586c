/* Stand-in for the Facebook Audience Network SDK (no network, no real ads). */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
	/** The stand-in needs no set-up. */
	public static void initialize(Context context) {
	}
}
