/*
 * Makes two top-level folders, with one sub-folder under Movies, in Robolectric's external
 * storage. It opens FolderViewDialog on a bare activity and checks the path label and folder rows.
 * It then taps into Movies, checks the new path and rows, and confirms that OK closes the dialog.
 */
package com.synovel.anyvideo.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderViewDialogTest {
	/**
	 * Collects the rows as strings and sorts them, because the order in which the file system
	 * lists folders is not fixed.
	 */
	private static String folders(ListView list) {
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add((String)list.getItemAtPosition(i));
		}
		names.sort(null);
		return names.toString();
	}

	@Test
	public void listsFoldersGoesIntoOneAndOkCloses() {
		File root = Environment.getExternalStorageDirectory();
		// Clips must not show at the top level, which checks that only one folder level is listed
		// at a time.
		new File(root, "Movies/Clips").mkdirs();
		new File(root, "Music").mkdirs();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FolderViewDialog dialog = new FolderViewDialog(activity);
		dialog.show();
		TextView path = (TextView)dialog.findViewById(R.id.filePath);
		ListView list = (ListView)dialog.findViewById(R.id.folderList);
		assertEquals(root.getAbsolutePath(), path.getText().toString());
		assertEquals("[/Movies, /Music]", folders(list));

		// Taps whichever row holds "/Movies", since the unsorted order may put it second.
		list.performItemClick(null, list.getItemAtPosition(0).equals("/Movies") ? 0 : 1, 0);
		assertEquals(root.getAbsolutePath() + "/Movies", path.getText().toString());
		assertEquals("[/Clips]", folders(list));

		dialog.findViewById(R.id.ok).performClick();
		// Runs any work the OK click posted before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
