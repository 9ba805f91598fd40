package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class MoreSetActionListener implements OnClickListener {
	
	private MoreSetUI moreSetUi;

	MoreSetActionListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		moreSetUi.showSkinDialog();
	}
	
}
