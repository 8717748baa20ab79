/*
 * Finds the launcher activity through the package manager, loads it by class name and runs it
 * through its full lifecycle. It then drains the main looper and walks the view tree from
 * android.R.id.content. It asserts nothing, so it fails only if the launch itself throws.
 */
package com.synovel.anyvideo.utility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, through the manifest's launcher intent, and
 * prints what the screen shows. Surefire's default includes leave it out: run it with
 * mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	@Test
	public void start() throws Exception {
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		// Gives null when the manifest declares no launcher activity, and the next line then
		// throws.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
		// asSubclass throws ClassCastException when the launched component is not an Activity.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		// Runs work that the activity posted to the main thread during startup, so the printed
		// tree shows the state after that work.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(launch.getComponent().getShortClassName() + ": " + activity.getTitle());
		print(activity.findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		// getResourceEntryName gives the bare id name; views without an id print none.
		String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView)view).getText() + "\"" : "";
		// Prints one line per view and adds two spaces of indent per level, e.g. a disabled child
		// button prints as '  Button #starCon "Start" (disabled)'.
		System.out.println(indent + view.getClass().getSimpleName() + id + text + (view.isEnabled() ? "" : " (disabled)"));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				print(((ViewGroup)view).getChildAt(i), indent + "  ");
			}
		}
	}
}
