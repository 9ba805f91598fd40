/*
 * Starts the favourites screen, ShoucangUI, from MainUi's static activity when the view is
 * clicked.
 */
package com.sms.weiyouni;

import android.view.View;

import com.common.util.AppUtil;

final class OpenFavoritesFromMainListener implements View.OnClickListener {
	private MainUi ui;

	OpenFavoritesFromMainListener(final MainUi ui) {
		this.ui = ui;
	}

	public final void onClick(final View v) {
		AppUtil.startActivity(MainUi.activity, ShoucangUI.class);
	}
}
