/*
 * OK button of the dialog that shows the feedback reply. onClick is empty, so pressing it changes
 * no state.
 */
package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * OK on the feedback reply: the dialog closes by itself.
 */
final class FeedbackResultOkListener implements OnClickListener {
	private MoreSetUiHandler updatePrompt;

	FeedbackResultOkListener(MoreSetUiHandler updatePrompt) {
		super();
		this.updatePrompt = updatePrompt;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
