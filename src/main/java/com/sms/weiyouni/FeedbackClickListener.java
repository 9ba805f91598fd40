/*
 * Click handler for the feedback entry; it calls MoreSetUI.showFeedbackDialog on the screen it was
 * built with.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class FeedbackClickListener implements OnClickListener {

	private MoreSetUI moreSetUi;

	FeedbackClickListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		moreSetUi.showFeedbackDialog();
	}

}
