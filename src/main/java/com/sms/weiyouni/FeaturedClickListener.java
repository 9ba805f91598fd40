/*
 * Click handler for the featured entry; it calls MoreSetUI.showFeaturedDialog on the screen it was
 * built with.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class FeaturedClickListener implements OnClickListener {
	
	private MoreSetUI moreSetUi;

	FeaturedClickListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		moreSetUi.showFeaturedDialog();
	}
	
}
