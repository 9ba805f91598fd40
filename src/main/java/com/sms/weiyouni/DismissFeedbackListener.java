/*
 * Cancels MoreSetUI.dialog on click; the field is read at click time.
 */
package com.sms.weiyouni;

import android.view.View;

final class DismissFeedbackListener implements View.OnClickListener {
	private MoreSetUI ui;

	DismissFeedbackListener(final MoreSetUI ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		this.ui.dialog.cancel();
	}
}
