/*
 * A dialog with three tappable rows, each opening a store web address through an ACTION_VIEW
 * intent started from the context given to the constructor. Two rows append a package name to the
 * details prefix in id. The third row opens a fixed developer page.
 */
package com.synovel.anyvideo.utility;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.startapp.android.publish.StartAppAd;

public class MoreAppDialog extends Dialog implements android.view.View.OnClickListener {
	Context context;
	LinearLayout vine,trim, more;
	StartAppAd startAppAd;
	/**
	 * This prefix is completed with a package name, for example id plus
	 * "com.synovel.videotrimer.utility" for the trimmer row.
	 */
	String id = "https://play.google.com/store/apps/details?id=";
	public MoreAppDialog(Context context) {
		super(context);
		this.context = context;
		setContentView(R.layout.more_app);
		vine = (LinearLayout)findViewById(R.id.vine);
		trim =(LinearLayout)findViewById(R.id.trimmer);
		more = (LinearLayout)findViewById(R.id.moreApp);
		vine.setOnClickListener(this);
		trim.setOnClickListener(this);
		more.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent myIntent = null;
		switch (v.getId()) {
		case R.id.vine:
			myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id+"com.aerodroid.aircall.recv"));
			break;
		case R.id.moreApp:
			myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=com.shaking.recieve.call"));
			break;
		case R.id.trimmer:
			myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id+"com.synovel.videotrimer.utility"));
			break;
		}
		// A click from a view with any other id leaves the intent null, so nothing is started.
		if (myIntent != null) {
			context.startActivity(myIntent);
		}
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
