/*
 * Dialog button handler for MainUi with an empty body; pressing its button triggers no action of
 * its own.
 */
package com.sms.weiyouni;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class MainDialogDismissListener implements OnClickListener {

	private MainUi mainUi;

	MainDialogDismissListener(MainUi mainUi) {
		super();
		this.mainUi = mainUi;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}

}
