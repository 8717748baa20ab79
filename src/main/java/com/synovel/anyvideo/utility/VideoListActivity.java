/*
 * Scans external storage once, in the constructor and on the calling thread, for files with a
 * known video extension. It fills the dialog's own list and also shares each hit through
 * MyResource.videoList, keyed by absolute path. The ArrayAdapter wraps that same list, so a tapped
 * position indexes it directly. Callers read getVideoPath after the dialog is dismissed.
 */
package com.synovel.anyvideo.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Dialog that lists the video files on external storage, sub-folders included; a tap keeps that
 * file's path and closes it.
 */
public class VideoListActivity extends Dialog implements AdapterView.OnItemClickListener {
	private ArrayList<VideoProperty> videos = new ArrayList<VideoProperty>();
	private String videoPath;

	public VideoListActivity(Context context) {
		super(context);
		setContentView(R.layout.video_list_view);
		// The scan finishes before the adapter is attached, so the list is complete when it is
		// first shown; a large storage tree delays opening the dialog.
		findVideos(Environment.getExternalStorageDirectory());
		ListView list = (ListView)findViewById(R.id.videoList);
		list.setAdapter(new ArrayAdapter<VideoProperty>(context, R.layout.custome_list, videos) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the row the ListView hands back and inflates only for new rows; both text
				// views are rewritten every time, so a recycled row never shows stale values.
				View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.custome_list, parent, false);
				VideoProperty video = getItem(position);
				((TextView)row.findViewById(R.id.videoName)).setText(video.name);
				((TextView)row.findViewById(R.id.videoSize)).setText(Formatter.formatFileSize(getContext(), video.size));
				return row;
			}
		});
		list.setOnItemClickListener(this);
	}

	/**
	 * Adds each file under folder whose extension, lowercased and without the dot, is one of
	 * MyResource.VIDEO_FORMATES.
	 */
	private void findVideos(File folder) {
		// listFiles gives null for a folder that cannot be read, and that folder is then skipped
		// without error.
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			// Directories are tested first, so a folder named "x.mp4" is searched rather than
			// listed.
			if (file.isDirectory()) {
				findVideos(file);
			} else if (dot >= 0 && Arrays.asList(MyResource.VIDEO_FORMATES).contains(name.substring(dot + 1).toLowerCase())) {
				VideoProperty video = new VideoProperty(name, file.getAbsolutePath(), file.length());
				MyResource.videoList.put(video.path, video);
				videos.add(video);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Valid because the adapter shows videos in the same order it holds them.
		videoPath = videos.get(position).path;
		dismiss();
	}

	/**
	 * The path of the tapped file, or null when the dialog closed without a tap.
	 */
	public String getVideoPath() {
		return videoPath;
	}
}
