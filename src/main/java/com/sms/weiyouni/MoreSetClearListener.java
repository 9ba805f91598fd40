package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class MoreSetClearListener implements OnClickListener {

	private MoreSetUI moreSetUi;

	MoreSetClearListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		moreSetUi.showFeedbackDialog();
	}

}
