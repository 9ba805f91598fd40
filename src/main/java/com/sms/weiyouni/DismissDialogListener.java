/*
 * Click listener that cancels the dialog currently held in MoreSetUI.dialog.
 */
package com.sms.weiyouni;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	private MoreSetUI ui;

	DismissDialogListener(final MoreSetUI ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		this.ui.dialog.cancel();
	}
}
