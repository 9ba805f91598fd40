/*
 * OK button of the dialog MoreSetUiHandler shows when no update is offered. onClick is empty, so
 * pressing it changes nothing.
 */
package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * OK on the up-to-date message: the dialog closes by itself.
 */
final class LatestVersionOkListener implements OnClickListener {
	private MoreSetUiHandler updatePrompt;

	LatestVersionOkListener(MoreSetUiHandler updatePrompt) {
		super();
		this.updatePrompt = updatePrompt;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
