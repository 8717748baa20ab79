/*
 * Pairs each of seven buttons with the entry of MyResource.VIDEO_FORMATES at the same index and
 * uses it as the button's label. On a tap, the label is read back as the chosen format. Callers
 * read getFileExtention after the dialog is dismissed.
 */
package com.synovel.anyvideo.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Dialog with one button for each of MyResource.VIDEO_FORMATES; a tap keeps that format as the
 * output extension and closes it.
 */
public class VideoSettingDialog extends Dialog implements View.OnClickListener {
	/**
	 * Must line up by index with MyResource.VIDEO_FORMATES: the constructor reads
	 * VIDEO_FORMATES[i] for each i below seven, so extra formats get no button.
	 */
	private static final int[] BUTTONS = new int[]{R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12};
	private String fileExtention = "";

	public VideoSettingDialog(Context context) {
		super(context);
		setContentView(R.layout.options_view);
		for (int i = 0; i < BUTTONS.length; i++) {
			Button button = (Button)findViewById(BUTTONS[i]);
			button.setText(MyResource.VIDEO_FORMATES[i]);
			button.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The button's own label supplies the format, so a tap on "avi" stores ".avi".
		fileExtention = "." + ((Button)v).getText();
		dismiss();
	}

	/**
	 * The picked extension with its dot, e.g. ".avi", or "" when the dialog closed without a tap.
	 */
	public String getFileExtention() {
		return fileExtention;
	}
}
