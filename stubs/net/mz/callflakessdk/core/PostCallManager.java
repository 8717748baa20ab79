/*
 * Stand-in for the post-call ad SDK, which is not rebuilt here: it holds only the member that the
 * app calls, and shows no ad.
 */
package net.mz.callflakessdk.core;

import android.content.Context;

public class PostCallManager {
	public PostCallManager(Context context) {
	}

	public void init() {
	}
}
