/*
 * Opens ContentUI on tab 2, passing the clicked view's tag as text; the static tabIndex is set
 * first.
 */
package com.sms.weiyouni;

import android.view.View;

import com.common.util.AppUtil;

final class OpenContentTypeTwoListener implements View.OnClickListener {
	private MainUi ui;

	OpenContentTypeTwoListener(final MainUi ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		ContentUI.tabIndex = 2;
		AppUtil.startActivity(MainUi.activity, v.getTag().toString(),
				ContentUI.class);
	}
}
