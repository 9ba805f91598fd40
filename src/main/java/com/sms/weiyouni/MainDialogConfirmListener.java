/*
 * Dialog button handler that calls startDownload on the MainUi it was built with, whichever button
 * index it receives.
 */
package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class MainDialogConfirmListener implements OnClickListener {

	private MainUi mainUi;

	MainDialogConfirmListener(MainUi mainUi) {
		super();
		this.mainUi = mainUi;
	}

	public final void onClick(DialogInterface dialog, int which) {
		mainUi.startDownload();
	}

}
