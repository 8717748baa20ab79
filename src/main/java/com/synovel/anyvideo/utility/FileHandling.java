/*
 * Runs one background copy from params[0] to params[1] and overwrites any file already at the
 * target. The context passed to the constructor is not kept. A failed copy is only logged, so the
 * task's result is null whether or not it worked.
 */
package com.synovel.anyvideo.utility;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Copies the bytes of the file at the first path to the second path, in the background.
 */
public class FileHandling extends AsyncTask<String, Void, Void> {
	public FileHandling(Context context) {
	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			Files.copy(Paths.get(params[0]), Paths.get(params[1]), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			Log.e("FileHandling", "Copy failed: " + params[0] + " to " + params[1], e);
		}
		return null;
	}
}
