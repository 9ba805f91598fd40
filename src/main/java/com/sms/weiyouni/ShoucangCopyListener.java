/*
 * Copy action of a favourite's dialog: it puts the phrase captured at construction on the
 * clipboard, confirms with a toast, then cancels the dialog.
 */
package com.sms.weiyouni;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AppUtil;

final class ShoucangCopyListener implements OnClickListener {
	private ShoucangUI favoritesUi;
	private final Activity activity;
	/**
	 * Fixed when the dialog is built, so a later change to the list does not change what gets
	 * copied.
	 */
	private final String text;

	ShoucangCopyListener(ShoucangUI favoritesUi, final String text, final Activity activity) {
		super();
		this.favoritesUi = favoritesUi;
		this.text = text;
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The clipboard service comes from favoritesUi, while the toast uses the activity passed
		// in.
		ClipboardManager clipboardManager = (ClipboardManager) favoritesUi.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(text);
		AppUtil.showToast(activity, "短语内容复制成功，您可以粘贴发送给您的好友啦.");
		favoritesUi.popupDialog.cancel();
	}
}
