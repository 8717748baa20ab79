/*
 * Stand-in for the TapContext ad SDK, which is not rebuilt here: it holds only the members that
 * the app calls, and shows no ad.
 */
package com.tapcontext;

import android.content.Context;

public class TapContextSDK {
	public TapContextSDK(Context context) {
	}

	public void initialize() {
	}

	public void showAd() {
	}
}
