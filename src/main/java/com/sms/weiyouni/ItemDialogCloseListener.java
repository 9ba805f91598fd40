/*
 * Close button of RandomUI's phrase dialog; it cancels the dialog and does nothing else.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class ItemDialogCloseListener implements OnClickListener {
	private RandomUI randomUi;

	ItemDialogCloseListener(RandomUI randomUi) {
		super();
		this.randomUi = randomUi;
	}

	public final void onClick(View v) {
		randomUi.dialog.cancel();
	}
}
