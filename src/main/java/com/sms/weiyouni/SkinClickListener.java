/*
 * Forwards a click to MoreSetUI.showSkinDialog; that method builds and handles the dialog.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class SkinClickListener implements OnClickListener {
	
	private MoreSetUI moreSetUi;

	SkinClickListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		moreSetUi.showSkinDialog();
	}
	
}
