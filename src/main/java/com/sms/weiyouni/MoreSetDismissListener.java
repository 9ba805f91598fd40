/*
 * Button on the settings screen that closes MoreSetUI.dialog through cancel(), so that dialog's
 * cancel listener runs as well.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class MoreSetDismissListener implements OnClickListener {
	
	private MoreSetUI moreSetUi;

	MoreSetDismissListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		moreSetUi.dialog.cancel();
	}
	
}
