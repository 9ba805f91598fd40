/*
 * Click handler for the recommend entry; it calls MoreSetUI.showShareDialog on the screen it was
 * built with.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class RecommendClickListener implements OnClickListener {
	private MoreSetUI moreSetUi;

	RecommendClickListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		moreSetUi.showShareDialog();
	}
}
