/*
 * Stand-in for the StartApp ad SDK, which is not rebuilt here: it holds only the members that the
 * app calls, and shows and loads no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}

	public void onBackPressed() {
	}
}
