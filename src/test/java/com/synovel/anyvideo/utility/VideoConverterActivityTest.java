/*
 * Drives VideoConverterActivity under Robolectric through its dialogs and folder picker. setUp
 * writes two video files of known size and one non-video file, then builds the activity. The
 * helpers click a view and drain the main looper, take the newest dialog from ShadowDialog, pick
 * rows and buttons by label, and answer the folder request with a prepared result. The tests cover
 * the start state, format and folder choice, the copy itself and the more-apps links.
 */
package com.synovel.anyvideo.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoConverterActivityTest {
	private VideoConverterActivity activity;
	private File root;

	@Before
	public void setUp() throws Exception {
		root = Environment.getExternalStorageDirectory();
		new File(root, "Movies").mkdirs();
		// Sizes of 4 bytes and 1 byte give the labels "4 B" and "1 B"; "clip.AVI" checks case
		// folding, and notes.txt must not be listed.
		Files.write(new File(root, "Movies/a.mp4").toPath(), new byte[]{1, 2, 3, 4});
		Files.write(new File(root, "clip.AVI").toPath(), new byte[]{5});
		Files.write(new File(root, "notes.txt").toPath(), new byte[]{6});
		activity = Robolectric.buildActivity(VideoConverterActivity.class).setup().get();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Lets work that the click posted to the main thread finish before the caller asserts.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}

	private VideoListActivity openVideoList() {
		click(R.id.addButton);
		// getLatestDialog is the most recently shown dialog; the cast throws if addButton opened
		// anything else.
		return (VideoListActivity)ShadowDialog.getLatestDialog();
	}

	private void pickVideo(VideoListActivity dialog, String name) {
		ListView list = (ListView)dialog.findViewById(R.id.videoList);
		for (int i = 0; i < list.getCount(); i++) {
			// Matches by name, not position, because the listing order depends on the file system.
			if (((VideoProperty)list.getItemAtPosition(i)).name.equals(name)) {
				list.performItemClick(null, i, i);
			}
		}
		idle();
	}

	private void pickVideo(String name) {
		pickVideo(openVideoList(), name);
	}

	private void pickFormat(int settingsButton, String format) {
		click(settingsButton);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof VideoSettingDialog);
		for (int id = R.id.button6; id <= R.id.button12; id++) {
			// Finds the button by its label rather than a fixed id, so the test does not depend on
			// which button holds which format.
			if (((TextView)dialog.findViewById(id)).getText().toString().equals(format)) {
				dialog.findViewById(id).performClick();
			}
		}
		idle();
		// Fails if no label matched, because the dialog then stays open.
		assertFalse(dialog.isShowing());
	}

	private void pickFolder(File picked) {
		// Wraps the chosen file in a file: Uri as a picker's result data.
		pickFolder(new Intent().setData(Uri.fromFile(picked)));
	}

	private void pickFolder(Intent result) {
		click(R.id.open);
		// Also removes the request from the shadow's queue, so a later call sees only newer
		// requests.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		assertEquals("file/*", request.getType());
		// Delivers the result to onActivityResult with the request's code; the result may be null
		// or carry no data.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
	}

	@Test
	public void opensWithStartDisabled() {
		assertFalse(activity.findViewById(R.id.starCon).isEnabled());
		// Start stays disabled until a video is picked, as the tap test below shows it turning on.
		assertEquals("Start", text(R.id.starCon));
	}

	@Test
	public void optionsMenuHoldsSettings() {
		// PopupMenu serves only to obtain a real Menu instance to fill.
		Menu menu = new PopupMenu(activity, null).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void addVideoListsVideoFilesAndTapPicksOne() {
		VideoListActivity dialog = openVideoList();
		ListView list = (ListView)dialog.findViewById(R.id.videoList);
		ArrayList<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView)row.findViewById(R.id.videoName)).getText() + " " + ((TextView)row.findViewById(R.id.videoSize)).getText());
		}
		rows.sort(null);
		// formatFileSize may put a no-break space between number and unit; it is replaced so the
		// expected text can use a plain space.
		assertEquals("[a.mp4 4 B, clip.AVI 1 B]", rows.toString().replace('\u00a0', ' '));

		pickVideo(dialog, "a.mp4");
		assertFalse(dialog.isShowing());
		assertEquals(new File(root, "Movies/a.mp4").getAbsolutePath(), dialog.getVideoPath());
		// With no format chosen yet, the label is the base name plus an empty extension: "a.mp4"
		// shows as "a".
		assertEquals("a", text(R.id.fileExt));
		assertTrue(activity.findViewById(R.id.starCon).isEnabled());
	}

	@Test
	public void closingVideoListWithoutTapLeavesStartDisabled() {
		VideoListActivity dialog = openVideoList();
		dialog.dismiss();
		idle();
		assertNull(dialog.getVideoPath());
		assertFalse(activity.findViewById(R.id.starCon).isEnabled());
	}

	@Test
	public void settingsAndOptionsPickTheOutputFormat() {
		// Both opeionButton and settingButton open the format dialog. A format alone shows ".3gp",
		// picking a video adds its base name ("a.3gp"), and a later format replaces only the
		// extension ("a.avi").
		pickFormat(R.id.opeionButton, "3gp");
		assertEquals(".3gp", text(R.id.fileExt));
		pickVideo("a.mp4");
		assertEquals("a.3gp", text(R.id.fileExt));
		pickFormat(R.id.settingButton, "avi");
		assertEquals("a.avi", text(R.id.fileExt));
	}

	@Test
	public void openFillsTheOutputFolderAndCancelKeepsIt() throws Exception {
		File out = new File(root, "out");
		out.mkdirs();
		File picked = new File(out, "any.txt");
		picked.createNewFile();
		pickFolder(picked);
		// The picker returned any.txt, yet the label shows its parent folder, so the folder
		// holding the picked file is used.
		assertEquals(out.getAbsolutePath(), text(R.id.openFile));
		// A null result and an Intent without data both leave the earlier folder in place.
		pickFolder((Intent)null);
		assertEquals(out.getAbsolutePath(), text(R.id.openFile));
		pickFolder(new Intent());
		assertEquals(out.getAbsolutePath(), text(R.id.openFile));
	}

	@Test
	public void startCopiesTheVideoToTheFolderUnderItsNewName() throws Exception {
		File out = new File(root, "Movies");
		pickVideo("a.mp4");
		pickFormat(R.id.settingButton, "avi");
		// Choosing a file inside Movies makes Movies the output folder, the same as the source, so
		// the target a.avi sits beside a.mp4.
		pickFolder(new File(out, "a.mp4"));
		click(R.id.starCon);
		assertEquals("Video Converting...", shadowOf((ProgressDialog)ShadowDialog.getLatestDialog()).getMessage().toString());

		// Advances the main clock by five seconds so the step that Start delays can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		FutureTask<Void> copied = new FutureTask<Void>(() -> null);
		// SERIAL_EXECUTOR runs one task at a time, so once this empty task completes, any copy
		// queued before it has finished; the get throws TimeoutException after ten seconds.
		AsyncTask.SERIAL_EXECUTOR.execute(copied);
		copied.get(10, TimeUnit.SECONDS);
		// Runs the completion work on the main thread that shows the result toast.
		idle();
		File target = new File(out, "a.avi");
		// The target holds the source's bytes unchanged under the new extension.
		assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(target.toPath()));
		assertEquals("Video Convert Successfully : " + target.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startWithoutOutputFolderOpensThePickerInstead() {
		pickVideo("a.mp4");
		click(R.id.starCon);
		// Start with no output folder requests nothing at once; the picker opens only after the
		// delay, with no toast, and the progress dialog closes.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void moreOpensEachStoreAddress() {
		click(R.id.more);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MoreAppDialog);
		String[] expected = {
				"https://play.google.com/store/apps/details?id=com.aerodroid.aircall.recv",
				"https://play.google.com/store/apps/details?id=com.synovel.videotrimer.utility",
				"https://play.google.com/store/apps/developer?id=com.shaking.recieve.call"};
		int[] rows = {R.id.vine, R.id.trimmer, R.id.moreApp};
		for (int i = 0; i < rows.length; i++) {
			// Each row must start ACTION_VIEW with its own store address, in the order the rows
			// are listed.
			dialog.findViewById(rows[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(expected[i], intent.getDataString());
		}
	}

	@Test
	public void backFinishesTheScreen() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
