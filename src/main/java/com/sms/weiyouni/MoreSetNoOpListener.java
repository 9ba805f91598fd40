/*
 * Click handler tied to a MoreSetUI whose onClick body is empty, so clicks on it cause no action.
 */
package com.sms.weiyouni;

import android.view.View;
import android.view.View.OnClickListener;

final class MoreSetNoOpListener implements OnClickListener {

	private MoreSetUI moreSetUi;

	MoreSetNoOpListener(MoreSetUI moreSetUi) {
		super();
		this.moreSetUi = moreSetUi;
	}

	public final void onClick(View v) {
	}

}
