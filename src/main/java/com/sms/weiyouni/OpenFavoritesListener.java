/*
 * Starts ShoucangUI from MoreSetUI's activity on click, the same action as the main screen's
 * listener.
 */
package com.sms.weiyouni;

import android.view.View;

import com.common.util.AppUtil;

final class OpenFavoritesListener implements View.OnClickListener {
	private MoreSetUI ui;

	OpenFavoritesListener(final MoreSetUI ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		AppUtil.startActivity(this.ui.activity, ShoucangUI.class);
	}
}
