/*
 * Install button built by MainUiHandler; it opens the file at its ui's downloadPath with the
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
final class MainInstallConfirmListener implements OnClickListener {
	private MainUiHandler updateHost;

	MainInstallConfirmListener(MainUiHandler updateHost) {
		super();
		this.updateHost = updateHost;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(updateHost.ui.downloadPath)), "application/vnd.android.package-archive");
		// The intent starts from the static MainUi.activity, so that field must hold a live
		// MainUi.
		MainUi.activity.startActivity(intent);
	}
}
