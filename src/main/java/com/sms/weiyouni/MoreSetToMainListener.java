/*
 * Navigation button on the settings screen that starts MainUi through AppUtil.startActivity, using
 * MoreSetUI's activity as the launching context.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

import com.common.util.AppUtil;

final class MoreSetToMainListener implements OnClickListener {

	private MoreSetUI moreSetUi;

	MoreSetToMainListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
		AppUtil.startActivity(moreSetUi.activity, MainUi.class);
	}

}
