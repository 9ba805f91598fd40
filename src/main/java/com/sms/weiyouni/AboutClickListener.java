/*
 * Click handler for the about entry; it calls back into MoreSetUI.showAboutDialog on the screen it
 * was built with.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class AboutClickListener implements OnClickListener {
	private MoreSetUI moreSetUi;

	AboutClickListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		moreSetUi.showAboutDialog();
	}
}
