/*
 * Main converter screen. The user picks a source video through VideoListActivity, picks an output
 * extension through VideoSettingDialog, and picks an output folder through a file picker. Start
 * then shows a progress dialog and, after a delay, hands the source path and the output path to
 * FileHandling. videoPath, fileName, fileExt and newFile are shared between onDismiss and the
 * delayed Start runnable. setButton runs after every click and every dismiss, so Start is enabled
 * only once a video path is set. Ad SDKs are shown on create and on most button clicks.
 */
package com.synovel.anyvideo.utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.startapp.android.publish.StartAppAd;
import com.tapcontext.TapContextSDK;

import java.io.File;

import net.mz.callflakessdk.core.PostCallManager;

public class VideoConverterActivity extends Activity implements View.OnClickListener, DialogInterface.OnDismissListener {
  private Button addVideo;
  private VideoView videoView;
  private Button settings, option, open, start, more;
  private EditText ext, output; 
  private VideoListActivity videoListDialog;
  private VideoSettingDialog videoSettingDialog;
  /**
   * Stays empty until a video is picked, and while it is empty setButton keeps Start disabled.
   */
  private String videoPath = "";
  private String fileExt= "";
  private String fileName= "";
  /**
   * Rebuilt as fileName + fileExt each time either dialog closes.
   */
  private String newFile= "";
  Dialog dialog;
  Handler handler = new Handler();
  StartAppAd startAppAd;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.converter_view);
      init();
      setButton();
      TapContextSDK tapContextSDK = new TapContextSDK(getApplicationContext());
      tapContextSDK.initialize();
      new TapContextSDK(getApplicationContext()).showAd();
      new PostCallManager(this).init();
      // cross ad
      startAppAd = new StartAppAd(this);
      startAppAd.showAd();
      startAppAd.loadAd();
  }
	
  private void setButton()
  {
	  if (videoPath != null && !videoPath.equals("")) {
		  start.setEnabled(true);
	} else {
		start.setEnabled(false);
	}
  }
  private void init()
  {
	  addVideo = (Button)findViewById(R.id.addButton);
	  addVideo.setOnClickListener(this);
	  videoView = (VideoView)findViewById(R.id.videoView);
	    MediaController mediaController = new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.requestFocus();
		videoView.start();
	  settings = (Button)findViewById(R.id.settingButton);
	  option = (Button)findViewById(R.id.opeionButton);
	  open = (Button)findViewById(R.id.open);
	  start = (Button)findViewById(R.id.starCon);
	  more = (Button)findViewById(R.id.more);
	  settings.setOnClickListener(this);
	  option.setOnClickListener(this);
	  open.setOnClickListener(this);
	  start.setOnClickListener(this);
	  more.setOnClickListener(this);
	  ext = (EditText)findViewById(R.id.fileExt);
	  output = (EditText)findViewById(R.id.openFile);
  }
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.main, menu);
      return true;
  }
  
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addButton:
			startAppAd.showAd();
			startAppAd.loadAd();
			// A new dialog is created on each click. It must be stored in this field before show,
			// because onDismiss compares against it to learn which dialog closed.
			videoListDialog = new VideoListActivity(this);
			videoListDialog.setOnDismissListener(this);
			videoListDialog.show();
			break;
		case R.id.opeionButton:
		// The option and settings buttons both open the same settings dialog.
		case R.id.settingButton:
			startAppAd.showAd();
			startAppAd.loadAd();
			videoSettingDialog = new VideoSettingDialog(this);
			videoSettingDialog.setOnDismissListener(this);
			videoSettingDialog.show();
			break;
		case R.id.open:
			new TapContextSDK(getApplicationContext()).showAd();
		    Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
		    intent.setType("file/*"); 
		    // onActivityResult ignores the request code and uses only the parent folder of the
		    // returned file.
		    startActivityForResult(intent, 10);
			break;
		case R.id.starCon:
			new TapContextSDK(getApplicationContext()).showAd();
			 dialog = ProgressDialog.show(this, "", "Video Converting...");
			 dialog.show();
			 // Conversion starts only after 5000 ms on the main-thread handler, while the progress
			 // dialog is on screen.
			 handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					dialog.dismiss();
					File videoFile = new File(videoPath);
					// Nothing happens if the source file is missing or newFile is still empty.
					if (videoFile.exists() && (newFile != null && !newFile.equals(""))) {
						// With no output folder set, the picker opens instead, and the user must
						// press Start again after choosing.
						if (output.getText().toString().equals("")) {
							 Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
							    intent.setType("file/*"); 
							    startActivityForResult(intent, 10);
						} else {
							
						
						FileHandling fh = new FileHandling(VideoConverterActivity.this);
						// The output path is the folder text, a "/", and then newFile.
						fh.execute(videoFile.getAbsolutePath(), output.getText()+"/"+newFile);
						Toast.makeText(VideoConverterActivity.this, "Video Convert Successfully : "+output.getText()+"/"+newFile, Toast.LENGTH_LONG).show();
						}
					}
				}
			}, 5000);
			 break;
		case R.id.more:
			startAppAd.showAd();
			startAppAd.loadAd();
			MoreAppDialog moreAppDialog = new MoreAppDialog(this);
			moreAppDialog.show();
			break;
		default:
			break;
		}
		// onClick itself never changes videoPath, so this rarely flips the button.
		setButton();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (dialog.equals(videoListDialog)) {
			videoPath = videoListDialog.getVideoPath();
			// The length check rejects null, empty and very short paths before the player and the
			// file are touched.
			if (videoPath != null && videoPath.length() > 3) {
				videoView.setVideoPath(videoPath); 
				File file = new File(videoPath);
				if (file.exists()) {
					// Drops everything from the last dot on, so "clip.avi" gives "clip".
					fileName = file.getName().substring(0, file.getName().lastIndexOf('.'));
			// Before any format is chosen, fileExt is empty, so newFile is just the bare name.
			newFile = fileName+fileExt;
			ext.setText(newFile);
				}
			}
		} else if (dialog.equals(videoSettingDialog)) {
			// Keeps the current fileName, so choosing a format before any video makes newFile
			// equal to the extension alone.
			fileExt = videoSettingDialog.getFileExtention();
			newFile = fileName+fileExt;
			ext.setText(newFile);
		}
		 setButton();
	}
	
	 @Override 
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// A cancelled picker returns null data, or data with no URI, leaving the output folder unchanged.
	if (data != null && data.getData() != null) {
	File file  = new File(data.getData().getPath());
	if (file.exists()) {
		// The folder that contains the picked file becomes the output folder.
		output.setText(file.getParent());
	} }
	}

	 @Override
	public void onBackPressed() {
		 // The ad SDK sees the back press first, and the activity is then finished in every case.
		 startAppAd.onBackPressed();
		 finish();
	 }
}
