/* Stand-in for the Facebook Audience Network SDK (no network, no real ads). */
package com.facebook.ads;

public class AdSettings {
	/** Test devices matter only to the real ad server, so the stand-in ignores them. */
	public static void addTestDevice(String deviceIdHash) {
	}
}
