/*
 * Confirm button built by MoreSetUiHandler; it opens the file at its ui's downloadPath with the
 * package installer.
 */
package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Opens the downloaded update package with the package installer.
 */
final class InstallConfirmListener implements OnClickListener {
	private MoreSetUiHandler updatePrompt;

	InstallConfirmListener(MoreSetUiHandler updatePrompt) {
		super();
		this.updatePrompt = updatePrompt;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// downloadPath must already hold the saved file's path. The APK MIME type is what routes
		// this view intent to the installer.
		intent.setDataAndType(Uri.fromFile(new File(updatePrompt.ui.downloadPath)), "application/vnd.android.package-archive");
		updatePrompt.ui.activity.startActivity(intent);
	}
}
