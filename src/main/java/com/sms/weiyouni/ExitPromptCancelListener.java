/*
 * Cancel hook for a dialog tied to MoreSetUiHandler. Cancelling ends the process with
 * System.exit(0) when ContentFetchThread.updateFlag is "2"; any other flag value lets the cancel
 * pass.
 */
package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import com.common.net.ContentFetchThread;

final class ExitPromptCancelListener implements OnCancelListener {

	private MoreSetUiHandler updatePrompt;

	ExitPromptCancelListener(MoreSetUiHandler updatePrompt) {
		super();
		this.updatePrompt = updatePrompt;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (ContentFetchThread.updateFlag.equals("2")) {
			System.exit(0);
		}
	}

}
