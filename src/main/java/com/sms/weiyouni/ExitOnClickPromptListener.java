/*
 * Dialog button handler tied to MoreSetUiHandler. Whichever button is pressed, it ends the process
 * through System.exit(0) if ContentFetchThread.updateFlag equals "2", and otherwise does nothing.
 */
package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.common.net.ContentFetchThread;

final class ExitOnClickPromptListener implements OnClickListener {

	private MoreSetUiHandler updatePrompt;

	ExitOnClickPromptListener(MoreSetUiHandler updatePrompt) {
		super();
		this.updatePrompt = updatePrompt;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (ContentFetchThread.updateFlag.equals("2")) {
			System.exit(0);
		}
	}

}
