package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class MoreSetSecondActionListener implements OnClickListener {
	
	private MoreSetUI moreSetUi;

	MoreSetSecondActionListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		moreSetUi.showFeaturedDialog();
	}
	
}
