/*
 * Click listener that cancels the dialog held by the MoreSetUI it was built with.
 */
package com.sms.weiyouni;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
	private MoreSetUI ui;

	CancelDialogListener(final MoreSetUI ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		this.ui.dialog.cancel();
	}
}
