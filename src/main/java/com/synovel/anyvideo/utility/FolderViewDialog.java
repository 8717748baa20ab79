/*
 * Lets the user walk down folders starting at the external storage root: the dialog shows the
 * current path, lists only its subfolders, and a tap on one appends that name to the path and
 * rebuilds the list. filePath holds the current folder. files holds the names in adapter order, so
 * a tapped position indexes it directly. The OK button only closes the dialog.
 */
package com.synovel.anyvideo.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class FolderViewDialog extends Dialog implements android.view.View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView path;
	private Button Ok;
	private ListView list;
	/**
	 * Each entry already carries a leading "/", and its index matches the list position passed to
	 * onItemClick.
	 */
	private String[] files;
	private String filePath;
	public FolderViewDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.folder_view);
		filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		init();
	}
	
	
	private void init()
	{
		path = (TextView)findViewById(R.id.filePath);
		Ok = (Button)findViewById(R.id.ok);
		list = (ListView)findViewById(R.id.folderList);	
		Ok.setOnClickListener(this);
		list.setOnItemClickListener(this);
		showFolders();
	}

	/**
	 * Shows filePath and lists its sub-folders, each name with a leading "/".
	 */
	private void showFolders()
	{
		path.setText(filePath);
		ArrayList<String> folders = new ArrayList<String>();
		// listFiles returns null when the path is not a readable directory, and then the list is
		// shown empty.
		File[] children = new File(filePath).listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					folders.add("/" + child.getName());
				}
			}
		}
		files = folders.toArray(new String[folders.size()]);
		list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, files));
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
		// The stored name already starts with "/", so "/storage" plus "/Movies" gives
		// "/storage/Movies" without adding a separator.
		filePath = filePath +files[position];
		showFolders();
	}

}
